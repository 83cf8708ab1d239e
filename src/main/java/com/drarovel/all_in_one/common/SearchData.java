/*
 * Realm model for one saved search place. MyApplication.addToDataBase fills it, and checkIfExists
 * looks rows up by place_id. Every field, including the coordinates, is stored as the text it was
 * given.
 */
package com.drarovel.all_in_one.common;

import io.realm.RealmObject;

public class SearchData extends RealmObject {


    String address_name;
    String address_description;
    /**
     * Latitude and longitude are kept as strings with no numeric parsing, so any format passed in
     * is stored unchanged.
     */
    String latitude;
    String longitude;
    /**
     * Realm queries name this field by the string "place_id", so renaming it breaks the lookup in
     * MyApplication.checkIfExists at runtime.
     */
    String place_id;
    String TYPE;

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_description() {
        return address_description;
    }

    public void setAddress_description(String address_description) {
        this.address_description = address_description;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    /**
     * On a managed Realm object, these setters only work inside a write transaction, as in
     * addToDataBase.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
