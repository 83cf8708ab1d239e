/*
 * Dialog key listener that consumes the back key so it cannot close the dialog; every other key
 * passes through.
 */
package com.lanviza.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyFilter implements DialogInterface.OnKeyListener {
    private AutoUpdateActivity activity;

    BackKeyFilter(AutoUpdateActivity activity) {
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning true marks the event as handled.
        if (keyCode == 4) {
            return true;
        }
        return false;
    }
}
