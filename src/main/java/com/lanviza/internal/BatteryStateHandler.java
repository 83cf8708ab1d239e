package com.lanviza.internal;

import com.lanviza.BatteryCallback;
import com.lanviza.Event;

import java.util.Map;

/**
 * Records each battery reading in the session's event queue as a type 7 event.
 */
final class BatteryStateHandler implements BatteryCallback {
    private Bootstrap bootstrap;

    BatteryStateHandler(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void onBatteryChanged(Map map) {
        bootstrap.eventSink.addEvent(new Event(7, map));
    }
}
