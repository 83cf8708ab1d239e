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

    private FpsReportTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        int frameCounter = bootstrap.frameCounter;
        bootstrap.setFrameCounter(0);
        if (frameCounter > 0) {
            try {
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("fps", frameCounter);
                data.put("drawCalls", bootstrap.connectivityChecker.drawCalls);
                data.put("triangles", bootstrap.connectivityChecker.triangles);

                Event event = new Event(11, data);
                bootstrap.eventSink.add(event);

                bootstrap.connectivityChecker.drawCalls = 0;
                bootstrap.connectivityChecker.triangles = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
