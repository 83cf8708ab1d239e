/*
 * Dialog click listener that dismisses the dialog whichever button is pressed, ignoring the button
 * index; it keeps the MultiHomeFragment it was built with.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MultiHomeFragment fragment;

    DismissDialogListener(MultiHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
