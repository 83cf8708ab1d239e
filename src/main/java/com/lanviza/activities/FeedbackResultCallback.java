/*
 * Response handler for a feedback upload. It turns on the window's indeterminate progress
 * indicator when the request starts. On success or failure it turns the indicator off and swaps
 * the activity's progress dialog for a result dialog. After a success, a DismissDialogTask on a
 * Timer closes that dialog and finishes the activity 2.5 seconds later; after a failure the dialog
 * stays open.
 */
package com.lanviza.activities;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import com.lanviza.ApiMethods;
import com.lanviza.http.ResponseHandler;
import com.lanviza.capture.DialogUtils;

import java.util.Timer;

final class FeedbackResultCallback extends ResponseHandler {
    final ProvideFeedbackActivity activity;

    FeedbackResultCallback(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Feature 5 is Window.FEATURE_INDETERMINATE_PROGRESS; -1 turns its visibility on, and -2
        // in showResult turns it off.
        this.activity.getWindow().setFeatureInt(5, -1);
    }

    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        showResult(true);
    }

    @Override
    public final void onFailure(Throwable e, String response) {
        super.onFailure(e, response);
        showResult(false);
    }

    /**
     * Centers the dialog's built-in title view (gravity 17 is Gravity.CENTER); a missing view or
     * any exception leaves the title as it is.
     */
    private static void centerTitle(AlertDialog dialog) {
        try {
            TextView textView = (TextView) dialog.findViewById(android.R.id.title);
            if (textView != null) {
                textView.setGravity(17);
            }
        } catch (Exception e) {
        }
    }

    private void showResult(boolean success) {
        this.activity.getWindow().setFeatureInt(5, -2);
        // A null progress dialog means no result is shown. Clearing the field after dismissal
        // makes any later call here do nothing beyond hiding the window indicator.
        if (this.activity.progressDialog != null) {
            DialogUtils.dismissDialog(this.activity.progressDialog);
            this.activity.progressDialog = null;
            AlertDialog.Builder alertDialogBuilder = DialogUtils.createDialogBuilder(this.activity);
            if (success) {
                alertDialogBuilder.setTitle("✓ Sent!");
            } else {
                alertDialogBuilder.setTitle("Oops! Something went wrong, Pleas check your internet connection.");
            }
            AlertDialog alert = alertDialogBuilder.create();
            // The dialog is built in either case but shown only while the activity is not
            // finishing.
            if (!this.activity.isFinishing()) {
                alert.show();
            }
            if (success) {
                Log.d("TESTFAIRYSDK", ApiMethods.FEEDBACK_SENT);
                // The delay is 2500 ms, after which the task dismisses this alert and finishes the
                // activity.
                new Timer().schedule(new DismissDialogTask(this, alert), 2500);
            } else {
                Log.d("TESTFAIRYSDK", ApiMethods.FEEDBACK_FAILED);
            }
        }
    }
}
