package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and the app's settings, kept in SharedPreferences so every instance
 * over the same context sees the same values.
 */
public class SessionManager {

    private static final String PREF_NAME = "multi_service_session";

    private final Context context;
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.editor = pref.edit();
    }
}
