/*
 * Runnable that puts the download progress dialog into an indeterminate "Running installer" state
 * and then dismisses it. Any exception, such as one from a null dialog, is logged and not thrown.
 */
package com.lanviza.activities;

import android.util.Log;

final class InstallDialogUpdater implements Runnable {
    private AutoUpdateActivity activity;

    InstallDialogUpdater(AutoUpdateActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            this.activity.progressDialog.setMessage("Running installer");
            this.activity.progressDialog.setIndeterminate(true);
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception", e);
        }
    }
}
