/*
 * Receives each new Firebase messaging registration token in onNewToken and hands it to
 * sendRegistrationToServer, which writes a debug log line and does nothing else with the token.
 */
package com.drarovel.all_in_one.taxi.firebase;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceService  extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseInstanceServi";

    @Override
    public void onNewToken(@NonNull String s) {

        sendRegistrationToServer(s);

    }

    private void sendRegistrationToServer(String token) {
        Log.d("TOKEN ","new token received");
    }
}
