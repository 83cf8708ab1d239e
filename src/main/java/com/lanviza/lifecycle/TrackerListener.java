/*
 * Callbacks ActivityTracker raises for foreground and background transitions, activity name
 * changes, and each resume and pause.
 */
package com.lanviza.lifecycle;

import android.app.Activity;

public interface TrackerListener {
    void onAppBackground();

    void onActivityChanged(String activityName);

    void onActivityPaused(Activity activity);

    void onAppForeground();

    void onActivityResumed(Activity activity);
}
