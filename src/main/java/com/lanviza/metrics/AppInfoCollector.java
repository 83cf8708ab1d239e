package com.lanviza.metrics;

import android.app.ActivityManager;
import android.content.pm.PackageManager;

import com.lanviza.Event;
import com.lanviza.capture.AppInfo;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the label of the app in the foreground whenever it changes (event 10).
 */
public final class AppInfoCollector extends MetricsCollector {
    private final ActivityManager activityManager;
    private final PackageManager packageManager;
    private String lastLabel;

    public AppInfoCollector(Dispatcher dispatcher, ActivityManager activityManager, PackageManager packageManager) {
        super(dispatcher);
        this.activityManager = activityManager;
        this.packageManager = packageManager;
    }

    @Override
    public final void collect() {
        String label = AppInfo.getTopAppLabel(activityManager, packageManager);
        if (label != null && !label.equals(lastLabel)) {
            lastLabel = label;
            Map<String, Object> data = new HashMap<String, Object>(1);
            data.put("name", label);
            getSession().addEvent(new Event(10, data));
        }
    }
}
