package com.lanviza.metrics;

import android.net.TrafficStats;
import android.os.Process;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the bytes the app received and sent since the last reading, and the screenshot bytes the
 * SDK itself uploaded in that time (event 13).
 */
public final class TrafficCollector extends MetricsCollector {
    private long lastRx = -1;
    private long lastTx;
    private long uploaded;

    public TrafficCollector(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Counts one upload of the SDK's own.
     */
    public final synchronized void record(long bytes, int sequence) {
        uploaded += bytes;
    }

    @Override
    public final synchronized void collect() {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (lastRx >= 0) {
            Map<String, Object> data = new HashMap<String, Object>(3);
            data.put("rx", rx - lastRx);
            data.put("tx", tx - lastTx);
            data.put("sdk", uploaded);
            getSession().addEvent(new Event(13, data));
        }
        lastRx = rx;
        lastTx = tx;
        uploaded = 0;
    }
}
