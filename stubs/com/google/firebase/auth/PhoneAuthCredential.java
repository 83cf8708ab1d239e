package com.google.firebase.auth;

/**
 * Stand-in for a phone sign-in credential: the code typed in for a verification.
 */
public class PhoneAuthCredential {

    private final String smsCode;

    PhoneAuthCredential(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
