package com.lanviza.internal;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Applies the pending build action to the current activity, if there is one.
 */
final class ExpirationCheckTask extends TimerTask {

    private Bootstrap bootstrap;

    ExpirationCheckTask(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public final void run() {
        if (bootstrap.buildExpiredChecker != null) {
            Activity activity = bootstrap.getCurrentActivity();
            if (activity != null) {
                bootstrap.checkBuildExpired(activity);
            }
        }
    }
}
