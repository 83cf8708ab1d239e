package com.google.firebase.auth;

/**
 * Stand-in for a signed-in Firebase user. None exists here.
 */
public abstract class FirebaseUser {

    public abstract String getPhoneNumber();
}
