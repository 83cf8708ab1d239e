package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK: notifications are allowed.
 */
public class OSPermissionState {
    public boolean getEnabled() {
        return true;
    }
}
