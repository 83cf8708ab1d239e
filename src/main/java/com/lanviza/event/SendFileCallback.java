/*
 * After a file is sent, adds its length to sentBytes, deletes it and posts uploadTask after 1 ms
 * so the next queued file goes out. On failure it only logs, and no step is posted from here.
 */
package com.lanviza.event;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

import java.io.File;

final class SendFileCallback extends ResponseHandler {
	private BackgroundUploader uploader;
	private File file;

	public SendFileCallback(BackgroundUploader bgup, File toSend) {
		super();
		uploader = bgup;
		file = toSend;
	}

	@Override
	public final void onSuccess(String response) {
		Log.d("TESTFAIRYSDK","Success sending events to server, continuing to next file in queue");
		super.onSuccess(response);
		uploader.sentBytes = uploader.sentBytes + file.length();
		file.delete();
		uploader.handler.postDelayed(uploader.uploadTask,1);
	}

	@Override
	public final void onFailure(Throwable e, String response) {
		super.onFailure(e,response);
		Log.e("TESTFAIRYSDK","Could not send " + file.getAbsolutePath() + " to server endpoint");
	}
}
