/*
 * Handles the server's answer for one event file saved on disk. Success deletes the file, failure
 * puts its path back at the head of savedFiles so it is retried next, and both adjust the shared
 * retry delay.
 */
package com.lanviza.event;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

import java.io.File;

final class FileCallback extends ResponseHandler {

	private String name;
	private Dispatcher eventManager;

	FileCallback(Dispatcher manager, String persistentFile) {
		this.eventManager = manager;
		this.name = persistentFile;
	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);
		Log.v("TESTFAIRYSDK", "Successfully sent " + name + " over the wire");
		(new File(name)).delete(); // remove file
		
		eventManager.retryDelayMs = 1000;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		Log.v("TESTFAIRYSDK", "Failed to send " + name + " over the wire, adding back to queue");
		super.onFailure(error, content);

		// Locked because the uploader thread reads and removes savedFiles entries under the same
		// queueLock.
		synchronized (eventManager.queueLock){
			// add file back at top of "saved events" queue
			eventManager.savedFiles.add(0, name);
		}

		eventManager.retryDelayMs = Math.min(2 * eventManager.retryDelayMs, 15000);
	}

	@Override
	public final void onComplete() {
		super.onComplete();
		eventManager.flushing = false;

	}
}
