package com.elterix.mobile.sdk.service;

import org.springframework.http.ResponseEntity;

/**
 * Told by StatusTask whether the transaction was paid. The response is null when none came.
 */
public interface StatusListener {
    void onStatusSucceed(ResponseEntity<?> response);

    void onStatusFailed(ResponseEntity<?> response);
}
