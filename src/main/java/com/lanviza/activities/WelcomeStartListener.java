/*
 * Dialog button handler for the terms prompt in WelcomeActivity.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

final class WelcomeStartListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;

    WelcomeStartListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Acceptance is recorded before the dialog closes and the session proceeds, so
        // proceedWithSession runs with the terms already marked as accepted.
        this.activity.markTosAccepted();
        DialogUtils.dismissDialog(dialog);
        this.activity.proceedWithSession();
    }
}
