/*
 * Holds a service line like ServiceDetails plus a segment price card detail id, and renders all
 * four values as JSON-style text.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class ServiceDetailsConfirmBooking {


    int service_type_id;
    int quantity;
    Double price;
    String segment_price_card_detail_id;

    public  ServiceDetailsConfirmBooking(int service_typeid , int qty , Double price, String detail_id)
    {
        this.service_type_id = service_typeid;
        this.quantity = qty;
        this.price = price;
        this.segment_price_card_detail_id = detail_id;

    }


    /**
     * The detail id is concatenated without quotes, so "12" prints as 12 and a null id prints as
     * null, like the price.
     */
    @Override
    public String toString() {
        return "{ \"service_type_id\" : " + service_type_id + ", \"quantity\" : "+quantity +", \"price\" :"+price+", \"segment_price_card_detail_id\" : "+segment_price_card_detail_id+"}";
    }
}
