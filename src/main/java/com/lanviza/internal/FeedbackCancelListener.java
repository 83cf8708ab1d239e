package com.lanviza.internal;

import android.content.DialogInterface;

/**
 * Feedback prompt listener in charge of clearing the prompt
 * when user cancels the prompt dialog
 */
final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    private Bootstrap bootstrap;

    FeedbackCancelListener(Bootstrap lanviZa) {
        bootstrap = lanviZa;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        // Only drops the reference, since a canceled dialog is already closing.
        bootstrap.alertDialog = null;
    }
}
