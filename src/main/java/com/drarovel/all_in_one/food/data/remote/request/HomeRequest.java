/*
 * Holds the segment id, coordinates and page number that Gson writes as a JSON request object,
 * using the key given in each @SerializedName.
 */
package com.drarovel.all_in_one.food.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeRequest
{
    @Expose
    @SerializedName("latitude")
    double latitude;

    @Expose
    @SerializedName("longitude")
    double longitude;

    /**
     * Stored as a double although the constructor takes an int, so Gson writes page 2 as 2.0.
     */
    @Expose
    @SerializedName("page")
    double  page;

    @Expose
    @SerializedName("segment_id")
    public int segment_id;

    public HomeRequest(int segment_id, double latitude, double longitude, int page) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
    }


}
