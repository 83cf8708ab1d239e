/*
 * Gson maps the message and result keys of a response onto these two string fields.
 */
package com.drarovel.all_in_one.multiService.model;

import com.google.gson.annotations.SerializedName;

public class ModelResultCheck {

    @SerializedName("message")
    public String message;

    @SerializedName("result")
    public String result;

}
