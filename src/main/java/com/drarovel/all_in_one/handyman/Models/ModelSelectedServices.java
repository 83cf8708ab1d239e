/*
 * Serializable holder for one selected service type id, which lets it travel in an Intent or
 * Bundle. The id reads 0 until it is set.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.io.Serializable;

public class ModelSelectedServices implements  Serializable{

    private int service_type_id;

    public int getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(int service_type_id) {
        this.service_type_id = service_type_id;
    }
}
