/*
 * Runnable that switches the download progress dialog to a determinate bar and sets its maximum
 * and position from byte counts, logging rather than throwing on errors.
 */
package com.lanviza.activities;

import android.util.Log;

final class ProgressUpdater implements Runnable {
    private AutoUpdateActivity activity;
    private int currentBytes;
    private int totalBytes;

    ProgressUpdater(AutoUpdateActivity activity, int totalBytes, int currentBytes) {
        this.activity = activity;
        this.totalBytes = totalBytes;
        this.currentBytes = currentBytes;
    }

    public final void run() {
        try {
            this.activity.progressDialog.setIndeterminate(false);
            // Progress is shown in kilobytes
            this.activity.progressDialog.setMax(this.totalBytes >> 10);
            // A total of 5,242,880 bytes gives a maximum of 5120, and 1,500 current bytes give 1,
            // because the shift drops the remainder.
            this.activity.progressDialog.setProgress(this.currentBytes >> 10);
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception", e);
        }
    }
}
