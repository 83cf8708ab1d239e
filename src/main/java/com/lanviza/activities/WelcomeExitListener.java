/*
 * Exit-button handler for the welcome dialog: clicking it ends the whole process with
 * System.exit(0) instead of finishing one activity.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

final class WelcomeExitListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;

    WelcomeExitListener(WelcomeActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
