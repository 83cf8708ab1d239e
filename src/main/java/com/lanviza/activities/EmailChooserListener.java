/*
 * Click handler for the account chooser dialog in WelcomeActivity. Choosing a listed account
 * starts email verification with a progress indicator. Any index past the list opens the
 * add-account settings, and the dialog is dismissed in both cases.
 */
package com.lanviza.activities;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.lanviza.capture.DialogUtils;

import java.util.List;

final class EmailChooserListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;
    private ArrayAdapter adapter;
    private List items;

    EmailChooserListener(WelcomeActivity activity, List items, ArrayAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Entries past the account list open manual email input
        if (which >= this.items.size()) {
            this.activity.openAddAccountSettings();
        } else {
            // The string is read from the adapter while the bound is checked against items, so
            // both must hold the accounts in the same order.
            String email = (String) this.adapter.getItem(which);
            Log.v("TESTFAIRYSDK", "You have selected email " + email);
            this.activity.verifyEmailWithProgress(email);
        }
        DialogUtils.dismissDialog(dialog);
    }
}
