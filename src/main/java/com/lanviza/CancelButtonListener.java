/*
 * Clears the shared dialog reference when the user cancels the feedback prompt, so a later shake
 * can show it again.
 */
package com.lanviza;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnCancelListener {
    private SensorListener owner;

    CancelButtonListener(SensorListener sensorListener) {
        this.owner = sensorListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.dialog = null;
    }
}
