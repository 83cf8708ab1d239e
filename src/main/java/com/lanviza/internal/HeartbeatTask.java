package com.lanviza.internal;

import com.lanviza.Event;

import java.util.TimerTask;

/**
 * Queues a heartbeat event and flushes the event queue.
 */
final class HeartbeatTask extends TimerTask {

    private Bootstrap bootstrap;

    HeartbeatTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        if (null != bootstrap.eventSink) {
            Event heartbeatEvent = new Event(0);
            bootstrap.eventSink.addEvent(heartbeatEvent);
            bootstrap.eventSink.flush();
        }
    }
}
