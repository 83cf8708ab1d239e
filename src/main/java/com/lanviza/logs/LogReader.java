package com.lanviza.logs;

import java.io.IOException;

/**
 * Reads the device log on a thread of its own and hands each line to the listener. While paused,
 * lines are read and dropped. When the log can't be read or comes to an end, the listener hears
 * onLogFailed.
 */
public abstract class LogReader {
    private final LogEventListener listener;
    private volatile boolean paused = false;

    LogReader(LogEventListener listener) {
        this.listener = listener;
    }

    public final void start() {
        Thread thread = new Thread("lanviza-log-reader") {
            @Override
            public void run() {
                try {
                    read();
                } catch (IOException e) {
                    // the log is gone or was never there
                }
                listener.onLogFailed();
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    /**
     * Reads lines until the log ends.
     */
    abstract void read() throws IOException;

    final void onLine(String level, String tag, String text) {
        if (!paused) {
            listener.onLogEntry(level, tag, text);
        }
    }
}
