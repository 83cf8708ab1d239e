package com.lanviza.internal;

import com.lanviza.EventListener;

import java.util.Map;

/**
 * Event listener in charge of forwarding custom events to Bootstrap
 * instance.
 */
final class EventForwarder implements EventListener {
    private Bootstrap bootstrap;

    EventForwarder(Bootstrap instance) {
        this.bootstrap = instance;
    }

    @Override
    public final void onEvent(Map data) {
        // Custom events are recorded as type 7, with the caller's map handed to Event.
        com.lanviza.Event customEvent = new com.lanviza.Event(7, data);
        bootstrap.eventSink.addEvent(customEvent);
    }
}
