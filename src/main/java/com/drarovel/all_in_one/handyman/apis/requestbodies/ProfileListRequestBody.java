/*
 * Holds the filters for a provider list request: segment, location, page, distance and popularity
 * values, a price range and the selected services.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class ProfileListRequestBody {


    private int segment_id;
    private double latitude;
    private double longitude;
    private int pagination;
    private int distance;
    private int popularity;
    private int price_low;
    private int price_high;
    private String selected_services;

    /**
     * All fields are private and have no getters, so only this class or reflection can read them.
     * Values are stored as given, with no check that price_low is at most price_high.
     */
    public ProfileListRequestBody(int segment_id, double latitude, double longitude, int pagination, int distance, int popularity, int price_low, int price_high, String selected_services) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pagination = pagination;
        this.distance = distance;
        this.popularity = popularity;
        this.price_low = price_low;
        this.price_high = price_high;
        this.selected_services = selected_services;
    }
}
