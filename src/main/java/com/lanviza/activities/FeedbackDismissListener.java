/*
 * Dismiss handler that finishes ProvideFeedbackActivity whenever the attached dialog goes away,
 * whether by button, cancel or code.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

final class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    private ProvideFeedbackActivity activity;

    FeedbackDismissListener(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface arg0) {
        this.activity.finish();
    }
}
