/*
 * Runs when a session passes its length cap. It logs the cap, queues a type 16 event whose data
 * carries type 2, and runs the monitor scheduler one last time before stopping it. It then flushes
 * the event queue before stopping that too.
 */
package com.lanviza;

import java.util.HashMap;
import java.util.TimerTask;

final class SessionTimeoutTask extends TimerTask {

    private LanviZaSession session;

    SessionTimeoutTask(LanviZaSession lanviZaSession) {
        this.session = lanviZaSession;
    }

    @Override
    public final void run() {
        // Math.floor returns a double, so a cap of 600.5 is logged as 600.0.
        LanviZaSession.logVerbose("Session is longer than limit of " + Math.floor(session.options.getSessionLengthCap()) + " seconds");
        HashMap data = new HashMap(2);
        data.put("type", 2);
        Event event = new Event(16, data);
        session.eventQueue.addEvent(event);
        session.monitorScheduler.run();
        session.monitorScheduler.stop();
        session.eventQueue.flush();
        session.eventQueue.stop(true);
    }
}
