package com.lanviza.internal;

import com.lanviza.AppSettings;
import com.lanviza.SessionInfo;
import com.lanviza.crash.CrashHandler;

import org.json.JSONObject;

/**
 * Provides the session state kept by {@link Bootstrap}.
 */
final class SessionInfoProvider implements com.lanviza.lifecycle.SessionInfo {
    SessionInfoProvider() {}

    @Override
    public final boolean isRecording() {
        return CrashHandler.isHandlingCrash();
    }

    @Override
    public final AppSettings getData() { return Bootstrap.getInstance().getSessionAsset(); }

    @Override
    public final SessionInfo getSettings() { return Bootstrap.getInstance().getSession(); }

    @Override
    public final String getSessionId() { return Bootstrap.getInstance().storagePath; }

    @Override
    public final JSONObject getMetadata() { return Bootstrap.getInstance().getDeviceData(); }

    /**
     * Active means a session exists and, unless the maximum duration is -1 (no limit), now is
     * within start plus maximum. For example, start 1000 and maximum 60000 stays active up to
     * 61000 inclusive.
     */
    @Override
    public final boolean isReady() {
        if (Bootstrap.getInstance().getSession() == null) {
            return false;
        }
        else if (Bootstrap.options.getSessionLengthCap() == -1L) {
            return true;
        }
        else {
            return System.currentTimeMillis() <= Bootstrap.sessionStartTime + Bootstrap.options.getSessionLengthCap();
        }
    }

    @Override
    public final long getStartTime() { return Bootstrap.sessionStartTime; }
}
