package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the place search SDK's set-up (a maps service, not rebuilt here): it only keeps
 * the key it is given.
 */
public class Places {

    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
