/*
 * Turns app lifecycle and activity changes reported through TrackerListener into actions on the
 * shared LanviZaSession. It marks background entry and exit, flushes the event queue and sends
 * typed events. It registers the battery receiver on each resumed activity and unregisters it on
 * each paused one, and queues a type 18 event naming each newly shown activity.
 */
package com.lanviza;

import android.app.Activity;

import com.lanviza.lifecycle.TrackerListener;

import java.util.HashMap;
import java.util.Map;

final class ActivityCallbacks implements TrackerListener {

    /**
     * Immediate access to LanviZa session.
     */
    private LanviZaSession session;

    ActivityCallbacks(LanviZaSession session) {
        this.session = session;
    }

    @Override
    public final void onAppForeground() {
        session.exitBackground();

        // On return to the foreground, events queued in the meantime are flushed before the type 4
        // event is sent.
        session.eventQueue.flush();

        session.sendEventType(4);
    }

    @Override
    public final void onAppBackground() {
        session.enterBackground();

        if (session.eventQueue != null) {
            session.sendEventType(5);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        session.unregisterBatteryReceiver(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        session.registerBatteryReceiver(activity);
    }

    @Override
    public final void onActivityChanged(String name) {
        Map<String,Object> activityData = new HashMap<String,Object>(2);
        activityData.put("name", name);
        Event activityEvent = new Event(18, activityData);
        session.eventQueue.addEvent(activityEvent);
    }
}
