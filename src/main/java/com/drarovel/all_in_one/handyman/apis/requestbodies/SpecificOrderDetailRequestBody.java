/*
 * Holds the numeric id of one order.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class SpecificOrderDetailRequestBody {

    int order_id;

    public SpecificOrderDetailRequestBody(int order_id) {
        this.order_id = order_id;
    }
}
