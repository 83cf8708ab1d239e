/*
 * Sends event files queued in the app's files directory to the server, one file per handler step.
 * The constructor collects files accepted by a PrefixFilenameFilter built from the event prefix,
 * sorts them by modification time and starts a minimum-priority HandlerThread. scheduleUpload
 * posts UploadTask, which removes the queue head and calls dispatchFile. An "anonymous-" token
 * first asks the server to start a session, while other tokens need an endpoint from a resume
 * request before uploadFile passes the file text to sendGzipData. The callback classes share
 * pendingFiles, queueLock, endpoints, handler and failed with this class, and post UploadTask
 * again to move the queue on.
 */
package com.lanviza.event;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.AppSettings;
import com.lanviza.capture.FileHelper;
import com.lanviza.http.FormData;
import com.lanviza.lifecycle.SessionInfo;
import com.lanviza.net.NetworkState;
import com.lanviza.net.ServerApi;
import com.lanviza.utils.PrefixFilenameFilter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Uploads event files left in the app's files directory, one file per step on a low-priority
 * handler thread. Files are named lanviza-events.<token>.<suffix>, and the token decides how
 * each file is sent.
 */
public class BackgroundUploader {

	private static final String FILE_PREFIX = "lanviza-events";

	private File persistentPath;

	/**
	 * Queue of File objects, oldest first after loading; UploadTask and the callbacks add and
	 * remove entries under queueLock.
	 */
	Vector pendingFiles = new Vector(); // list of File
	/**
	 * Sum of file lengths found at load; StartSessionCallback subtracts the size of the anonymous
	 * files it deletes.
	 */
	long pendingBytes = 0;
	long sentBytes = 0;
	final Object queueLock = new Object();

	Handler handler;
	JSONObject sessionMetadata;
	SessionInfo settings;

	/**
	 * Set by the session callbacks when a start, a resume or a JSON parse fails; nothing in this
	 * class clears it.
	 */
	boolean failed = false;

	/**
	 * Maps a session token to the endpoint address from a resume reply; uploadFile sends only for
	 * tokens that have an entry.
	 */
	HashMap endpoints = new HashMap();

	public BackgroundUploader(Context context, SessionInfo sessionInfo) {

		sessionMetadata = sessionInfo.getMetadata();

		settings = sessionInfo;

		persistentPath = context.getFilesDir();

		Log.d("TESTFAIRYSDK","BackgroundUploader: persistentPath=" + persistentPath);

		// handler is created only when getFilesDir returns a path; scheduleUpload and the
		// callbacks post to it, so they rely on that.
		if (persistentPath != null) {
			loadPendingFiles();

			HandlerThread thread = new HandlerThread("lanviza-background-uploader", Thread.MIN_PRIORITY);
			thread.start();
			handler = new Handler(thread.getLooper());
		}
	}


	public final int pendingCount() {
		return pendingFiles.size();
	}


	private long getSentBytes() {
		return sentBytes;
	}


	private long getPendingBytes() {
		return pendingBytes;
	}

	/**
	 * A single UploadTask instance; scheduleUpload and the callbacks post this same object, and
	 * each run moves one file.
	 */
	Runnable uploadTask = new UploadTask(this);

	public final void scheduleUpload() {
		// 2 seconds after launch, check for any pending requests
		handler.postDelayed(uploadTask, 1000 * 2);
	}


	private Comparator fileComparator = new FileAgeComparator(this);
	private File[] sortFiles(File[] files) {

		// If the sort throws, for example when a modification time changes mid-sort, the names and
		// times are logged and the array is returned in whatever order it then has.
		try {
			Arrays.sort(files, fileComparator);
		} catch (Exception e) {
			Log.e("TESTFAIRYSDK","Exception while sorting these files:");
			for (File file : files) {
				Log.e("TESTFAIRYSDK","     " + file.getAbsolutePath() + " @ " + file.lastModified());
			}
		}
		return files;
	}

	private void loadPendingFiles() {
		File[] files = persistentPath.listFiles(new PrefixFilenameFilter(FILE_PREFIX));

		// listFiles returns null when the path is not a readable directory; the queue and counters
		// then keep their initial values.
		if (files == null)
			return;

		files = sortFiles(files);

		pendingFiles = new Vector();

		long total = 0;
		for (File file : files) {
			Log.d("TESTFAIRYSDK","Found file: " + file + ": " + file.length() + " bytes");
			total += file.length();
			pendingFiles.add(file);
		}

		Log.v("TESTFAIRYSDK","Total of " + total + " bytes are waiting to be sent");
		sentBytes = 0;
		pendingBytes = total;

	}


	private boolean isQueueEmpty() {
		return pendingFiles.size() == 0;
	}

	private boolean isFailed() {
		return failed;
	}

	/**
	 * Takes the text between "lanviza-events." and the next dot. For example
	 * ".../lanviza-events.abc.000004" gives "abc". It returns null when the prefix or the
	 * closing dot is missing.
	 */
	private static String parseToken(File file) {
		String path = file.getAbsolutePath();
		int start = path.lastIndexOf("/" + FILE_PREFIX + ".");
		if (start >= 0) {
			// skip the leading "/" and the trailing "."
			start = start + FILE_PREFIX.length() + 2;
			int end = path.indexOf('.',start);
			if (end > 0)
				return path.substring(start,end);
		}

		Log.e("TESTFAIRYSDK","Could not parse token from " + path);
		return null;
	}

	private void uploadAnonymousFile(File first) {
		String token = parseToken(first);

		// The token has the form "anonymous-<start>", so dropping the ten-character prefix leaves
		// the start time; "anonymous-5000" gives "5000", and a non-numeric rest makes Long.valueOf
		// throw.
		String anonymousStart = token.substring("anonymous-".length());
		Log.v("TESTFAIRYSDK","Found an anonymous disk event file to be uploaded: " + token + ", with start time " + anonymousStart);
		long anonymousSessionStartTime = Long.valueOf(anonymousStart);

		File last = findFileByToken(token);
		if (last == null)
			last = first;

		long anonymousSessionDuration = last.lastModified();
		if (anonymousSessionDuration > 0)
			anonymousSessionDuration = anonymousSessionDuration - anonymousSessionStartTime;
		else
			anonymousSessionDuration = 0;

		// ask server for a new token
		AppSettings options = settings.getData();
		String appToken = AppSettings.getTesterId() + "-" + options.getProjectId() + "-" + options.getBuildId() + "-" + options.getSecret();

		FormData data = new FormData();
		data.add(ApiMethods.APP_TOKEN, appToken);
		data.add(ApiMethods.ANONYMOUS_SESSION_START_TIME, anonymousStart);
		data.add("duration", String.valueOf(anonymousSessionDuration));
		data.add(ApiMethods.SESSION_METADATA, sessionMetadata.toString());
		data.add(ApiMethods.PLATFORM, String.valueOf(2));
		data.add("isOffline", "1");
		data.add("wifi", NetworkState.isWifiConnected() ? "on" : "off");
		data.add(ApiMethods.SDK_VERSION, "20160307-2da0b59c");

		// push anonymous token to the top of the queue
		synchronized(queueLock) {
			pendingFiles.add(0, first);
		}

		ServerApi api = new ServerApi(options.getServerEndpoint());

		api.requestWithTimeout(data, new StartSessionCallback(this,token));
	}

	private long computeAge(long anonymousSessionStartTime, File first, String token) {
		// calculate duration as the difference between the last file
		// of this token in the queue and the session start time
		File last = null;
		for (int it = pendingFiles.size() - 1; it >= 0; --it) {
			String sameToken = parseToken((File) pendingFiles.get(it));
			if (sameToken.equals(token)) {
				last = (File) pendingFiles.get(it);
				break;
			}
		}

		if (last == null)
			last = first;

		long anonymousSessionDuration = last.lastModified();
		if (anonymousSessionDuration > 0)
			anonymousSessionDuration = anonymousSessionDuration - anonymousSessionStartTime;
		else
			anonymousSessionDuration = 0;

		return anonymousSessionDuration;
	}

	/**
	 * Scans from the tail, so with the queue sorted oldest first it returns the newest queued file
	 * carrying the token, or null when none does.
	 */
	private File findFileByToken( String token ) {

	    // find and return the last file in the queue matching this token
		for (int it = pendingFiles.size() - 1; it >= 0; --it) {
			String sameToken = parseToken((File) pendingFiles.get(it));
			if (sameToken.equals(token)) {
				return (File) pendingFiles.get(it);
			}
		}

		return null;
	}

	/**
	 * Works in two passes for a token. An unknown token triggers a resume request and returns
	 * without sending. ResumeSessionCallback then stores the endpoint, puts the file back at the
	 * head and reposts uploadTask, so the next call finds the endpoint and sends.
	 */
	final void uploadFile( File file ) throws IOException {
	    String token = parseToken(file);

		if (!endpoints.containsKey(token)) {

			Log.d("TESTFAIRYSDK","Resuming session for token " + token);

			// ask server for endpoint address for this session token
			FormData data = new FormData();
			data.add("sessionToken", token);

			AppSettings options = settings.getData();
			ServerApi api = new ServerApi(options.getServerEndpoint());

			api.requestKey(data, new ResumeSessionCallback(this,token, file));

			return;
		}

		String endpoint = (String) endpoints.get(token);
		String rawDataString = FileHelper.readFileText(file);

		Log.v("TESTFAIRYSDK","Sending persistent file to endpoint " + endpoint);

		ServerApi api = new ServerApi(endpoint);

		// On success SendFileCallback adds the length to sentBytes, deletes the file and posts the
		// next step.
		api.sendGzipData("20160307-2da0b59c", token, rawDataString, new SendFileCallback(this,file));
	}

	/**
	 * Chooses the path for one file that UploadTask has already removed from the queue: anonymous
	 * tokens start a session, and every other token goes to uploadFile.
	 */
	void dispatchFile( File first ) {

		try {
			String token = parseToken(first);

			if ( token.startsWith("anonymous-")) {

				// if this is a new session, anonymousSessionStartTime is
				// the time of the beginning of the initial session

				String anonymousStart = token.substring("anonymous-".length());
				Log.v("TESTFAIRYSDK","Found an anonymous disk event file to be uploaded: " + token + ", with start time " + anonymousStart);
				long anonymousSessionStartTime = Long.valueOf(anonymousStart);

				// first is no longer queued, so a session with a single file falls back to first
				// itself.
				File last = findFileByToken(token);
				if (last == null)
					last = first;

				// The duration runs from the session start to the last write of the newest file.
				// With start 5000 and lastModified 65000 it is 60000 ms; a lastModified of 0, as
				// for a missing file, gives 0.
				long anonymousSessionDuration = last.lastModified();
				if (anonymousSessionDuration > 0)
					anonymousSessionDuration = anonymousSessionDuration - anonymousSessionStartTime;
				else
					anonymousSessionDuration = 0;

				// ask server for a new token
				AppSettings options = settings.getData();
				String appToken = AppSettings.getTesterId() + "-" + options.getProjectId() + "-" + options.getBuildId() + "-" + options.getSecret();

				FormData data = new FormData();
				data.add(ApiMethods.APP_TOKEN, appToken);
				data.add(ApiMethods.ANONYMOUS_SESSION_START_TIME, anonymousStart);
				data.add("duration", String.valueOf(anonymousSessionDuration));
				data.add(ApiMethods.SESSION_METADATA, sessionMetadata.toString());
				data.add(ApiMethods.PLATFORM, String.valueOf(2));
				data.add("isOffline", "1");
				data.add("wifi", NetworkState.isWifiConnected() ? "on" : "off");
				data.add(ApiMethods.SDK_VERSION, "20160307-2da0b59c");

				// push anonymous token to the top of the queue
				synchronized (queueLock) {
					// Putting first back at the head lets StartSessionCallback rename it with the
					// server token and post uploadTask, which then takes it through uploadFile's
					// resume and send passes.
					pendingFiles.add(0, first);
				}

				ServerApi api = new ServerApi(options.getServerEndpoint());
				api.requestWithTimeout(data, new StartSessionCallback(this, token));

			} else {
				uploadFile(first);
			}

		} catch( Throwable t ) {
			// Any error for this file is only logged; the file is not returned to the queue here
			// and no further step is posted.
			Log.e("TESTFAIRYSDK","Exception while reading " + first.getAbsolutePath(),t);
		}

	}
}
