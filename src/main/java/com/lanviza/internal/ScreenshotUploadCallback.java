package com.lanviza.internal;

import com.lanviza.http.ResponseHandler;

/**
 * Callback for the result of a screenshot upload.
 */
final class ScreenshotUploadCallback extends ResponseHandler {

    private Bootstrap bootstrap;

    private int screenshotNumber;

    public ScreenshotUploadCallback(Bootstrap bootstrap, int screenshotNumber) {
        this.bootstrap = bootstrap;
        this.screenshotNumber = screenshotNumber;
    }

    @Override
    public final void onFailure(Throwable t, String response) {
        super.onFailure(t, response);
        bootstrap.logVerbose("Failed to send screenshot # " + bootstrap.screenshotSeq + ", Message: " + t.getMessage());
        bootstrap.onDataNetworkLost();
        bootstrap.clearScreenshotBusy();
    }

    @Override
    public final void onResponse(String response) {
        super.onResponse(response);
        if (bootstrap.lifecycleHook != null) {
            bootstrap.lifecycleHook.record(0L, screenshotNumber);
        }
        bootstrap.clearScreenshotBusy();
        bootstrap.resetScreenshotState();
    }
}
