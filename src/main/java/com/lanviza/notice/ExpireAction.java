/*
 * Describes an expiry notice with a title, button text and URL, and shows it in one of two ways.
 * start opens WelcomeActivity and passes the whole object as the "expire" extra. showDialog builds
 * a dialog with the title and one button, and ExpireClickListener handles that button using this
 * object's URL. The setters should run before either method, since both read the fields directly.
 */
package com.lanviza.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanviza.activities.WelcomeActivity;
import com.lanviza.capture.DialogUtils;

public final class ExpireAction implements ActivityAction {
    private String title;
    private String buttonText;
    private String url;

    public ExpireAction() {
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(String text) {
        this.buttonText = text;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final void start(Activity context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The object itself can be passed as an extra because ActivityAction extends Serializable;
        // every field is a String, so it serializes as it stands.
        intent.putExtra("expire", this);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public final void showDialog(Activity context) {
        DialogInterface.OnClickListener clickListener = new ExpireClickListener(this, context);
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(context);
        builder.setTitle(this.title);
        // With cancel turned off, back presses and taps outside do not close the dialog, so the
        // positive button is the only way out.
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton(this.buttonText, clickListener);
        builder.create().show();
    }
}
