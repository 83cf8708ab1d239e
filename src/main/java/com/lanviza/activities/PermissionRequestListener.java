/*
 * Dialog click handler that closes the dialog, then asks for write access to external storage with
 * request code 1000 through Activity.requestPermissions.
 */
package com.lanviza.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.lanviza.capture.DialogUtils;

final class PermissionRequestListener implements DialogInterface.OnClickListener {
    private AutoUpdateActivity activity;

    PermissionRequestListener(AutoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissDialog(dialog);
        try {
            // The method is looked up by reflection, so the code still runs where Activity has no
            // requestPermissions. Any failure is logged as a warning and no request is made.
            Activity.class.getDeclaredMethod("requestPermissions", String[].class, int.class).invoke(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
        } catch (Throwable error) {
            Log.w("TESTFAIRYSDK", "requestPermissionsMethod error", error);
        }
    }
}
