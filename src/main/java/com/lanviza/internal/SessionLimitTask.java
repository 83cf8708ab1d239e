package com.lanviza.internal;

import com.lanviza.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Ends the session once it has run longer than the configured limit.
 *
 * <p>
 * A lifecycle event is queued, the event queue is flushed and then closed.
 * </p>
 */
final class SessionLimitTask extends TimerTask {

    private Bootstrap bootstrap;

    SessionLimitTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        bootstrap.logVerbose("Session is longer than limit of " + Math.floor(Bootstrap.options.getSessionLengthCap()) + " seconds");
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("type", 2);
        Event event = new Event(16, data);
        bootstrap.eventSink.addEvent(event);
        bootstrap.hookManager.run();
        bootstrap.hookManager.stop();
        bootstrap.eventSink.flush();
        bootstrap.eventSink.stop(true);
    }
}
