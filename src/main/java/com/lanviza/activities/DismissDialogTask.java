/*
 * Timer task that, when it fires, dismisses the result dialog and finishes the feedback activity
 * that owns the callback.
 */
package com.lanviza.activities;

import android.app.AlertDialog;

import com.lanviza.capture.DialogUtils;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask {
    private FeedbackResultCallback feedbackCallback;
    private AlertDialog dialog;

    DismissDialogTask(FeedbackResultCallback feedbackCallback, AlertDialog dialog) {
        this.feedbackCallback = feedbackCallback;
        this.dialog = dialog;
    }

    public final void run() {
        DialogUtils.dismissDialog(this.dialog);
        // The activity is reached through the callback's package-level field rather than through a
        // reference stored here.
        this.feedbackCallback.activity.finish();
    }
}
