package com.lanviza.internal;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

/**
 * Feedback prompt 'no' button listener in charge of dismissing
 * the prompt when user click 'no' button
 */
final class FeedbackNoListener implements DialogInterface.OnClickListener {
    private Bootstrap bootstrap;

    FeedbackNoListener(Bootstrap lanviZa) {
        bootstrap = lanviZa;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // Clears the field so later shakes may prompt again up to the limit. Recording is not
        // started.
        DialogUtils.dismissDialog(bootstrap.alertDialog);
        bootstrap.alertDialog = null;
    }
}
