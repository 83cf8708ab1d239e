/*
 * Shows a yes/no feedback prompt when a shake is reported, using the dialog field and the button
 * listeners held by the shared SensorListener. The prompt appears only if settings exist, no
 * prompt or feedback screen is already open, and an activity can be found among the current window
 * views.
 */
package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.capture.DialogUtils;
import com.lanviza.net.ViewUtils2;
import com.lanviza.utils.WindowManagerAccess;

final class FeedbackPromptTask implements ShakeListener {
    private static final int MAX_PROMPTS = 3;

    private SensorListener owner;
    private com.lanviza.lifecycle.SessionInfo sessionSource;
    private int promptCount;

    FeedbackPromptTask(SensorListener sensorListener, com.lanviza.lifecycle.SessionInfo info) {
        this.owner = sensorListener;
        this.sessionSource = info;
        this.promptCount = 0;
    }

    @Override
    public final void onShake() {
        // Allows three prompts per instance. The count rises only when a dialog is actually built,
        // so skipped shakes do not use it up.
        if (promptCount >= MAX_PROMPTS) {
            return;
        }

        if (sessionSource.getSettings() == null) {
            return;
        }

        if (owner.dialog != null || ProvideFeedbackActivity.isActive) {
            return;
        }

        Activity activity = ViewUtils2.findActivity(WindowManagerAccess.getViews());
        if (activity == null) {
            return;
        }

        promptCount++;
        Log.d("TESTFAIRYSDK", ApiMethods.FEEDBACK_PROMPT_MESSAGE);

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity);
        builder.setTitle(ApiMethods.FEEDBACK_PROMPT_TITLE);
        builder.setCancelable(true);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setOnCancelListener(owner.cancelListener);
        builder.setPositiveButton("Yes", owner.positiveListener);
        builder.setNegativeButton("No", owner.negativeListener);

        // Storing the dialog in the owner blocks further prompts until a button or cancel listener
        // resets it to null.
        owner.dialog = builder.create();
        owner.dialog.show();
    }
}
