/*
 * Dialog click handler that opens the downloaded APK in the system package installer through an
 * ACTION_VIEW intent. It waits for the installer's result with request code 1.
 */
package com.lanviza.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class InstallIntentListener implements DialogInterface.OnClickListener {
    private AutoUpdateActivity activity;

    InstallIntentListener(AutoUpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Uri.fromFile gives a file Uri for the APK, and the package-archive MIME type routes the
        // intent to the installer.
        intent.setDataAndType(Uri.fromFile(this.activity.apkFile), "application/vnd.android.package-archive");
        intent.setFlags(67108864);
        intent.setFlags(32768);
        this.activity.startActivityForResult(intent, 1);
    }
}
