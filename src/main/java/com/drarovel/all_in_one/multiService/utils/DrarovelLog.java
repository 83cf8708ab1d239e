package com.drarovel.all_in_one.multiService.utils;

import android.util.Log;

import org.json.JSONArray;

/**
 * Thin wrappers over android.util.Log so logging can be changed in one place.
 */
public class DrarovelLog {

    /*
    =====================Log the whole project===================
     */
    public static JSONArray logs_when_app_in_foreground = new JSONArray();
    /**
     * Nothing shown here adds to either array, so both stay empty unless code elsewhere writes to
     * them.
     */
    public static JSONArray logs_when_app_in_background = new JSONArray();

    /**
     * Has an empty body, so calling it has no effect.
     */
    private static void addLogToJSON(String log_name, String value, String priority) {
    }

    /*
    INFO LOGS I -->INFO
     */
    public static void logI(String key , String value)
    {
        Log.i(key, value);
    }
    /*
Warning LOGS W -->WARNING
 */
    public static void logW(String key , String value)
    {
        Log.w(key, value);
    }

    /*
DEBUG LOGS D -->DEBUG
 */
    public static void logD(String key , String value)
    {
        Log.d(key, value);
    }


    /*
ERROR LOGS E -->ERROR
 */
    public static void logE(String key , String value)
    {
        Log.e(key, value);
    }



}
