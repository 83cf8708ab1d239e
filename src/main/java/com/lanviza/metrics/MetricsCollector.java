package com.lanviza.metrics;

import com.lanviza.event.Dispatcher;

/**
 * A probe that {@link CollectorTask} runs once per tick; each reading it takes goes to the
 * session's event queue as an event.
 */
public abstract class MetricsCollector {
    private final Dispatcher session;

    MetricsCollector(Dispatcher session) {
        this.session = session;
    }

    final Dispatcher getSession() {
        return session;
    }

    public abstract void collect();
}
