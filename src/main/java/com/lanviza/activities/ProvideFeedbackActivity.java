package com.lanviza.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.drarovel.all_in_one.R;
import com.lanviza.ApiMethods;

/**
 * The feedback screen opened after a shake: a message, the reporter's email (required when the
 * session's feedback options say so), Send and Close.
 */
public class ProvideFeedbackActivity extends Activity {
    static final int MESSAGE_ID = 1002;
    static final int EMAIL_ID = 1003;
    private static final String EMAIL_KEY = "reporterEmail";

    /**
     * True while the screen is in front, so no new prompt opens on top of it.
     */
    public static boolean isActive = false;
    public static boolean isShown = false;

    ProgressDialog progressDialog = null;
    DialogInterface.OnCancelListener cancelListener = new FeedbackCancelListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(R.layout.lanviza_feedback);

        // The listeners look the fields up by the SDK's own fixed ids.
        findViewById(R.id.lanviza_feedback_message).setId(MESSAGE_ID);
        EditText email = (EditText) findViewById(R.id.lanviza_feedback_email);
        email.setId(EMAIL_ID);
        email.setHint(isEmailRequired() ? "Your email" : "Your email (optional)");
        email.setText(getPreferences(MODE_PRIVATE).getString(EMAIL_KEY, ""));
        findViewById(R.id.lanviza_feedback_send).setOnClickListener(new FeedbackSendListener(this));
        findViewById(R.id.lanviza_feedback_close).setOnClickListener(new FeedbackCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        isShown = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        isShown = false;
    }

    final boolean isEmailRequired() {
        return getIntent().getBooleanExtra(ApiMethods.EXTRA_FEEDBACK_OPTIONS, false);
    }

    /**
     * Kept so the field is filled in the next time the screen opens.
     */
    final void saveEmail(String email) {
        getPreferences(MODE_PRIVATE).edit().putString(EMAIL_KEY, email).commit();
    }
}
