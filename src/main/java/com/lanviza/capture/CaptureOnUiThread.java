/*
 * Runs one screen capture on the UI thread. It passes the activity's decor view, the shared
 * ignored ids and the views listed after the decor view to the task's ViewTreeRenderer, and logs a
 * debug line when that took 100 ms or more.
 */
package com.lanviza.capture;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class CaptureOnUiThread implements Runnable {
    private ScreenshotTask owner;
    private Activity activity;
    private List views;

    CaptureOnUiThread(ScreenshotTask screenshotTask, Activity activity, List list) {
        this.owner = screenshotTask;
        this.activity = activity;
        this.views = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        View decorView = this.activity.getWindow().getDecorView();
        List arrayList = new ArrayList(this.views);
        // Example: views [a, decor, b] gives indexOf 1 and subList(2, 3) = [b]; if the decor view
        // is absent, indexOf is -1 and the whole list is passed.
        this.owner.screenDiffer.capture(decorView, ScreenshotTask.ignoredViewIds, arrayList.subList(arrayList.indexOf(decorView) + 1, this.views.size()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 >= 100) {
            Log.d("TESTFAIRYSDK", "Screen capture took " + currentTimeMillis2 + " ms on UI thread");
        }
    }
}
