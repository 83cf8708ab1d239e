/*
 * Runnable that shows the given dialog only if WelcomeActivity is not finishing, so a late run
 * does not show a dialog for a closing activity.
 */
package com.lanviza.activities;

import android.app.AlertDialog;

final class ShowDialogDelayedTask implements Runnable {
    private WelcomeActivity activity;
    private AlertDialog dialog;

    ShowDialogDelayedTask(WelcomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void run() {
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
    }
}
