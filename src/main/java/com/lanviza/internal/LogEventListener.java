package com.lanviza.internal;

import com.lanviza.logs.FallbackEventReader;
import com.lanviza.logs.LogcatEventReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Log event listener in charge of recording log events in the
 * session's event queue. Also in charge of starting fallback event reader
 * in case file reader fail
 */
final class LogEventListener implements com.lanviza.logs.LogEventListener {
    private Bootstrap bootstrap;

    LogEventListener(Bootstrap instance) {
        this.bootstrap = instance;
    }

    /**
     * Exceptions and OutOfMemoryError are swallowed; the line is simply dropped.
     */
    @Override
    public final void onLogEntry(String level, String tag, String message) {
        try {
            // Secure view ids are consumed here and never recorded as log events. A non-numeric
            // message throws and is swallowed.
            if (tag.equals("lanviza-secure-viewid")) {
                Integer viewId = Integer.valueOf(message);
                com.lanviza.capture.ScreenshotTask.addIgnoredId(viewId);
                return;
            }

            // Only the first correlation id is kept and sent; later ones are ignored. With no
            // return here, the line is also recorded as a log event.
            if (tag.equals("lanviza-correlation-id") || tag.equals("lanviza-correlation")) {
                if (bootstrap.correlationId == null) {
                    bootstrap.correlationId = message;
                    bootstrap.sendCorrelationId();
                }
                else {
                    bootstrap.logVerbose("Correlation id already sent, ignoring request");
                }
            }

            // Lines from these tags are dropped; every other line becomes a type 1 event.
            if (tag.equals("dalvikvm") || tag.equals("libc") || tag.equals("memmalloc") || tag.equals("NativeCrypto")) {
            }
            else {
                Map<String, Object> data = new HashMap<String, Object>(4);
                data.put("level", level);
                data.put("tag", tag);
                data.put("text", message);
                com.lanviza.Event logEvent = new com.lanviza.Event(1, data);
                bootstrap.eventSink.addEvent(logEvent);
            }
        } catch (Exception ignored) {
        } catch (OutOfMemoryError ignored) {
            // OOM fatal error
        }
    }

    @Override
    public final void onLogFailed() {
        // A failing LogcatEventReader is replaced once by FallbackEventReader. Any other failing
        // reader records state event 3 and flushes.
        if (bootstrap.logReader instanceof LogcatEventReader) {
            bootstrap.logVerbose("LogFileReader fail, start LogcatReader");
            bootstrap.logReader = new FallbackEventReader(this);
            bootstrap.logReader.start();
        }
        else {
            bootstrap.eventSink.addEvent(Bootstrap.buildStateEvent(3));
            bootstrap.eventSink.flush();
        }
    }
}
