package com.lanviza.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.drarovel.all_in_one.R;

import com.lanviza.capture.DialogUtils;
import com.lanviza.net.DownloadListener;
import com.lanviza.net.ViewUtils2;

import java.io.File;

/**
 * Offers a newer build of the app: on Update it downloads the APK named by the server, showing
 * the progress, then hands the file to the package installer.
 */
public class AutoUpdateActivity extends Activity implements DownloadListener {
    File apkFile;
    ProgressDialog progressDialog;
    private String upgradeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        upgradeUrl = intent.getStringExtra("upgradeUrl");
        String appName = intent.getStringExtra("appName");
        String newVersion = intent.getStringExtra("newVersion");

        String message = "Version " + newVersion + " of " + appName + " is available. Please update to continue testing.";
        setContentView(R.layout.lanviza_update);
        ((TextView) findViewById(R.id.lanviza_update_message)).setText(message);

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setTitle("Update available");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setOnKeyListener(new BackKeyFilter(this));
        builder.setPositiveButton("Update", new PermissionRequestListener(this));
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The download goes to the app's own storage, so it goes ahead whatever the answer.
        if (requestCode == 1000) {
            runOnUiThread(new AutoUpdateRunnable(this));
        }
    }

    final void performUpdate() {
        File dir = getExternalFilesDir(null);
        apkFile = new File(dir != null ? dir : getCacheDir(), "update.apk");

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Downloading update");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new BackKeyFilter(this));
        progressDialog.show();

        ViewUtils2 download = new ViewUtils2(upgradeUrl, apkFile);
        download.setListener(this);
        download.start();
    }

    @Override
    public final void onProgress(int downloaded, int total) {
        runOnUiThread(new ProgressUpdater(this, total, downloaded));
    }

    @Override
    public final void onSuccess() {
        runOnUiThread(new InstallDialogUpdater(this));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = DialogUtils.createDialogBuilder(AutoUpdateActivity.this);
                builder.setTitle("Update downloaded");
                builder.setCancelable(false);
                builder.setPositiveButton("Install", new InstallIntentListener(AutoUpdateActivity.this));
                builder.show();
            }
        });
    }

    @Override
    public final void onFailure() {
        Log.e("LanviZa", "Could not download the update from " + upgradeUrl);
        runOnUiThread(new InstallDialogUpdater(this));
    }

    @Override
    public final void onCancel() {
        onFailure();
    }
}
