/*
 * Runnable that shows the welcome dialog when run, skipping it once WelcomeActivity has begun
 * finishing, for use when posted to the UI thread.
 */
package com.lanviza.activities;

import android.app.AlertDialog;

final class ShowDialogOnUiTask implements Runnable {
    private WelcomeActivity activity;
    private AlertDialog dialog;

    ShowDialogOnUiTask(WelcomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void run() {
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
    }
}
