/*
 * Handles the server's answer for one batch of in-memory events. Success resets the shared
 * Dispatcher's retry delay, failure writes the batch payload to disk, and completion clears the
 * flushing flag.
 */
package com.lanviza.event;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

final class BatchCallback extends ResponseHandler {

	private String payload;
	private Dispatcher eventManager;

	public BatchCallback(Dispatcher manager, String payload) {
		this.eventManager = manager;
		this.payload = payload;
	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);
		eventManager.retryDelayMs = 1000;
	}

	@Override
	public final void onComplete() {
		super.onComplete();
		eventManager.flushing = false;
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);

		Log.v("TESTFAIRYSDK", "Failed to send some events over the wire, saving to disk");
		String token = eventManager.settings != null ? eventManager.settings.getKey() : Dispatcher.ANONYMOUS_TOKEN;
		eventManager.saveToDisk(token, payload);
		// Doubles the wait between uploader passes up to a 15000 ms cap, so a run of failures
		// gives 2000, 4000, 8000, then 15000.
		eventManager.retryDelayMs = Math.min(2 * eventManager.retryDelayMs, 15000);
	}
}
