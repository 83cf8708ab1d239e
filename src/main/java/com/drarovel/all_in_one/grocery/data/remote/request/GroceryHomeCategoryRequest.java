/*
 * Holds the segment id and business segment id for a grocery home category request. Gson's
 * @SerializedName maps each int field to its snake_case JSON key, and the constructor takes
 * segment_id first.
 */
package com.drarovel.all_in_one.grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroceryHomeCategoryRequest {
    @Expose
    @SerializedName("business_segment_id")
    public int business_segment_id;


    @SerializedName("segment_id")
    @Expose
    public int segment_id;


    public GroceryHomeCategoryRequest(int segment_id, int business_segment_id) {
        this.segment_id = segment_id;
        this.business_segment_id = business_segment_id;
    }
}
