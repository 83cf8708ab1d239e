/*
 * Logs the outcome of a feedback upload: the server reply at verbose level on success, or the
 * error message and throwable at error level on failure.
 */
package com.lanviza;

import android.util.Log;

import com.lanviza.http.ResponseHandler;

final class FeedbackResponseLogger extends ResponseHandler {
    private LanviZaSession owner;

    FeedbackResponseLogger(LanviZaSession session) {
    }

    @Override
    public void onResponse(String response) {
        Log.v("TESTFAIRYSDK", "Nice! Feedback sent " + response);
    }

    @Override
    public void onError(Throwable throwable, String response) {
        Log.e("TESTFAIRYSDK", "Failed to send user feedback: " + response, throwable);
    }
}
