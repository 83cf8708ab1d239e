package com.lanviza.activities;

import android.content.DialogInterface;

import com.lanviza.ui.DialogUtils;

/**
 * OK button: dismisses the dialog, then continues the welcome flow.
 */
final class WelcomeOkListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;

    WelcomeOkListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismiss(dialog);
        this.activity.proceed();
    }
}
