/*
 * Holds the app name, upgrade URL and new version for an update prompt and opens
 * AutoUpdateActivity with them. Values are set through the public setters before start is called,
 * because start copies the fields into the intent as they are at that moment. showDialog has an
 * empty body.
 */
package com.lanviza.notice;

import android.app.Activity;
import android.content.Intent;

import com.lanviza.activities.AutoUpdateActivity;

public final class AutoUpdateAction implements ActivityAction {
    private String upgradeUrl;
    private String appName;
    private String newVersion;

    public AutoUpdateAction() {
    }

    private String getUpgradeUrl() {
        return this.upgradeUrl;
    }

    public final void setUpgradeUrl(String url) {
        this.upgradeUrl = url;
    }

    private String getAppName() {
        return this.appName;
    }

    public final void setAppName(String name) {
        this.appName = name;
    }

    private String getNewVersion() {
        return this.newVersion;
    }

    public final void setNewVersion(String version) {
        this.newVersion = version;
    }

    @Override
    public final void start(Activity context) {
        Intent intent = new Intent(context, AutoUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra keys are appName, upgradeUrl and newVersion; the receiving activity has to
        // read the same keys.
        intent.putExtra("appName", this.appName);
        intent.putExtra("upgradeUrl", this.upgradeUrl);
        intent.putExtra("newVersion", this.newVersion);
        context.startActivity(intent);
        // Passing 0 for both animations switches off the transition animation when the new
        // activity opens.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public final void showDialog(Activity context) {
    }
}
