/*
 * Holds a caller tag, segment, driver, auto assign flag and location for a time slot request.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class TimeSlotReqeustBody {

    String calling_from;
    String segment_id;
    String driver_id;
    int auto_assign;
    Double latitude;
    Double longitude;




    /**
     * Values are stored as given, and the boxed coordinates may be null.
     */
    public TimeSlotReqeustBody( String calling_from ,String segment_id, String driver_id, int auto_assign, Double latitude, Double longitude) {
        this.calling_from = calling_from;
        this.segment_id = segment_id;
        this.driver_id = driver_id;
        this.auto_assign = auto_assign;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
