package com.lanviza.internal;

import com.lanviza.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Task that reports FPS, render calls and number of triangles for the OpenGL renderer.
 */
final class FpsReportTask extends TimerTask {

    private Bootstrap bootstrap;

    FpsReportTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        int frameCounter = bootstrap.frameCounter;
        bootstrap.frameCounter = 0;
        if (frameCounter > 0) {
            try {
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("fps", frameCounter);
                data.put("drawCalls", bootstrap.drawCalls);
                data.put("triangles", bootstrap.triangles);

                Event event = new Event(11, data);
                bootstrap.eventSink.addEvent(event);

                bootstrap.drawCalls = 0;
                bootstrap.triangles = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
