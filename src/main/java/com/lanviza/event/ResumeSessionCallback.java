/*
 * Handles the server reply to a resume request for one token. On success it reads
 * "endpointAddress" from the JSON and stores it in the uploader's endpoints under the token. It
 * then puts the file back at the head of pendingFiles under queueLock, because UploadTask had
 * removed it, and posts uploadTask so that uploadFile now sends it. A JSON error or a failed
 * request sets uploader.failed instead.
 */
package com.lanviza.event;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

import java.io.File;

import org.json.JSONObject;

final class ResumeSessionCallback extends ResponseHandler {
	private BackgroundUploader uploader;
	private File file;
	private String token;

	public ResumeSessionCallback(BackgroundUploader bgup, String t, File f ) {
		super();

		uploader = bgup;
		file = f;
		token = t;
	}

	@Override
	public final void onSuccess(String response) {

		super.onSuccess(response);

		Log.e("TESTFAIRYSDK","Resumed session with token " + token + " => " + response);
		try {
			JSONObject jsonObject = new JSONObject(response);

			String endpoint = jsonObject.getString("endpointAddress");
			uploader.endpoints.put(token, endpoint);

			// now we have an endpoint so push file to
			// the top of the queue and schedule again
			synchronized(uploader.queueLock) {
				uploader.pendingFiles.add(0, file);
			}

			uploader.handler.post(uploader.uploadTask);

		} catch (Exception e) {
			Log.e("TESTFAIRYSDK","Failed to process json response",e);
			uploader.failed = true;
		}

	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);

		Log.e("TESTFAIRYSDK","Failed to start session " + content);

		uploader.failed = true;
	}
}
