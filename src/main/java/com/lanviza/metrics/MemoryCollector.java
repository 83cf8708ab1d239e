package com.lanviza.metrics;

import android.app.ActivityManager;
import android.os.Debug;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's Java and native heap in use and the memory free on the device (event 2).
 */
public final class MemoryCollector extends MetricsCollector {
    private final ActivityManager activityManager;

    public MemoryCollector(Dispatcher dispatcher, ActivityManager activityManager) {
        super(dispatcher);
        this.activityManager = activityManager;
    }

    @Override
    public final void collect() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, Object> data = new HashMap<String, Object>(3);
        data.put("javaHeap", runtime.totalMemory() - runtime.freeMemory());
        data.put("nativeHeap", Debug.getNativeHeapAllocatedSize());
        if (activityManager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            data.put("availMem", info.availMem);
        }
        getSession().addEvent(new Event(2, data));
    }
}
