/*
 * A message notice that is shown in one of two ways. start opens WelcomeActivity and passes this
 * object under the same "expire" key that ExpireAction uses, so the receiving screen reads both
 * actions from one key. showDialog shows a dialog that cannot be cancelled, with a fixed title and
 * text taken from ApiMethods. Its single OK button is handled by MessageClickListener.
 */
package com.lanviza.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.activities.WelcomeActivity;
import com.lanviza.capture.DialogUtils;

public final class MessageAction implements ActivityAction {
    public MessageAction() {
    }

    @Override
    public final void start(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.putExtra("expire", this);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void showDialog(Activity activity) {
        Log.v("TESTFAIRYSDK", ApiMethods.DIALOG_LOG_MESSAGE);
        DialogInterface.OnClickListener clickListener = new MessageClickListener(this, activity);
        AlertDialog.Builder alert = DialogUtils.createDialogBuilder(activity);
        alert.setMessage(ApiMethods.DIALOG_MESSAGE);
        alert.setTitle(ApiMethods.DIALOG_TITLE);
        alert.setPositiveButton("OK", clickListener);
        // Because it cannot be cancelled, the dialog closes only through the OK button and its
        // listener.
        alert.setCancelable(false);
        alert.create().show();
    }
}
