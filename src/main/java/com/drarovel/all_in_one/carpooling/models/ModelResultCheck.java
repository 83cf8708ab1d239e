/*
 * Gson maps the JSON keys result and message onto these two public strings.
 */
package com.drarovel.all_in_one.carpooling.models;

import com.google.gson.annotations.SerializedName;

public class ModelResultCheck {

    @SerializedName("result")
    public String result;

    @SerializedName("message")
    public String message;
}
