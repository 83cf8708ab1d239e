/*
 * Handles the Yes button. It dismisses and clears the shared prompt dialog first, then asks the
 * owner to open the feedback screen.
 */
package com.lanviza;

import android.content.DialogInterface;

import com.lanviza.capture.DialogUtils;

final class PositiveButtonListener implements DialogInterface.OnClickListener {
    private SensorListener owner;

    PositiveButtonListener(SensorListener sensorListener) {
        this.owner = sensorListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogUtils.dismissDialog(owner.dialog);
        owner.dialog = null;
        owner.openFeedback();
    }
}
