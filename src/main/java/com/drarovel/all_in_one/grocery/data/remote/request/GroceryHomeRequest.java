/*
 * Holds a segment id and a latitude/longitude pair for a grocery home request, with Gson naming
 * each JSON key. Latitude and longitude are package-private, so code outside this package sets
 * them through the constructor.
 */
package com.drarovel.all_in_one.grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroceryHomeRequest {
    @SerializedName("segment_id")
    @Expose
    public int segment_id;

    @SerializedName("latitude")
    @Expose
    double latitude;

    @SerializedName("longitude")
    @Expose
    double longitude;

    public GroceryHomeRequest(int segment_id, double latitude, double longitude) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
