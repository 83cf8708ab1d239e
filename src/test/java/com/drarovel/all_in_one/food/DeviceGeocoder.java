package com.drarovel.all_in_one.food;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The device's geocoder (a service of the phone, not here) for the tests: it reverse-geocodes
 * through the backend stand-in's Google geocoding ("stub.address"), as the app's own web calls do,
 * so the device and the web agree on the address of a place.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<Address> addresses = new ArrayList<>();
        try {
            String answer = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://" + System.getProperty("stub.address") + "/maps/api/geocode/json?latlng=" + latitude + "," + longitude)
                    .build()).execute().body().string();
            JSONArray results = new JSONObject(answer).getJSONArray("results");
            for (int i = 0; i < results.length() && i < maxResults; i++) {
                Address address = new Address(Locale.getDefault());
                address.setAddressLine(0, results.getJSONObject(i).getString("formatted_address"));
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                addresses.add(address);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return addresses;
    }
}
