package com.lanviza.metrics;

import android.os.Environment;
import android.os.StatFs;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the free and total bytes of the data partition whenever the free space changes (event 21).
 */
public final class DiskSpaceCollector extends MetricsCollector {
    private long lastFree = -1;

    public DiskSpaceCollector(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public final void collect() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long free = stat.getAvailableBytes();
        if (free != lastFree) {
            lastFree = free;
            Map<String, Object> data = new HashMap<String, Object>(2);
            data.put("free", free);
            data.put("total", stat.getTotalBytes());
            getSession().addEvent(new Event(21, data));
        }
    }
}
