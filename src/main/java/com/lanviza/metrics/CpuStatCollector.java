package com.lanviza.metrics;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the CPU time counters of /proc/stat and sends the user and system share of the time
 * since the last reading, in percent (event 14).
 */
public final class CpuStatCollector extends MetricsCollector {
    private long lastUser = -1;
    private long lastSystem;
    private long lastTotal;

    public CpuStatCollector(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public final void collect() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
            String line = reader.readLine();
            reader.close();
            // "cpu  user nice system idle iowait irq softirq ..."
            String[] fields = line.trim().split("\\s+");
            long user = Long.parseLong(fields[1]) + Long.parseLong(fields[2]);
            long system = Long.parseLong(fields[3]);
            long total = 0;
            for (int i = 1; i < fields.length && i <= 7; i++) {
                total += Long.parseLong(fields[i]);
            }
            if (lastUser >= 0 && total > lastTotal) {
                Map<String, Object> data = new HashMap<String, Object>(2);
                data.put("user", 100 * (user - lastUser) / (total - lastTotal));
                data.put("system", 100 * (system - lastSystem) / (total - lastTotal));
                getSession().addEvent(new Event(14, data));
            }
            lastUser = user;
            lastSystem = system;
            lastTotal = total;
        } catch (Exception ignored) {
        }
    }
}
