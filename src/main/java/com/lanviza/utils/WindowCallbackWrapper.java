package com.lanviza.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;
import com.lanviza.options.FeatureOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Replaces an Activity window's callback, reports key and touch events to the dispatcher, and
 * forwards every call to the original callback.
 */
public final class WindowCallbackWrapper implements Window.Callback {

	// Event ids
	private static final int ACTION_DOWN_TYPE	= 0;
    private static final int EVENT_KEY_TYPE		= 1;
	
	/**
	 * Static, so it applies to all installed wrappers at once.
	 */
	private static boolean enabled;
	
	public static void enable() {
		enabled = true;
	}
	
	public static void disable() {
		enabled = false;
	}

	private final Dispatcher listener;
	private final FeatureOptions settings;
	private final Window.Callback delegate;
	
	private static final WeakHashMap wrappedWindows = new WeakHashMap();

	private void sendEvent(Map event) {
        // Events are sent only while the flag is false; enable() stops reporting.
        if(enabled) {
        	return;
        }

		// Every key and touch event goes out with type 3; the "t" field tells them apart.
		final Event e = new Event(3, event);
		listener.addEvent(e);
	}

	/**
	 * Only views whose context is an Activity are wrapped; the map ensures a window is wrapped
	 * once even when several of its views are passed. The weak keys let destroyed windows be
	 * collected.
	 */
	public static void install(View[] views, Dispatcher l, FeatureOptions f) {
		// Find views and install callback wrappers
		int i = 0;
		while (i < views.length) {
			View view = views[i++];
            Context context = view.getContext();
			if (context instanceof Activity) {
				Window window = ((Activity) context).getWindow();
				if (!wrappedWindows.containsKey(window)) {
                    Window.Callback callback = window.getCallback();
					WindowCallbackWrapper wrapper = 
						new WindowCallbackWrapper(l, f, callback);
					wrappedWindows.put(window, wrapper);
					window.setCallback(wrapper);
				}
			}
		}
	}

    private WindowCallbackWrapper(Dispatcher l, FeatureOptions f, Window.Callback callback) {
        listener = l;
		settings = f;
		delegate = callback;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        try {
            final int action = keyEvent.getAction();
            final int code = keyEvent.getKeyCode();
            Map event = new HashMap(4);
            event.put("t", EVENT_KEY_TYPE);
            event.put("act", action);
            event.put("kc", code);

            sendEvent(event);
        } catch (Exception discard) {
        }

		// Always forwarded, even if building or sending the event failed, so the app still gets
		// its input.
		return delegate.dispatchKeyEvent(keyEvent);
	}

	@Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
		return delegate.dispatchKeyShortcutEvent(keyEvent);
	}

	/**
	 * Called when the user touches the screen. Reports the touch,
	 * scaled, as an event before passing it on.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        try {
            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();
            // Raw screen coordinates are multiplied by the configured scale and truncated, e.g.
            // 101.7 at scale 0.5 gives 50.
            int xi = (int) (x * settings.getVideoScale());
            int yi = (int) (y * settings.getVideoScale());

            Map event = new HashMap(4);
            event.put("t", ACTION_DOWN_TYPE);
            event.put("act", motionEvent.getAction());
            event.put("x", xi);
            event.put("y", yi);
            sendEvent(event);
        } catch (Exception discard) {
        }

		return delegate.dispatchTouchEvent(motionEvent);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
		return delegate.dispatchTrackballEvent(motionEvent);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
		return delegate.dispatchGenericMotionEvent(motionEvent);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return delegate.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View onCreatePanelView(int feature) {
		return delegate.onCreatePanelView(feature);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return delegate.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return delegate.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return delegate.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return delegate.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onWindowAttributesChanged(android.view.WindowManager.LayoutParams attrs) {
		delegate.onWindowAttributesChanged(attrs);
	}

	@Override
	public void onContentChanged() {
		delegate.onContentChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		delegate.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAttachedToWindow() {
		delegate.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		delegate.onDetachedFromWindow();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		delegate.onPanelClosed(featureId, menu);
	}

	@Override
	public boolean onSearchRequested() {
		return delegate.onSearchRequested();
	}

	@Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
		return delegate.onSearchRequested(searchEvent);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		// ActionMode callbacks exist from API 11; below it nothing is forwarded.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			return delegate.onWindowStartingActionMode(callback);
		else
			return null;
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		return delegate.onWindowStartingActionMode(callback, type);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		if (android.os.Build.VERSION.SDK_INT >= 11)
			delegate.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		if (android.os.Build.VERSION.SDK_INT >= 11)
			delegate.onActionModeFinished(mode);
	}
}
