/*
 * Wraps android.util.Log in four static methods that pass tag and message straight to the info,
 * warning, debug and error levels.
 */
package com.drarovel.all_in_one.carpooling.utils;

import android.util.Log;

import org.json.JSONArray;

public class DrarovelLog {

    /**
     * Static arrays shared across the process; no method here writes to them.
     */
    public static JSONArray logs_when_app_in_foreground = new JSONArray();
    public static JSONArray logs_when_app_in_background = new JSONArray();

    public static void logI(String TAG, String message) {
        Log.i(TAG, message);
    }

    public static void logW(String TAG, String message) {
        Log.w(TAG, message);
    }

    public static void logD(String TAG, String message) {
        Log.d(TAG, message);
    }

    public static void logE(String TAG, String message) {
        Log.e(TAG, message);
    }


    private static void addLogToJSON(String TAG, String message, String log_type) {
    }

}
