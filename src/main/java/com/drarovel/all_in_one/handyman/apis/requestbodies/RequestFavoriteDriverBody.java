/*
 * Holds a segment id, a driver id and an int action for a favorite driver request.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class RequestFavoriteDriverBody {

    String segment_id;
    String driver_id;
    /**
     * Stored unchanged; this class checks no values.
     */
    int action;


    public RequestFavoriteDriverBody(String segment_id, String driver_id, int action) {
        this.segment_id = segment_id;
        this.driver_id = driver_id;
        this.action = action;
    }
}
