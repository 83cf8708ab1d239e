/*
 * Dialog button handler that dismisses the dialog and then asks WelcomeActivity to upload its
 * pending events. The upload is started only after the dialog has gone.
 */
package com.lanviza.activities;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

final class WelcomeOkListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;

    WelcomeOkListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissDialog(dialog);
        this.activity.uploadPendingEvents();
    }
}
