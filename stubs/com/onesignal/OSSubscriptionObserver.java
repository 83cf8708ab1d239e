package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: told when the device's subscription changes.
 */
public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
