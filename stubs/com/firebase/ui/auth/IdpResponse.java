package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for the FirebaseUI sign-in answer: its error code, read from the result intent.
 */
public class IdpResponse {

    private final int errorCode;

    private IdpResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra("error_code")) {
            return null;
        }
        return new IdpResponse(data.getIntExtra("error_code", 0));
    }

    public int getErrorCode() {
        return errorCode;
    }
}
