/*
 * Exposes the owning session's state through the lifecycle SessionInfo interface. Each call reads
 * the LanviZaSession fields at that moment rather than holding its own copies.
 */
package com.lanviza;

import java.io.File;

import org.json.JSONObject;

import com.lanviza.crash.GlobalCrashHandler;
import com.lanviza.lifecycle.SessionInfo;

final class SessionCallbacks implements com.lanviza.lifecycle.SessionInfo {
    private LanviZaSession owner;

    SessionCallbacks(LanviZaSession session) {
        owner = session;
    }

    @Override
    public boolean isRecording() {
        // Reports whether the global crash handler is currently handling a crash.
        return GlobalCrashHandler.isHandlingCrash();
    }

    @Override
    public AppSettings getData() {
        return owner.sessionClient;
    }

    @Override
    public com.lanviza.SessionInfo getSettings() {
        return owner.sessionInfo;
    }

    @Override
    public String getSessionId() {
        // Returns the app's files directory path, or null when the context has none.
        File filesDir = owner.appContext.getFilesDir();
        if (filesDir == null) {
            return null;
        }
        return filesDir.getAbsolutePath();
    }

    @Override
    public JSONObject getMetadata() {
        return owner.collectDeviceData();
    }

    @Override
    public boolean isReady() {
        if (owner.sessionInfo == null) {
            return false;
        }
        // A cap of -1 means there is no limit. Otherwise the session stays ready until start plus
        // cap: for example, start 1000 and cap 60000 stay ready through 61000.
        if (owner.options.getSessionLengthCap() == -1) {
            return true;
        }
        return System.currentTimeMillis() <= owner.startTime + owner.options.getSessionLengthCap();
    }

    @Override
    public long getStartTime() {
        return owner.startTime;
    }
}
