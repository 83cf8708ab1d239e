package com.drarovel.all_in_one.multiService.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the device's location once: the last known fix when there is one, else the next GPS fix.
 * The caller must hold the location permission.
 */
public class SamLocationRequestService {

    private final Activity activity;

    public SamLocationRequestService(Activity activity, boolean flag) {
        this.activity = activity;
    }

    public void executeService(SamLocationRequestServiceListner listner) {
        request(listner::locationResult);
    }

    public void executeService(SamLocationListener listener) {
        request(listener::onLocationUpdate);
    }

    @SuppressLint("MissingPermission")
    private void request(final Result result) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            result.deliver(last);
            return;
        }
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                result.deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    private interface Result {
        void deliver(Location location);
    }

    public interface SamLocationRequestServiceListner {
        void locationResult(Location location);
    }

    public interface SamLocationListener {
        void onLocationUpdate(Location location);
    }
}
