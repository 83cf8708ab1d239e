package com.lanviza.internal;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

/**
 * Feedback prompt 'yes' button listener in charge of opening the
 * feedback screen when user click 'yes' button.
 */
final class FeedbackYesListener implements DialogInterface.OnClickListener {
    private Bootstrap bootstrap;

    FeedbackYesListener(Bootstrap lanviZa) {
        bootstrap = lanviZa;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // Dismissed and cleared before the feedback screen opens. With alertDialog null, FeedbackPrompter
        // may prompt again.
        DialogUtils.dismissDialog(bootstrap.alertDialog);
        bootstrap.alertDialog = null;
        bootstrap.openFeedbackActivity();
    }
}
