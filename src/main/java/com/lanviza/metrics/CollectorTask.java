package com.lanviza.metrics;

import android.util.Log;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Timer task that runs every collector added to it, unless paused or stopped.
 */
public final class CollectorTask extends TimerTask {
    private final List<MetricsCollector> collectors = new CopyOnWriteArrayList<MetricsCollector>();
    private volatile boolean paused = false;
    private volatile boolean stopped = false;

    public CollectorTask() {
    }

    public final void addCollector(MetricsCollector collector) {
        collectors.add(collector);
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    /**
     * No collector runs after this, and the timer drops the task.
     */
    public final void stop() {
        stopped = true;
        cancel();
    }

    @Override
    public final void run() {
        if (stopped || paused) {
            return;
        }
        for (MetricsCollector collector : collectors) {
            try {
                collector.collect();
            } catch (Throwable t) {
                Log.w("LanviZa", "Collector failed", t);
            }
        }
    }
}
