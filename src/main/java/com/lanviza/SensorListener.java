/*
 * Sets up shake detection with a FeedbackPromptTask listener and opens ProvideFeedbackActivity on
 * request. The constructor first checks that the activity resolves in this app; if it does not, it
 * logs an error and returns early, leaving the detector, session info and options unset.
 * register() attaches the detector to the accelerometer. openFeedback() starts the activity with
 * the settings, session duration, email verification option and session data as extras.
 */
package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.lifecycle.SessionInfo;
import com.lanviza.net.ViewUtils2;
import com.lanviza.options.FeatureOptions;
import com.lanviza.utils.WindowManagerAccess;

import java.util.List;

public class SensorListener {
	ShakeDetector shakeDetector;
	/**
	 * The dialog button handlers each get this instance so they can call back into it.
	 */
	AlertDialog dialog;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnCancelListener cancelListener;
	SessionInfo sessionInfo;
	FeatureOptions options;

	public SensorListener() {}

	public SensorListener(Context context, SessionInfo sessionInfo, FeatureOptions options) {
		positiveListener = new PositiveButtonListener(this);
		negativeListener = new NegativeButtonListener(this);
		cancelListener = new CancelButtonListener(this);

		Intent intent = new Intent(context, ProvideFeedbackActivity.class);
		PackageManager packageManager = context.getPackageManager();
		// An empty result means the explicit intent resolves to nothing, i.e. the activity is not
		// declared in the manifest.
		List<ResolveInfo> feedbackActivity = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		boolean isFeedbackActivityIntentSafe = feedbackActivity.size() > 0;

		if (!isFeedbackActivityIntentSafe) {
			Log.e("TESTFAIRYSDK", "ProvideFeedbackActivity is not listed in your Manifest, Feedback will not be available. Please add <activity android:name=\"com.lanviza.activities.ProvideFeedbackActivity\"/>");
			return;
		}

		this.shakeDetector = new ShakeDetector();
		this.shakeDetector.setListener(new FeedbackPromptTask(this, sessionInfo));

		this.sessionInfo = sessionInfo;
		this.options = options;
	}

	void openFeedback() {
		// If findActivity yields no activity for the current window views, feedback is skipped
		// without notice.
		Activity activity = ViewUtils2.findActivity(WindowManagerAccess.getViews());

		if (activity != null) {
			// Duration is in seconds as a float, e.g. a session started 90500 ms ago gives 90.5.
			float duration = (System.currentTimeMillis() - sessionInfo.getStartTime()) / 1000f;
			Intent intent = new Intent(activity, ProvideFeedbackActivity.class);
			intent.putExtra(ApiMethods.EXTRA_SETTINGS, sessionInfo.getSettings().getValue());
			intent.putExtra(ApiMethods.EXTRA_DURATION, duration);
			intent.putExtra(ApiMethods.EXTRA_OPTIONS, options.isTesterEmailVerifyNeeded());
			intent.putExtra(ApiMethods.EXTRA_DATA, sessionInfo.getData().toString());
			activity.startActivity(intent);
		}
	}

	/**
	 * Requires the constructor to have passed the manifest check, since shakeDetector is null
	 * otherwise.
	 */
	public final void register(SensorManager sensorManager) {
		sensorManager.registerListener(
				shakeDetector,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}
}
