/*
 * Dialog button handler that closes the dialog and then finishes WelcomeActivity. Unlike the exit
 * listeners, which call System.exit, it leaves the process running.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

final class WelcomeFinishListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;

    WelcomeFinishListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissDialog(dialog);
        this.activity.finish();
    }
}
