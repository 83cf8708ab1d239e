/*
 * Lifecycle callbacks that turn activity resumes, pauses and stops into higher-level events for a
 * TrackerListener. Each resume records the class name, reports a name change, holds the activity
 * through a weak reference and reports a foreground transition when the app was idle. A pause
 * clears the reference, and a stop that finds it still cleared reports a background transition.
 * The sessionIdle flag makes foreground and background events alternate.
 */
package com.lanviza.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final TrackerListener listener;

    /**
     * Weak, so the tracker does not keep a resumed activity from being garbage collected; it is
     * null between a pause and the next resume.
     */
    private WeakReference activityRef;
    private String currentActivityName;
    private String lastActivityName;

    /**
     * Starts true, so the first resume after registration reports onAppForeground.
     */
    private boolean sessionIdle = true;

    public ActivityTracker(TrackerListener listener) {
        this.listener = listener;
    }

    private Activity getCurrentActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    private void beginSession() {
        if (sessionIdle) {
            listener.onAppForeground();
        }
        sessionIdle = false;
    }

    private void endSession() {
        if (!sessionIdle) {
            listener.onAppBackground();
        }
        sessionIdle = true;
    }

    private void notifyActivityChanged() {
        if (currentActivityName != null && !currentActivityName.equals(lastActivityName)) {
            lastActivityName = currentActivityName;
            listener.onActivityChanged(lastActivityName);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivityName = activity.getClass().getName();

        // Only a different class name fires onActivityChanged; resuming the same activity class
        // again reports nothing.
        if (currentActivityName != null && !currentActivityName.equals(lastActivityName)) {
            lastActivityName = currentActivityName;
            listener.onActivityChanged(lastActivityName);
        }

        this.activityRef = new WeakReference(activity);
        if (sessionIdle) {
            listener.onAppForeground();
        }
        sessionIdle = false;
        Log.d("TESTFAIRYSDK", "onActivityResumed " + currentActivityName);
        listener.onActivityResumed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.activityRef = null;
        listener.onActivityPaused(activity);
    }

    /**
     * During a switch Android pauses A, resumes B, then stops A. B's resume refills the reference
     * before A's stop, so no background event fires. Pressing home leaves the reference null at
     * the stop, so the app is reported as backgrounded.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        // No other activity was resumed after the pause, so the app left the foreground
        if (this.activityRef == null) {
            if (!sessionIdle) {
                listener.onAppBackground();
            }
            sessionIdle = true;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }
}
