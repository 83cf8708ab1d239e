/*
 * Response handler for tester verification in WelcomeActivity. A reply with a tester id stores
 * that id and secret, reloads the session asset and uploads pending events. A reply without one
 * shows an exit dialog with the server's message and the emails found on the device. Parse errors
 * and request failures show the generic error exit dialog.
 */
package com.lanviza.activities;

import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.http.ResponseHandler;
import com.lanviza.internal.Bootstrap;
import com.lanviza.utils.AccountUtils;

import java.util.List;

import org.json.JSONObject;

final class VerifyTesterCallback extends ResponseHandler {
    private WelcomeActivity activity;

    VerifyTesterCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        Log.v("TESTFAIRYSDK", "verifyTester returned " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives -1 when the id is missing or not a number, and -1 is the failure marker
            // checked below; optString gives an empty string for a missing secret.
            int testerId = jsonObject.optInt("testerId", -1);
            String secret = jsonObject.optString("secret");
            if (testerId == -1) {
                // getString throws when "message" is absent, and the catch turns that into the
                // generic error dialog.
                String errMessage = jsonObject.getString("message");
                // Accounts of type com.lanviza.app are tried first. A null result falls back to
                // all accounts.
                List androidAccounts = AccountUtils.getAccounts(this.activity, "com.lanviza.app");
                if (androidAccounts == null) {
                    androidAccounts = AccountUtils.getAccounts(this.activity, null);
                }
                // For the message "Not found" and accounts "a" and "b", the text becomes "Not
                // found\nEmails on device: \n\t* a\n\t* b\n".
                String msg = errMessage + "\nEmails on device: \n";
                // Each entry is cast to String. A null list from both lookups throws here and ends
                // in the generic error dialog.
                for (Object account : androidAccounts) {
                    msg = msg + "\t* " + (String) account + "\n";
                }
                Log.i("TESTFAIRYSDK", "verifyTester response with error message " + msg);
                this.activity.showExitDialog(msg);
                return;
            }
            Bootstrap.getInstance().getSessionAsset().saveTester(testerId, secret);
            Bootstrap.getInstance().reloadSessionAsset(this.activity);
            this.activity.uploadPendingEvents();
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Something died", e);
            this.activity.showExitDialog(ApiMethods.GENERIC_ERROR);
        }
    }

    @Override
    public final void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        this.activity.showExitDialog(ApiMethods.GENERIC_ERROR);
    }
}
