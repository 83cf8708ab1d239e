package com.lanviza.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.ShakeListener;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.capture.DialogUtils;

/**
 * Shake event listener in charge of prompting user
 * for feedback recording when device is shaked.
 */
final class FeedbackPrompter implements ShakeListener {
    /**
     * At most three prompts per prompter, counted when shown whatever the answer.
     */
    private static final int MAX_PROMPTS = 3;

    private Bootstrap bootstrap;
    private int promptCount;

    FeedbackPrompter(Bootstrap lanviZa) {
        bootstrap = lanviZa;
        promptCount = 0;
    }

    @Override
    public void onShake() {
        // No prompt without a session, while a dialog is open, with no activity reference, or
        // while the feedback screen is shown.
        if (promptCount >= MAX_PROMPTS) return;
        if (bootstrap.session == null) return;
        if (bootstrap.alertDialog != null) return;
        if (bootstrap.activityRef == null) return;
        if (ProvideFeedbackActivity.isShown) return;

        Activity currentActivity = bootstrap.getCurrentActivity();

        if (currentActivity == null) return;

        // Counted only after every guard passes, so skipped shakes do not use up prompts.
        promptCount++;
        Log.d("TESTFAIRYSDK", ApiMethods.PROMPT_MESSAGE);

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(currentActivity);
        builder.setTitle(ApiMethods.PROMPT_TITLE);
        builder.setCancelable(true);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setOnCancelListener(bootstrap.cancelListener);
        builder.setPositiveButton("Yes", bootstrap.positiveClickListener);
        builder.setNegativeButton("No", bootstrap.negativeClickListener);
        bootstrap.alertDialog = builder.create();
        bootstrap.alertDialog.show();

        // Registered only after the dialog is created and shown.
        bootstrap.registerSensorListener(bootstrap.alertDialog);
    }
}
