package com.lanviza.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.ApiMethods;

/**
 * The feedback screen opened after a shake: a message, the reporter's email (required when the
 * session's feedback options say so), Send and Close. Its views are built here, with the ids the
 * listeners look them up by.
 */
public class ProvideFeedbackActivity extends Activity {
    static final int CLOSE_ID = 1001;
    static final int MESSAGE_ID = 1002;
    static final int EMAIL_ID = 1003;
    static final int SEND_ID = 1004;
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

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText("Send feedback");
        layout.addView(title);

        EditText message = new EditText(this);
        message.setId(MESSAGE_ID);
        message.setHint("What would you like to tell us?");
        message.setMinLines(4);
        layout.addView(message);

        EditText email = new EditText(this);
        email.setId(EMAIL_ID);
        email.setHint(isEmailRequired() ? "Your email" : "Your email (optional)");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setText(getPreferences(MODE_PRIVATE).getString(EMAIL_KEY, ""));
        layout.addView(email);

        Button send = new Button(this);
        send.setId(SEND_ID);
        send.setText("Send");
        send.setOnClickListener(new FeedbackSendListener(this));
        layout.addView(send);

        Button close = new Button(this);
        close.setId(CLOSE_ID);
        close.setText("Close");
        close.setOnClickListener(new FeedbackCloseListener(this));
        layout.addView(close);

        setContentView(layout);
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
