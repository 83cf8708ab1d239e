package com.lanviza.internal;

/**
 * Activity event listener in charge of forwarding activity events to
 * {@link Bootstrap} instance.
 */
public final class ActivityLifecycleForwarder implements android.app.Application.ActivityLifecycleCallbacks {

    public ActivityLifecycleForwarder() {
    }

    /**
     * Called back by OS when activity instance is destroyed.
     */
    @Override
    public final void onActivityDestroyed(android.app.Activity activity) {
        // not implemented
    }

    /**
     * Called back by OS when activity instance is paused.
     */
    @Override
    public final void onActivityPaused(android.app.Activity activity) {
        // Pause and resume are forwarded with the activity instance only.
        Bootstrap.onActivityPaused(activity);
    }

    /**
     * Called back by OS when activity instance is resumed.
     */
    @Override
    public final void onActivityResumed(android.app.Activity activity) {
        Bootstrap.onActivityResumed(activity);
    }

    /**
     * Called back by OS when activity is about to save it's instance state
     */
    @Override
    public final void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
        // not implemented
    }

    /**
     * Called back by OS when activity is started
     */
    @Override
    public final void onActivityStarted(android.app.Activity activity) {
        // not implemented
    }

    /**
     * Called back by OS when activity is stopped
     */
    @Override
    public final void onActivityStopped(android.app.Activity activity) {
        // Maps to Bootstrap.onActivityStop. Start, destroy and save-state events are not
        // forwarded.
        Bootstrap.onActivityStop(activity);
    }

    @Override
    public final void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
        // Forwards creation for every activity; the state bundle is not passed on.
        Bootstrap.onActivityCreated(activity);
    }
}
