/*
 * Static holder for the system connectivity and wifi managers, which init must store before the
 * queries can give real answers. isWifiConnected asks the system for wifi state at most once per
 * second and caches the SSID, treating a non-null cached SSID as connected. isConnected asks for
 * the active network on every call. Every failure, including a call before init, yields false.
 */
package com.lanviza.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public final class NetworkState {
    private static ConnectivityManager connectivityManager;
    private static WifiManager wifiManager;
    private static long lastCheckTime;
    private static final long checkIntervalMs = 1000;

    private static String ssid;

    public static void init(ConnectivityManager connectivityManager, WifiManager wifiManager) {
        NetworkState.connectivityManager = connectivityManager;
        NetworkState.wifiManager = wifiManager;
    }

    public static boolean isWifiConnected() {
        try {
            long now = System.currentTimeMillis();
            // lastCheckTime starts at 0, so the first call always queries; a call 500 ms after a
            // query returns the cached result.
            if (now - lastCheckTime >= checkIntervalMs) {
                lastCheckTime = now;
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info == null || !info.isConnected()) {
                    if (ssid != null) {
                        Log.v("TESTFAIRYSDK", "Lost wifi connection");
                    }
                    ssid = null;
                    return false;
                }
                WifiInfo wifi = wifiManager.getConnectionInfo();
                // The SSID is read only on the change from disconnected to connected, so switching
                // networks without a seen disconnect keeps the old SSID.
                if (ssid == null) {
                    ssid = wifi.getSSID();
                    Log.v("TESTFAIRYSDK", "Connected to wifi, ssid " + ssid);
                }
            }
            return (ssid != null);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Whether any network is connected; false before init.
     */
    public static boolean isConnected() {
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    public static WifiManager getWifiManager() {
        return wifiManager;
    }
}
