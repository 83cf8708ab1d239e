package com.lanviza.logs;

/**
 * Receives the log lines a {@link LogReader} reads, and the news that it stopped.
 */
public interface LogEventListener {
    void onLogEntry(String level, String tag, String text);

    void onLogFailed();
}
