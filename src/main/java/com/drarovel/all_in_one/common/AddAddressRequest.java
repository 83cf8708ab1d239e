package com.drarovel.all_in_one.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of add-address; the id is empty for a new address.
 */
public class AddAddressRequest {

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("house_name")
    String house_name;

    @Expose
    @SerializedName("floor")
    String floor;

    @Expose
    @SerializedName("building")
    String building;

    @Expose
    @SerializedName("address")
    String address;

    @Expose
    @SerializedName("landmark")
    String landmark;

    @Expose
    @SerializedName("latitude")
    String latitude;

    @Expose
    @SerializedName("longitude")
    String longitude;

    public AddAddressRequest(String id, String house_name, String floor, String building, String address,
                             String landmark, String latitude, String longitude) {
        this.id = id;
        this.house_name = house_name;
        this.floor = floor;
        this.building = building;
        this.address = address;
        this.landmark = landmark;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getBuilding() {
        return building;
    }

    public String getAddress() {
        return address;
    }
}
