package com.lanviza.notice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK on the build notice leaves the app for the home screen.
 */
final class MessageClickListener implements DialogInterface.OnClickListener {
    private MessageAction action;
    private Activity activity;

    MessageClickListener(MessageAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
