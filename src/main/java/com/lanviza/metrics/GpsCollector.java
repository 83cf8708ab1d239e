package com.lanviza.metrics;

import android.location.Location;
import android.location.LocationManager;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each new location the app reports (event 6), once.
 */
public final class GpsCollector extends MetricsCollector {
    private final LocationManager locationManager;
    private Location location;

    public GpsCollector(Dispatcher dispatcher, LocationManager locationManager) {
        super(dispatcher);
        this.locationManager = locationManager;
    }

    public final synchronized void updateLocation(Location location) {
        this.location = location;
    }

    @Override
    public final synchronized void collect() {
        if (location != null) {
            Map<String, Object> data = new HashMap<String, Object>(3);
            data.put("lat", location.getLatitude());
            data.put("lon", location.getLongitude());
            data.put("accuracy", location.getAccuracy());
            getSession().addEvent(new Event(6, data));
            location = null;
        }
    }
}
