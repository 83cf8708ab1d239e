package com.drarovel.all_in_one.taxi.activities.outstationsScreen;

import android.app.Activity;
import android.os.Bundle;

import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;

/**
 * Checkout of an outstation ride: the checkout screen (its layout and binder), kept reachable so
 * the confirmed booking can close it.
 */
public class CheckOutOutStation extends CheckOutActivity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
