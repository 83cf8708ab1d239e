package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for the location API of Google Play services (a program on the device, not here): it
 * hands out the fused location client, which reads the device's own location providers.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
