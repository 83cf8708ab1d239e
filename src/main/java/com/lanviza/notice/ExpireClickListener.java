package com.lanviza.notice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

final class ExpireClickListener implements DialogInterface.OnClickListener {
    private ExpireAction expire;
    private Activity activity;

    ExpireClickListener(ExpireAction expire, Activity activity) {
        this.expire = expire;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The prefix check allows only web URLs to be opened, so a value such as a bare host name
        // skips the redirect.
        if (this.expire.getUrl() != null && (this.expire.getUrl().startsWith("http://")
                || this.expire.getUrl().startsWith("https://"))) {
            Log.d("TESTFAIRYSDK", "Redirecting to " + this.expire.getUrl());
            Intent intentItem = new Intent("android.intent.action.VIEW");
            intentItem.setData(Uri.parse(this.expire.getUrl()));
            intentItem.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intentItem);
            Process.killProcess(Process.myPid());
        }

        // This MAIN intent with the HOME category opens the launcher, so the user lands on the
        // home screen rather than on another screen of the app.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
