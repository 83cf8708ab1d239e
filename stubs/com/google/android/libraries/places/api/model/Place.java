package com.google.android.libraries.places.api.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the place search SDK's place: a name, an address and a position. Id, attributions
 * and web site are never known here.
 */
public class Place implements Serializable {

    public enum Field {
        ADDRESS, ADDRESS_COMPONENTS, LAT_LNG, NAME
    }

    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;

    public Place(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public String getId() {
        return null;
    }

    public List<String> getAttributions() {
        return null;
    }

    public Uri getWebsiteUri() {
        return null;
    }
}
