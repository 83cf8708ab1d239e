/*
 * Gson request body that carries a segment id and a history type, both set by the constructor and
 * written as segment_id and type.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroceryHistoryRequest {
    @SerializedName("segment_id")
    @Expose
   public int segment_id;
    @SerializedName("type")
    @Expose
   public int type;

    public GroceryHistoryRequest(int segment_id, int type) {
        this.segment_id = segment_id;
        this.type = type;
    }
}
