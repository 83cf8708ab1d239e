/*
 * Feeds battery readings into the session by wrapping each map in a type 7 event and adding it to
 * the session's event queue.
 */
package com.lanviza;

import java.util.Map;

final class BatteryListener implements BatteryCallback {

    private LanviZaSession session;

    BatteryListener(LanviZaSession session) {
        this.session = session;
    }

    @Override
    public final void onBatteryChanged(Map map) {
        Event batteryEvent = new Event(7, map);
        session.eventQueue.addEvent(batteryEvent);
    }
}
