/*
 * Holds one service line (type id, quantity and price) and renders it as JSON-style text.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class ServiceDetails {

    int service_type_id;
    int quantity;
    Double price;


    public  ServiceDetails(int service_typeid , int qty , Double price)
    {
        this.service_type_id = service_typeid;
        this.quantity = qty;
        this.price = price;
    }


    /**
     * Builds the text by concatenation. For example, (3, 2, 150.0) gives { "service_type_id" : 3,
     * "quantity" : 2, "price" :150.0}, and a null price prints as null.
     */
    @Override
    public String toString() {
        return "{ \"service_type_id\" : " + service_type_id + ", \"quantity\" : "+quantity +", \"price\" :"+price+"}";
    }
}
