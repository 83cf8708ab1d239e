/*
 * Turns each captured log line into session data. Two special tags either add a view id to the
 * screenshot ignore list or set the correlation id. A few noisy system tags are dropped, and every
 * other line is queued as a type-1 event holding its level, tag and text. On reader failure, a
 * logcat reader is replaced by a fallback reader; any other reader's failure queues a type-3
 * message and flushes the queue.
 */
package com.lanviza;

import java.util.HashMap;
import java.util.Map;

import com.lanviza.capture.ScreenshotTask;
import com.lanviza.event.Dispatcher;
import com.lanviza.logs.FallbackEventReader;
import com.lanviza.logs.LogcatEventReader;
import com.lanviza.logs.LogEventListener;

final class LogListener implements LogEventListener {
    private LanviZaSession owner;

    LogListener(LanviZaSession session) {
        owner = session;
    }

    @Override
    public void onLogEntry(String level, String tag, String text) {
        try {
            if ("lanviza-secure-viewid".equals(tag)) {
                ScreenshotTask.addIgnoredId(Integer.valueOf(text));
            } else if ("lanviza-correlation-id".equals(tag) || "lanviza-correlation".equals(tag)) {
                owner.setCorrelationId(text);
            } else {
                if (tag.equals("dalvikvm") || tag.equals("libc") || tag.equals("memmalloc") || tag.equals("NativeCrypto")) {
                    return;
                }
                Map<String, String> m = new HashMap<>(4);
                m.put("level", level);
                m.put("tag", tag);
                m.put("text", text);
                Event e = new Event(1, m);
                Dispatcher q = owner.eventQueue;
                q.addEvent(e);
            }
        } catch (Exception | OutOfMemoryError e2) {
        }
    }

    @Override
    public final void onLogFailed() {
        if (this.owner.logReader instanceof LogcatEventReader) {
            LanviZaSession.logVerbose("LogFileReader fail, start LogcatReader");
            owner.logReader = new FallbackEventReader(this);
            owner.logReader.start();
            return;
        }
        Dispatcher q = this.owner.eventQueue;
        q.addEvent(LanviZaSession.createTypeMessage(3));
        this.owner.eventQueue.flush();
    }
}
