/*
 * Read-only view of a session's readiness, recording state, id, start time, metadata and settings.
 */
package com.lanviza.lifecycle;

import com.lanviza.AppSettings;

import org.json.JSONObject;

public interface SessionInfo {
    boolean isReady();

    boolean isRecording();

    String getSessionId();

    long getStartTime();

    JSONObject getMetadata();

    AppSettings getData();

    com.lanviza.SessionInfo getSettings();
}
