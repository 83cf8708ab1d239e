/*
 * On each timer tick, queues a type 0 event and flushes the session's event queue, and does
 * nothing while the queue is null.
 */
package com.lanviza;

import java.util.TimerTask;

final class PeriodicUploadTask extends TimerTask {

    private LanviZaSession session;

    PeriodicUploadTask(LanviZaSession lanviZaSession) {
        this.session = lanviZaSession;
    }

    @Override
    public final void run() {
        if (session.eventQueue != null) {
            session.eventQueue.addEvent(new Event(0));
            session.eventQueue.flush();
        }
    }
}
