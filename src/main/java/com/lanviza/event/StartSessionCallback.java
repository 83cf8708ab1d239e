package com.lanviza.event;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's reply to starting an anonymous session. "ok" renames that token's files and
 * continues. "fail" stops, and code 101 also deletes every anonymous file.
 */
final class StartSessionCallback extends ResponseHandler {
	private BackgroundUploader uploader;
	private String token;

	public StartSessionCallback(BackgroundUploader bgup, String anonTok) {
		super();
		uploader = bgup;
		token = anonTok;
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);

		Log.v("TESTFAIRYSDK","Background uploader start session received: " + response);

		try {
			JSONObject objResp = new JSONObject(response);
			// A missing "status" throws JSONException, which the catch below turns into failed.
			String mode = objResp.getString("status");

			if (mode != null && ( mode.equals("ok") )) {

				// server is letting us create a session and assigned a new token -- map new token
				// to anonymous, then mark all files that use this token as ready to attach them

				String validToken = objResp.getString("sessionToken");
				// Renaming happens before the post, so the head file no longer starts with
				// "anonymous-" and takes the uploadFile path.
				renameEventFiles(validToken);

				uploader.handler.post(uploader.uploadTask);

			} else if (mode != null && ( mode.equals("fail") )) {

				Log.i("TESTFAIRYSDK","Background uploader will not start a session");

				// A missing "code" also throws JSONException, so failed is set either way.
				if (objResp.getInt("code") == 101)
					deleteAnonymousFiles();

				uploader.failed = true;

			} else {
				Log.e("TESTFAIRYSDK","Background uploader could not connect to server to start a session");
				uploader.failed = true;
			}

		} catch (JSONException e) {
			Log.e("TESTFAIRYSDK", "Background uploader could not parse json"+ e);
			uploader.failed = true;
		}

	}

	@Override
	public final void onFailure(Throwable e, String response) {
		super.onFailure(e,response);
		Log.e("TESTFAIRYSDK","Could not start session: " + response , e);
		uploader.failed = true;
	}

	private void deleteAnonymousFiles() {
		int dDeletedFilesNumber = 0;
		int dDeletedFilesSize = 0;
		synchronized(uploader.queueLock) {
			Iterator it = uploader.pendingFiles.iterator();
			while (it.hasNext()) {
				File file = (File) it.next();

				// Matches any name containing "anonymous", not only this token, so files of every
				// anonymous session are removed.
				if (file.getName().contains("anonymous")) {
					dDeletedFilesSize += file.length();
					dDeletedFilesNumber ++;
					file.delete();
					it.remove();
				}
			}
		}

		Log.d("TESTFAIRYSDK", dDeletedFilesNumber + " files was deleted (total size : " + dDeletedFilesSize + ")" );
		uploader.pendingBytes = uploader.pendingBytes - dDeletedFilesSize;
	}

	/**
	 * Rewrites only the token part and keeps the sequence suffix. For example,
	 * lanviza-events.anonymous-5.000003 becomes lanviza-events.<serverToken>.000003.
	 */
	private void renameEventFiles(String serverToken) {
		Log.v("TESTFAIRYSDK","Associating anonymous token " + token + " with server token " + serverToken);

		synchronized(uploader.queueLock) {

			// go through list of cached files, map new token to anonymous
			String matchPattern = "lanviza-events." + token + ".";
			for (int it = 0; it < uploader.pendingFiles.size(); ++it) {
				// re-map all events belonging to this anonymous token
				File f = (File) uploader.pendingFiles.elementAt(it);
				if (f.getName().startsWith(matchPattern)) {
					String newPath = f.getParent() + "/lanviza-events." + serverToken + "." + f.getName().substring(matchPattern.length());
					Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + newPath);
					f.renameTo( new File(newPath) );

					uploader.pendingFiles.remove(it);
					// The entry is replaced in the same slot, so the queue order does not change.
					uploader.pendingFiles.add(it,new File(newPath));
				}
			}
		}
	}
}
