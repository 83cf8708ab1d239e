/*
 * Holds the segment id for a promo code request.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class PromoCodeRequestBody {

    String segment_id;


    public PromoCodeRequestBody(String segment_id) {
        this.segment_id = segment_id;
    }

}
