package com.lanviza.internal;

import com.lanviza.AppSettings;
import com.lanviza.SessionInfo;
import com.lanviza.config.RuntimeFlags;
import com.lanviza.lifecycle.SessionContext;

import org.json.JSONObject;

/**
 * Provides the session state kept by {@link Bootstrap}.
 */
final class SessionInfoProvider implements SessionContext {
    SessionInfoProvider() {}

    @Override
    public final boolean isEnabled() {
        return RuntimeFlags.isEnabled();
    }

    @Override
    public final AppSettings getSessionAsset() { return Bootstrap.getInstance().getSessionAsset(); }

    @Override
    public final SessionInfo getSession() { return Bootstrap.getInstance().getSession(); }

    @Override
    public final String getStoragePath() { return Bootstrap.getInstance().storagePath; }

    @Override
    public final JSONObject getDeviceData() { return Bootstrap.getInstance().getDeviceData(); }

    /**
     * Active means a session exists and, unless the maximum duration is -1 (no limit), now is
     * within start plus maximum. For example, start 1000 and maximum 60000 stays active up to
     * 61000 inclusive.
     */
    @Override
    public final boolean isSessionActive() {
        if (Bootstrap.getInstance().getSession() == null) {
            return false;
        }
        else if (Bootstrap.options.getMaxSessionDuration() == -1L) {
            return true;
        }
        else {
            return System.currentTimeMillis() <= Bootstrap.sessionStartTime + Bootstrap.options.getMaxSessionDuration();
        }
    }

    @Override
    public final long getSessionStartTime() { return Bootstrap.sessionStartTime; }
}
