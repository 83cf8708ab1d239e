/*
 * Handles the No button of the feedback prompt. It dismisses the dialog and clears the shared
 * reference, so a later shake can prompt again.
 */
package com.lanviza;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

final class NegativeButtonListener implements DialogInterface.OnClickListener {
    private SensorListener owner;

    NegativeButtonListener(SensorListener sensorListener) {
        this.owner = sensorListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogUtils.dismissDialog(owner.dialog);
        owner.dialog = null;
    }
}
