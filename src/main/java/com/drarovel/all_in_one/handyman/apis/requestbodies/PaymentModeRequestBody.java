/*
 * Holds a caller tag, a location and an outstanding id for a payment mode request; payment_type is
 * set only by the five-argument constructor.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class PaymentModeRequestBody {


    String calling_from;
    String latitude;
    String longitude;
    String outstanding_id;
    String payment_type;

    /**
     * payment_type stays null with this constructor.
     */
    public PaymentModeRequestBody(String calling_from, String latitude, String longitude, String outstanding_id) {
        this.calling_from = calling_from;
        this.latitude = latitude;
        this.longitude = longitude;
        this.outstanding_id = outstanding_id;
    }

    /**
     * Here payment_type comes before outstanding_id, unlike the field order.
     */
    public PaymentModeRequestBody( String calling_from , String latitude , String longitude ,String payment_type ,String outstanding_id)
    {
        super();
        this.calling_from = calling_from;
        this.latitude = latitude;
        this.longitude = longitude;
        this.payment_type = payment_type;
        this.outstanding_id = outstanding_id;
    }
}
