/*
 * Package-private fields hold coordinates and an address, with no accessors.
 */
package com.drarovel.all_in_one.grocery.data.remote.model;

public class Location {

    Double lat;
    Double lng;
    String address;
}
