package com.lanviza.event;

import android.util.Log;

import com.lanviza.capture.FileHelper;
import com.lanviza.net.NetworkState;
import com.lanviza.options.FeatureOptions;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background loop that moves queued events either to the server or to disk, one step per pass,
 * then sleeps for the dispatcher's current retry delay.
 */
final class EventUploader extends Thread {

	// When set to true, will cause the background thread to exit on next pass
	private boolean stopped = false;

	// When set to true, will force a flush of current event queue on next pass
	private boolean flushRequested = false;

	private Dispatcher eventManager;

	public EventUploader(Dispatcher manager) {
		super("lanviza-event-manager");
		eventManager = manager;
	}

	/**
	 * Sends one saved file; its token is parsed from the file name, so the file goes out under the
	 * session it was saved for.
	 */
	private void uploadPersistentFile(String persistentFile){
		try {
			File file = new File(persistentFile);
			String payload = FileHelper.readFileText(file);
			String token = Dispatcher.parseToken(persistentFile);
			// Set before the request so the run loop skips its passes until the callback's
			// onComplete clears the flag.
			eventManager.flushing = true;

			eventManager.httpClient.sendGzipData("20160307-2da0b59c", token, payload, new FileCallback(eventManager, persistentFile));
		} catch(Exception e){
			// No callback will fire after a failed read or send, so the flag must be cleared here
			// or the loop would stay idle.
			eventManager.flushing = false;
			Log.e("TESTFAIRYSDK", "Exception while reading persistent file " + persistentFile, e);
		}
	}



	private void sendBatch(List batch){

		try {

			if (batch.size() == 0) return;

			JSONArray jsonEvents = Dispatcher.toJsonArray(batch);

			JSONObject rootJson = new JSONObject();
			rootJson.put("events", jsonEvents);
			String payload = rootJson.toString();

			// Without settings there is no token to send under, so the batch is kept on disk under
			// the anonymous token.
			if (eventManager.settings == null){
				Log.v("TESTFAIRYSDK", "Session has not been started, saving this batch to disk under token " + Dispatcher.ANONYMOUS_TOKEN);
				eventManager.saveToDisk(Dispatcher.ANONYMOUS_TOKEN, payload);
				return;
			}

			eventManager.flushing = true;
			BatchCallback callback = new BatchCallback(eventManager, payload);

			eventManager.httpClient.sendGzipData("20160307-2da0b59c", eventManager.settings.getKey(), payload, callback);
		} catch (Exception e){

			Log.e("TESTFAIRYSDK", "Failed to send events over the wire", e);
			// Same reason as in uploadPersistentFile: without this the loop would never resume.
			eventManager.flushing = false;
		}
	}



	/**
	 * Offline path: drains up to 50 events into one file instead of sending them; a flush request
	 * forces a smaller batch.
	 */
	private void saveBatchToDisk() {

		try {

			List batch = null;

			synchronized (eventManager.queueLock){
				// Below 50 events and with no flush requested, nothing is drained and the pass
				// does no work.
				if (flushRequested || eventManager.pendingEvents.size() >= 50){

					Log.d("TESTFAIRYSDK", "There are " + eventManager.pendingEvents.size() + " events in memory, sending out a batch of 50");
					flushRequested = false;

					batch = eventManager.drainBatch(50);
				}
			}

			if (batch != null){

				JSONArray jsonEvents = Dispatcher.toJsonArray(batch);

				JSONObject rootJson = new JSONObject();
				rootJson.put("events", jsonEvents);
				String payload = rootJson.toString();

				// If there's no session ID yet, save under the anonymous token
				String token = eventManager.settings != null ? eventManager.settings.getKey() : Dispatcher.ANONYMOUS_TOKEN;
				eventManager.saveToDisk(token, payload);
			}
		} catch (Exception e){

			Log.e("TESTFAIRYSDK", "Failed to save events to disk", e);
		}
	}



	/**
	 * Order matters: spill to disk first, then send saved files oldest first, and only when none
	 * remain send events from memory.
	 */
	private void processQueue(){

		// if there are too many events in memory, we need to release some of them, so write the batch to disk
		synchronized (eventManager.queueLock){
			// While files wait to be sent, memory events cannot go out, so each pass moves 50 of
			// them to disk to bound memory.
			if (eventManager.savedFiles.size() > 0 && eventManager.pendingEvents.size() >= 50){
				// too many events to hold in memory and can't send out because there are persistent files...
				Log.v("TESTFAIRYSDK", "There are some events in memory, but there are still unflushed persistent files");
				try {
					List batch = eventManager.drainBatch(50);
					JSONArray jsonEvents = Dispatcher.toJsonArray(batch);
					JSONObject rootJson = new JSONObject();
					rootJson.put("events", jsonEvents);
					String payload = rootJson.toString();

					// If there's no session ID yet, save under the anonymous token
					String token = eventManager.settings != null ? eventManager.settings.getKey() : Dispatcher.ANONYMOUS_TOKEN;

					eventManager.saveToDisk(token, payload);
				} catch (JSONException e) {
					Log.v("TESTFAIRYSDK", "JSON Exception while storing events on disk", e);
				}
			}
		}

		String persistentFile = null;

		if (eventManager.httpClient != null){
			// trying to resend persistent events, if they exist

			synchronized (eventManager.queueLock){
				if (eventManager.savedFiles.size() > 0){
					Log.d("TESTFAIRYSDK", "There are " + eventManager.savedFiles.size() + " files on disk, waiting to be sent");
					persistentFile = eventManager.savedFiles.get(0);
					// An anonymous file at the head blocks all sending, memory events included,
					// until updateFileTokens renames it.
					if (persistentFile.contains("anonymous")){
						Log.d("TESTFAIRYSDK", "Can't send anonymous file to the server, waiting to be renamed");
						return;
					}

					// Removed before upload; FileCallback puts it back at the head on failure.
					eventManager.savedFiles.remove(0);
				}
			}

			if (persistentFile != null){
				eventManager.uploading = true;
				uploadPersistentFile(persistentFile);
				return;
			}
		}

		List batch = null;
		synchronized (eventManager.queueLock){
			if (flushRequested || eventManager.pendingEvents.size() >= 50){

				Log.d("TESTFAIRYSDK", "There are " + eventManager.pendingEvents.size() + " events in memory, sending out a batch of 50");
				flushRequested = false;

				batch = eventManager.drainBatch(50);
			}
		}
		if (batch != null){

			// Reaching a memory batch means the disk backlog has been drained.
			if (eventManager.uploading) {
				eventManager.uploading = false;
				Log.d("TESTFAIRYSDK", "All persistent events from disk have been sent to server");
			}
			sendBatch(batch);
		} else {
			return;
		}
	}

	/**
	 * The flag is set outside the lock; the lock only guards the size read.
	 */
	public final void requestFlush(){
		flushRequested = true;
		synchronized (eventManager.queueLock){
			Log.d("TESTFAIRYSDK", "Forcing a flush of all " + eventManager.pendingEvents.size() + " events that are in memory");
		}
	}

	/**
	 * An interrupt does not end the thread; only the stopped flag does.
	 */
	private static void sleepQuietly(long ms){
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// silently ignore
		}
	}

	@Override
	public final void run() {
		Log.d("TESTFAIRYSDK", "Starting event uploader background thread");
		long sleep;

		while (!stopped) {

			// Only one request is in flight at a time.
			if (!eventManager.flushing){

				FeatureOptions options = eventManager.listener;

				// An offline option without Wi-Fi counts the same as offline mode.
				if (eventManager.offlineMode || (options != null && options.isDataOnlyWifiEnabled() && !NetworkState.isWifiConnected())){
					saveBatchToDisk();
				} else {
					processQueue();
				}
			}

			// Reread each pass because the callbacks change it after every send.
			sleep = eventManager.retryDelayMs;
			sleepQuietly(sleep);
		}
	}

	private void stopUploader(){
		stopped = true;
	}

	/**
	 * This method will go over the names of all persistent files that should
	 * exist in memory/disk, and rewrite them with a new name using the new
	 * session token instead of the anonymous one
	 *
	 * @param token the new session token
	 */
	public final void updateFileTokens(String token){

		Log.v("TESTFAIRYSDK", "Update saved file names with new token (" + token + ")");

		// Entries are replaced at the same index so the send order is kept.
		synchronized (eventManager.queueLock){

			for (int i = 0; i < eventManager.savedFiles.size(); i++){
				File file = null;
				String savedFile = eventManager.savedFiles.get(i);
				if (savedFile.contains("anonymous")){

					file = new File(savedFile);

					String[] parts = savedFile.split("\\.");
					String extension = parts[parts.length - 1];
					// The new name keeps the text after the last dot and swaps the token part for
					// the new token.
					String newName = file.getParent() + "/lanviza-events." + token + "." + extension;

					Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + newName);

					file.renameTo(new File(newName));

					eventManager.savedFiles.remove(i);
					eventManager.savedFiles.add(i, newName);
				}
			}
		}
	}
}
