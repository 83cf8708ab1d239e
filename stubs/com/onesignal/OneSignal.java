package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK (a push service, not rebuilt here): init subscribes this
 * device under a player id made on the device, id callbacks come on the main thread, tags are kept
 * in memory. No notification ever arrives.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    static final Map<String, String> tags = new HashMap<>();
    private static final List<OSSubscriptionObserver> observers = new ArrayList<>();
    private static OSSubscriptionState subscription = new OSSubscriptionState(null, false);

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }

        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            OSSubscriptionState from = subscription;
            subscription = new OSSubscriptionState(UUID.randomUUID().toString(), true);
            OSSubscriptionStateChanges changes = new OSSubscriptionStateChanges(from, subscription);
            for (OSSubscriptionObserver observer : new ArrayList<>(observers)) {
                observer.onOSSubscriptionChanged(changes);
            }
        }
    }

    public static void idsAvailable(final IdsAvailableHandler handler) {
        final String userId = subscription.getUserId();
        if (userId != null) {
            new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(userId, null));
        }
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(subscription);
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        observers.add(observer);
    }

    public static void removeSubscriptionObserver(OSSubscriptionObserver observer) {
        observers.remove(observer);
    }
}
