package com.lanviza.event;

import android.util.Log;

import com.lanviza.Event;
import com.lanviza.SessionInfo;
import com.lanviza.capture.FileHelper;
import com.lanviza.net.ServerApi;
import com.lanviza.options.FeatureOptions;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Queues events and stores batches of them on disk.
 */
public final class Dispatcher {

	/**
	 * Fixed when the class loads. The number after "anonymous-" is the start time that
	 * BackgroundUploader later subtracts from the last file's modification time.
	 */
	static final String ANONYMOUS_TOKEN = "anonymous-" + System.currentTimeMillis();

	/**
	 * Must equal BackgroundUploader's prefix, which it uses to list files and parse tokens from
	 * their names.
	 */
	private static final String FILE_PREFIX = "lanviza-events";
	private static final int BATCH_SIZE = 50;
	private static final int MAX_STORED_BYTES = 10000;

	/**
	 * Events beyond this count are dropped silently in addEvent.
	 */
	private final static int MAX_PENDING_EVENTS = 256;

	private final static String EVENTS_LABEL = "events";

	private final static int FLUSH_INTERVAL_MS = 1000;

	private final static int SESSION_TIMEOUT_MS = 15000;

	File storagePath;

	Vector pendingEvents = new Vector();
	final Object queueLock = new Object();
	SessionInfo settings;
	FeatureOptions listener;
	ServerApi httpClient;

	private EventUploader flushThread = new EventUploader(this);

	private int retryCount;
	List<String> savedFiles = new Vector<String>();
	int fileSequence = 0;

	boolean flushing = false;

	private boolean stopped = false;

	int retryDelayMs = FLUSH_INTERVAL_MS;
	boolean uploading = false;
	boolean offlineMode = false;

	public Dispatcher() {
		// The flush thread starts before the session, storage path or server API are set.
		flushThread.start();
	}

	/**
	 * Tell the flush thread to upload pending events to lanviza
	 */
	public final void flush() {
		if (flushThread != null)
			flushThread.requestFlush();
	}

	public final void clearPending() {
		synchronized (queueLock) {
			pendingEvents.clear();
		}
	}

	/**
	 * once enabled, will remain on for the trace(!) of this session
	 */
	public final void enableOfflineMode() {
		Log.v("TESTFAIRYSDK", "Enabling offline-mode for this session");
		offlineMode = true;
		flush();
	}

	/**
	 * Sets the session whose key is used when flushing to the server
	 * 
	 * @param data
	 */
	public final void setSessionInfo(SessionInfo data) {
		settings = data;
	}

	/**
	 * Listen for track events and feedback from the dispatcher
	 * 
	 * @param eventListener
	 */
	public final void setFeatureOptions(FeatureOptions eventListener) {
		this.listener = eventListener;
	}

	public final void flushToServer() {
		// Does nothing until setSessionInfo has given a session.
		if (settings != null)
			flushThread.updateFileTokens(settings.getKey());
	}

	/**
	 * set a server api
	 * 
	 * @param serverApi
	 */
	public final void setServerApi(ServerApi serverApi) {
		this.httpClient = serverApi;
	}

	/**
	 * marks the dispatcher as stopped; later events are ignored
	 */
	public final void stop(boolean force) {
		// Only later addEvent calls are affected. Events already queued stay there.
		stopped = true;
	}

	/**
	 * set the path for writing to local storage
	 * 
	 * @param path
	 */
	public final void setStoragePath(File path) {
		storagePath = path;
	}

	private boolean isStopped() {
		return stopped;
	}

	/**
	 * Puts an event into the queue.
	 * 
	 * @param event
	 */
	public final void addEvent(Event event) {

		if (isStopped()) {
			// dispatcher is not running, no matter what we do, we cannot
			return;
		}

		synchronized (queueLock) {
			if (pendingEvents.size() < MAX_PENDING_EVENTS)
				pendingEvents.add(event);
		}
	}

	/**
	 * Convert a list of {com.lanviza.Event}s into a JSON array
	 * 
	 * @param items
	 *            List of events
	 * 
	 * @return JSONArray with all events in the list
	 * @throws JSONException
	 */
	static JSONArray toJsonArray(List items) throws JSONException {

		JSONArray arr = new JSONArray();

		Iterator it = items.iterator();

		while (it.hasNext()) {
			Event event = (Event) it.next();
			arr.put(event.toJson());
		}

		return arr;
	}

	/**
	 * Get a batch of events from the events queue
	 * 
	 * @param maxSize
	 */
	List drainBatch(int maxSize) {

		Vector items = new Vector(maxSize);

		synchronized (queueLock) {
			// Takes up to maxSize events from the head. A maxSize of 0 or less returns an empty
			// list.
			while (maxSize > 0 && pendingEvents.size() > 0) {
				Event event = (Event) pendingEvents.remove(0);
				items.add(event);
				maxSize--;
			}
		}

		return items;
	}

	/**
	 * @param token
	 *            LanviZa token for this session
	 * 
	 * @param data
	 *            Data to be saved locally
	 */
	void saveToDisk(String token, String data) {

		if (storagePath == null) {
			// storage was not defined yet? skip dump
			Log.v("TESTFAIRYSDK", "Cannot save events to disk, path is not defined");
			return;
		}

		// The sequence advances before the write, so a failed write leaves a gap in the numbering.
		fileSequence = fileSequence + 1;

		String fileToSave = storagePath.getAbsolutePath() + "/" + FILE_PREFIX + "." + token + "." + String.format("%06d", fileSequence);

		Log.v("TESTFAIRYSDK", "Writing " + data.length() + " bytes to disk at " + fileToSave);

		try {
			byte[] rawData = data.getBytes("UTF-8");
			FileHelper.writeFile(new File(fileToSave), rawData);
			Log.v("TESTFAIRYSDK", "Saved to disk " + data.getBytes().length + " bytes");

			synchronized (queueLock) {
				// Only paths that were written without an exception are recorded.
				savedFiles.add(fileToSave);
			}

		} catch (Exception e) {
			Log.e("TESTFAIRYSDK", "Could not save persistent data for token " + token, e);
		}
	}

	/**
	 * Returns the token for this file name
	 * 
	 * @param path
	 * @return
	 */
	static String parseToken(String path) {
		int start = path.lastIndexOf("/" + FILE_PREFIX + ".");
		if (start >= 0) {
			// skip the leading "/" and the trailing "."
			start = start + FILE_PREFIX.length() + 2;
			int end = path.indexOf('.', start);
			if (end > 0)
				return path.substring(start, end);
		}

		Log.e("TESTFAIRYSDK", "Could not parse token from " + path);
		return null;
	}
}
