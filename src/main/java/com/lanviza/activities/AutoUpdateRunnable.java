/*
 * Runnable wrapper that calls performUpdate on the given AutoUpdateActivity each time it is run.
 */
package com.lanviza.activities;

final class AutoUpdateRunnable implements Runnable {
    private AutoUpdateActivity activity;

    AutoUpdateRunnable(AutoUpdateActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.performUpdate();
    }
}
