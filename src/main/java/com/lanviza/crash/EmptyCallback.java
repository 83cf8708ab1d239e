/*
 * Response handler whose success callback ignores the response and does nothing.
 */
package com.lanviza.crash;

import com.lanviza.http.ResponseHandler;

final class EmptyCallback extends ResponseHandler {
    private CrashReportThread owner;

    EmptyCallback(CrashReportThread owner) {
    }

    @Override
    public final void onSuccess(String response) {
    }
}
