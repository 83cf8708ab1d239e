/*
 * Holds the segment id whose cancel reasons are requested.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class GetCancelReasonsRequestBody {

    String segment_id;


    public GetCancelReasonsRequestBody(String segment_id) {
        this.segment_id = segment_id;
    }

}
