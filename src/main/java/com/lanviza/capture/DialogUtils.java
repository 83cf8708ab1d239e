/*
 * Offers static dialog helpers, one dismissing a dialog while swallowing any exception and one
 * building an AlertDialog.Builder themed for the running API level, and as an instance serves as
 * the completion callback for a GL frame read. GlReadTask calls drawBitmap or logMessage on the GL
 * thread; both set owner.done under owner.lock and notify, which ends the wait in the overlay's
 * onDraw. Instances made with the no-argument constructor have no owner or canvas, so those two
 * methods need the two-argument constructor.
 */
package com.lanviza.capture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;

public class DialogUtils {

	GlSurfaceOverlay owner;
	Canvas canvas;

	public DialogUtils() {

	}

	DialogUtils(GlSurfaceOverlay owner, Canvas canvas) {
		this.owner = owner;
		this.canvas = canvas;
	}

	/**
	 * Dismisses the given dialog, ignoring any exception.
	 *
	 * @param dialog
	 *            the dialog
	 */
	public static void dismissDialog(DialogInterface dialog) {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception ex) {
				//
			}
		}
	}

	/**
	 * Creates a dialog builder with a dialog theme matching the API level.
	 *
	 * @param activity
	 */
	@SuppressWarnings("deprecation")
	public static AlertDialog.Builder createDialogBuilder(final Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Dialog));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog));
		} else {
			return new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
		}
	}

	public void drawBitmap(final Bitmap bitmap) {
		canvas.drawBitmap(bitmap, new Matrix(), new Paint());

		synchronized (owner.lock) {
			owner.done = true;
			owner.lock.notify();
		}

	}

	public void logMessage(final String message) {
		Log.d("TESTFAIRYSDK", message);

		synchronized (owner.lock) {
			owner.done = true;
			owner.lock.notify();
		}
	}

}
