package com.apsalar.sdk;

import android.content.Context;

/**
 * Stand-in for the Apsalar analytics SDK's holder of the app context (analytics is not rebuilt
 * here): the context is the running application.
 */
public class ApSingleton {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
