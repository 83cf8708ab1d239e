package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: this device's push subscription. No push token is ever
 * issued.
 */
public class OSSubscriptionState {
    private final String userId;
    private final boolean subscribed;

    OSSubscriptionState(String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    public String getUserId() {
        return userId;
    }

    public String getPushToken() {
        return null;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public boolean getUserSubscriptionSetting() {
        return true;
    }
}
