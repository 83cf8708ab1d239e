/*
 * Handles the HTTP result of one screenshot upload. Success reports the value given at
 * construction to onSequence and ends the cycle. Failure notifies onRelease and marks the upload
 * for retry on the next due tick, keeping pendingResend.
 */
package com.lanviza.capture;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

final class SendCallback extends ResponseHandler {
    private ScreenshotTask owner;
    private int sequence;

    public SendCallback(ScreenshotTask screenshotTask, int i) {
        this.owner = screenshotTask;
        this.sequence = i;
    }

    @Override // com.lanviza.http.ResponseHandler
    public final void onFailure(Throwable th, String str) {
        super.onFailure(th, str);
        // The logged number is the task's current sequence, read at failure time.
        Log.d("TESTFAIRYSDK", "Failed to send screenshot # " + this.owner.sequence + ", Message: " + th.getMessage());
        this.owner.listener.onRelease();
        this.owner.retryPending = true;
        this.owner.resending = false;
        // Restarting the clock makes the retry wait a full interval.
        this.owner.lastCaptureTime = System.currentTimeMillis();
    }

    @Override // com.lanviza.http.ResponseHandler
    public final void onSuccess(String str) {
        super.onSuccess(str);
        this.owner.listener.onSequence(this.sequence);
        this.owner.resetState();
    }
}
