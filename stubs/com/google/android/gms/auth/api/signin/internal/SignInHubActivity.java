package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;

/**
 * Stand-in for the Google sign-in screen that the sign-in intent opens (it hands the request to
 * Google Play services, a program on the device, not here): it answers at once with the account a
 * test's own call has signed in, and with a cancelled sign-in while there is none.
 */
public class SignInHubActivity extends Activity {

    private static GoogleSignInAccount account;

    /** A test's own call: the account the next sign-ins hand back (null: none). */
    public static void signIn(String id, String email, String displayName) {
        account = id == null ? null : GoogleSignInAccount.zaa(id, null, email, displayName, displayName, null, null,
                Long.MAX_VALUE / 1000, id, new HashSet<Scope>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (account == null) {
            setResult(RESULT_CANCELED, result.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        } else {
            setResult(RESULT_OK, result.putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        }
        finish();
    }
}
