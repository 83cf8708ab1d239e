package com.drarovel.all_in_one.common;

import java.io.Serializable;

/**
 * The delivery address chosen by the user; passed between screens as a Serializable extra.
 */
public class SelectedAddress implements Serializable {

    public String address_id;
    public double latitude;
    public double longitude;
    public String address;

    public SelectedAddress(String address_id, double latitude, double longitude, String address) {
        this.address_id = address_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
