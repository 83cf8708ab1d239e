/*
 * Response handler for the create-tester request made from WelcomeActivity. On success it closes
 * the progress indicator, reads the tester id and secret from the JSON reply, stores them in the
 * session asset, reloads that asset and uploads pending events. On a parse error or a failed
 * request it shows an exit dialog instead, with a connection message only when the failure is a
 * ConnectException.
 */
package com.lanviza.activities;

import android.util.Log;

import com.lanviza.ApiMethods;
import com.lanviza.http.ResponseHandler;
import com.lanviza.internal.Bootstrap;

import java.net.ConnectException;

import org.json.JSONObject;

final class CreateTesterCallback extends ResponseHandler {
    private WelcomeActivity activity;

    CreateTesterCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        // The progress indicator is closed before parsing, so it goes away whether the reply
        // parses or not.
        this.activity.dismissProgress();
        Log.v("TESTFAIRYSDK", "createTester returned " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt and getString throw when the key is missing or has the wrong type, which
            // sends the flow to the generic error dialog below.
            int testerId = jsonObject.getInt("testerId");
            String secret = jsonObject.getString("secret");
            // The tester is stored first, then the asset is reloaded, then pending events are
            // uploaded, in that order.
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
        String errorMessage;
        super.onFailure(e, errorResponse);
        this.activity.dismissProgress();
        Log.e("TESTFAIRYSDK", "createTester failed with " + errorResponse, e);
        // A null throwable fails the instanceof test and gets the generic message.
        if (e instanceof ConnectException) {
            errorMessage = ApiMethods.CONNECTION_ERROR;
        } else {
            errorMessage = ApiMethods.GENERIC_ERROR;
        }
        this.activity.showExitDialog(errorMessage);
    }
}
