/*
 * Send-button handler for the feedback screen. It reads the message and email fields, and if the
 * message is empty or a required email is empty or invalid, it shows a cancelable alert and stops.
 * Otherwise it saves the email, hides the keyboard and shows a cancelable progress dialog stored
 * on the activity. It then builds form data from the fields and intent extras and posts it to the
 * endpoint from the extras, with a FeedbackResultCallback that later replaces that dialog.
 */
package com.lanviza.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanviza.ApiMethods;
import com.lanviza.http.FormData;
import com.lanviza.net.ServerApi;
import com.lanviza.capture.DialogUtils;
import com.lanviza.utils.StringUtils;

final class FeedbackSendListener implements View.OnClickListener {
    private ProvideFeedbackActivity activity;

    FeedbackSendListener(ProvideFeedbackActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        String message = ((EditText) this.activity.findViewById(1002)).getText().toString();
        String email = ((EditText) this.activity.findViewById(1003)).getText().toString();
        // The email checks apply only when isEmailRequired is true. An empty message always gets
        // the empty-message title. A message of "hi" with email required and an empty email gets
        // the enter-email title instead.
        if (message.isEmpty() || (this.activity.isEmailRequired() && (email.isEmpty() || !StringUtils.isValidEmail(email)))) {
            AlertDialog.Builder alertDialogBuilder = DialogUtils.createDialogBuilder(this.activity);
            if (message.isEmpty()) {
                alertDialogBuilder.setTitle("Can't send an empty message, please type something.");
            } else if (email.isEmpty()) {
                alertDialogBuilder.setTitle("Please enter your email address.");
            } else if (!StringUtils.isValidEmail(email)) {
                alertDialogBuilder.setTitle("Invalid email address, try again.");
            }
            alertDialogBuilder.setCancelable(true);
            AlertDialog alert = alertDialogBuilder.create();
            // The alert is shown only while the activity is not finishing; either way the send is
            // abandoned.
            if (!this.activity.isFinishing()) {
                alert.show();
                return;
            }
            return;
        }
        // The email is saved even when it is not required, but it goes into the form only when it
        // is required.
        this.activity.saveEmail(email);
        // Hiding the keyboard is best effort; any exception is swallowed and sending continues.
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.findViewById(1002).getWindowToken(), 0);
        } catch (Exception e) {
        }
        // The dialog is kept on the activity so FeedbackResultCallback can dismiss it and replace
        // it with the result dialog.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.setProgressStyle(0);
        this.activity.progressDialog.setTitle("Sending Feedback..");
        this.activity.progressDialog.setProgressStyle(1);
        this.activity.progressDialog.setProgressNumberFormat(null);
        this.activity.progressDialog.setOnCancelListener(this.activity.cancelListener);
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.show();
        Bundle bundle = this.activity.getIntent().getExtras();
        FormData data = new FormData();
        data.add("sessionToken", bundle.getString(ApiMethods.EXTRA_SESSION_TOKEN));
        data.add("text", message);
        // The timestamp extra is read as a float and sent as its decimal string, so 12.5f becomes
        // "12.5".
        data.add("timestamp", String.valueOf(bundle.getFloat(ApiMethods.EXTRA_TIMESTAMP)));
        if (this.activity.isEmailRequired()) {
            data.add("reporterEmail", email);
        }
        String serverEndpoint = bundle.getString(ApiMethods.EXTRA_ENDPOINT);
        ServerApi serverApi = new ServerApi(serverEndpoint);
        Log.d("TESTFAIRYSDK", "Sending feedback to:  " + serverEndpoint);
        // The request runs with a new callback bound to this activity, which reports the outcome
        // through the progress dialog set up above.
        serverApi.requestSession(data, new FeedbackResultCallback(this.activity));
    }

    private void hideKeyboard() {
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.findViewById(1002).getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
}
