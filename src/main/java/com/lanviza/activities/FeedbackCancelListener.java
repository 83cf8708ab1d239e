/*
 * Cancel handler for feedback dialogs: it dismisses the cancelled dialog and finishes
 * ProvideFeedbackActivity, so cancelling also leaves the feedback screen.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    private ProvideFeedbackActivity activity;

    FeedbackCancelListener(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface arg0) {
        arg0.dismiss();
        this.activity.finish();
    }
}
