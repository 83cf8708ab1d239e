/*
 * Holds a start point and a final point, both as strings, for a static map image request.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class StaticMapImageRequestBody {


    String start_point;

    String final_point;

    public StaticMapImageRequestBody(String start_point, String final_point) {

        this.start_point = start_point;

        this.final_point = final_point;
    }

}
