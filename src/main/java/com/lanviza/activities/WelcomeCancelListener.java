/*
 * Cancelling the welcome dialog ends the whole process with System.exit(0), not just the activity.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

final class WelcomeCancelListener implements DialogInterface.OnCancelListener {
    private WelcomeActivity activity;

    WelcomeCancelListener(WelcomeActivity activity) {
    }

    public final void onCancel(DialogInterface di) {
        System.exit(0);
    }
}
