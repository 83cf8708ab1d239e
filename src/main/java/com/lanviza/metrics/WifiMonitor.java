/*
 * Polls the current Wi-Fi connection and reports an event with code 19 carrying signal strength
 * and SSID whenever either differs from the last reported pair, then remembers that pair.
 */
package com.lanviza.metrics;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

public final class WifiMonitor extends MetricsCollector
{
    private static final String ssidKey = "ssid";
    private static final String rssiKey = "rssi";

    private WifiManager wifiManager = null;

    /**
     * Starts at Integer.MAX_VALUE so the first reading counts as a change, unless it equals that
     * value.
     */
    private int lastRssi = Integer.MAX_VALUE;

    private String lastSsid = null;

    public WifiMonitor(final Dispatcher dispatcher, final WifiManager wifiManager)
    {
        super(dispatcher);
        this.wifiManager = wifiManager;
    }

    @Override
    public final void collect()
    {
        try
        {
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            final int rssi = wifiInfo.getRssi();
            String ssid = wifiInfo.getSSID();
            // A null SSID becomes an empty string so equals can be called, and an absent name
            // compares equal across polls.
            if (ssid == null)
            {
                ssid = "";
            }
            if (rssi != lastRssi || !ssid.equals(lastSsid))
            {
                Map<String, Object> extras = new HashMap<String, Object>(2);
                extras.put(rssiKey, rssi);
                extras.put(ssidKey, ssid);
                final Event event = new Event(19, extras);
                getSession().addEvent(event);
                // Updated only after addEvent returns; if it throws, the catch keeps the old pair
                // so the next poll sends again.
                lastRssi = rssi;
                lastSsid = ssid;
            }
        }
        catch (Exception e)
        {
            // ignore
        }
    }
}
