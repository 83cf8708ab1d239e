/*
 * Writes error messages to the Android log under the given tag.
 */
package com.elterix.mobile.sdk.utils;

import android.util.Log;

public class LogUtils {
	public static void logError(String tag, String message) {
		Log.e(tag, message);
	}
}
