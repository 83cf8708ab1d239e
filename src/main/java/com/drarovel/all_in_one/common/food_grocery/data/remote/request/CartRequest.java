/*
 * Holds the body of a cart call, which Gson writes under the names given in each SerializedName
 * annotation. There are two constructors for two shapes of call: one sends a whole product_details
 * string, the other sends a single variant and its quantity. Fields that the chosen constructor
 * leaves unset keep the Java defaults, so the ints are 0 and the Strings and Doubles are null.
 * With Gson's default settings the nulls are left out, but the zero ints are still written.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRequest {

    @SerializedName("segment_id")
    @Expose
    int segment_id;

    @SerializedName("service_type_id")
    @Expose
    String service_id;

    @SerializedName("cart_id")
    @Expose
    String cart_id;

    @SerializedName("latitude")
    @Expose
    Double latitude;

    @SerializedName("longitude")
    @Expose
    Double longitude;

    @SerializedName("product_update")
    @Expose
    String product_update;

    @SerializedName("product_variant_id")
    @Expose
    int product_variant_id;

    @SerializedName("quantity")
    @Expose
    int quantity;

    @SerializedName("product_details")
    @Expose
    String product_details;

    /**
     * Whole-cart form: product_variant_id and quantity are not set here, so both go out as 0.
     */
    public CartRequest(int segment_id, String service_id, String cart_id, String product_details, Double latitude, Double longitude, String product_update) {
        this.segment_id = segment_id;
        this.service_id = service_id;
        this.cart_id = cart_id;
        this.product_details = product_details;
        this.latitude = latitude;
        this.longitude = longitude;
        this.product_update = product_update;
    }



    /**
     * Single-item form, which leaves product_details null; the argument order differs from the
     * other constructor, with cart_id first and the coordinates last.
     */
    public CartRequest(String cart_id, int segment_id, String service_id, String product_update, int product_variant_id, int quantity,Double latitude,Double longitude) {
        this.cart_id = cart_id;
        this.segment_id = segment_id;
        this.service_id = service_id;
        this.product_update = product_update;
        this.product_variant_id = product_variant_id;
        this.quantity = quantity;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
