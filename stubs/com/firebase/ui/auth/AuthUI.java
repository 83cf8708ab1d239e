package com.firebase.ui.auth;

import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the FirebaseUI sign-in screens (a sign-in service, not rebuilt here): the sign-in
 * intent names an action no screen of this build answers.
 */
public class AuthUI {

    public static final String PHONE_VERIFICATION_PROVIDER = "phone";

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Makes the sign-in intent. */
    public static class SignInIntentBuilder {

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public Intent build() {
            return new Intent("com.firebase.ui.auth.SIGN_IN");
        }
    }

    /** One way of signing in. */
    public static class IdpConfig {

        private IdpConfig() {
        }

        /** Makes an {@link IdpConfig} for a provider id. */
        public static class Builder {

            public Builder(String providerId) {
            }

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
