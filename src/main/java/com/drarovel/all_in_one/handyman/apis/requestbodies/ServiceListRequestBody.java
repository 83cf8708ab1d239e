/*
 * Holds a segment id and a location for a service list request.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class ServiceListRequestBody {

    String segment_id;
    Double latitude;
    Double longitude;

    /**
     * Latitude and longitude are boxed Doubles, so null can be stored.
     */
    public ServiceListRequestBody(String segment_id, Double latitude, Double longitude) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
