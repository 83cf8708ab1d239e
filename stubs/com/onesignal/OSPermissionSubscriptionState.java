package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: the notification permission and the subscription together.
 */
public class OSPermissionSubscriptionState {
    private final OSSubscriptionState subscriptionStatus;

    OSPermissionSubscriptionState(OSSubscriptionState subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public OSPermissionState getPermissionStatus() {
        return new OSPermissionState();
    }
}
