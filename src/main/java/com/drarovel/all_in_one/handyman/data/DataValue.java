/*
 * Pairs a service id with a count, both read back through two getters. No setters exist, so the
 * values are fixed at construction.
 */
package com.drarovel.all_in_one.handyman.data;

public class DataValue {

    String service_id;

    int count;

    public String getService_id() {
        return service_id;
    }

    public int getCount() {
        return count;
    }

    /**
     * The service argument becomes service_id.
     */
    public DataValue (String service , int count)
    {
        this.service_id = service;
        this.count = count;
    }
}
