package com.lanviza.metrics;

import android.telephony.TelephonyManager;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the mobile network type and data state whenever either changes (event 8).
 */
public final class TelephonyCollector extends MetricsCollector {
    private final TelephonyManager telephonyManager;
    private int lastNetworkType = -1;
    private int lastDataState = -1;

    public TelephonyCollector(Dispatcher dispatcher, TelephonyManager telephonyManager) {
        super(dispatcher);
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void collect() {
        try {
            int networkType = telephonyManager.getNetworkType();
            int dataState = telephonyManager.getDataState();
            if (networkType != lastNetworkType || dataState != lastDataState) {
                lastNetworkType = networkType;
                lastDataState = dataState;
                Map<String, Object> data = new HashMap<String, Object>(2);
                data.put("networkType", networkType);
                data.put("dataState", dataState);
                getSession().addEvent(new Event(8, data));
            }
        } catch (SecurityException ignored) {
            // READ_PHONE_STATE not granted
        }
    }
}
