package com.ixromex.ats_sdk.utils;

import android.util.Log;

import com.ixromex.ats_sdk.ATS;

/**
 * Static log wrapper for the SDK. Every tag gets the "ATS: " prefix, so SDK output can be filtered
 * apart from the host app.
 */
public class LOGS {

    private static String PRE_TAG = "ATS: ";

    /**
     * App Logs info
     *
     * @param Tag
     * @param Msg
     */
    public static void i(String Tag, String Msg) {
        printLog(Tag, Msg, "i");
    }

    /**
     * App Logs DEBUG
     *
     * @param Tag
     * @param Msg
     */
    public static void d(String Tag, String Msg) {
        printLog(Tag, Msg, "d");
    }

    /**
     * App Logs ERROR
     *
     * @param Tag
     * @param Msg
     */
    public static void e(String Tag, String Msg) {
        printLog(Tag, Msg, "e");
    }

    /**
     * App Logs Warning
     *
     * @param Tag
     * @param Msg
     */
    public static void w(String Tag, String Msg) {
        printLog(Tag, Msg, "w");
    }


    /**
     * Logs only while ATS.mBuilder.LogEnable is set, which means ATS.mBuilder must already be
     * built before any call. A type other than d, e, i or w is dropped silently; "" + Msg turns
     * null into "null".
     */
    private static void printLog(String Tag, String Msg, String type) {
        if (ATS.mBuilder.LogEnable) {
            switch (type) {
                case "d":
                    Log.d(PRE_TAG + Tag, "" + Msg);
                    break;
                case "e":
                    Log.e(PRE_TAG + Tag, "" + Msg);
                    break;
                case "i":
                    Log.i(PRE_TAG + Tag, "" + Msg);
                    break;
                case "w":
                    Log.w(PRE_TAG + Tag, "" + Msg);
                    break;

            }
        }
    }


}
