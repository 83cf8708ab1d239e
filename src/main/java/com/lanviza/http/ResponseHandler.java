package com.lanviza.http;

import android.util.Log;

/**
 * Receives the outcome of a {@link RestClient} request: onStart, then onSuccess (a 2xx answer) or
 * onFailure, then onComplete. onSuccess hands the body on to onResponse and onFailure to onError,
 * so a handler may override either form.
 */
public class ResponseHandler {

    public ResponseHandler() {
    }

    public void onStart() {
    }

    public void onSuccess(String response) {
        onResponse(response);
    }

    public void onResponse(String response) {
    }

    public void onFailure(Throwable error, String response) {
        onError(error, response);
    }

    public void onError(Throwable error, String response) {
        Log.v("LanviZa", "Request failed: " + (error != null ? error.getMessage() : response));
    }

    public void onComplete() {
    }

    public void onFileDone(String filename) {
    }
}
