/*
 * Passes server replies to the session. A response body goes to the session's handler, while a
 * connection failure records event type 1 and switches the event queue to offline mode.
 */
package com.lanviza;

import com.lanviza.http.ResponseHandler;

final class EndpointCallback extends ResponseHandler {
    private LanviZaSession owner;

    EndpointCallback(LanviZaSession session) {
        owner = session;
    }

    @Override
    public final void onResponse(String response) {
        owner.handleServerResponse(response);
    }

    @Override
    public final void onError(Throwable e, String errorMessage) {
        LanviZaSession.logVerbose("Could not connect to server endpoint " + LanviZaSession.apiBaseUrl
                + ", setting event queue to offline mode");
        owner.sendEventType(1);
        owner.eventQueue.enableOfflineMode();
    }
}
