/*
 * Bundles the segment, category and business segment ids into one request body whose JSON keys
 * come from @SerializedName. The constructor order (segment, category, business segment) differs
 * from the field order, so callers must pass arguments in constructor order.
 */
package com.drarovel.all_in_one.grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubcategoryRequest {
    @SerializedName("category_id")
    @Expose
    private int category_id;
    @SerializedName("business_segment_id")
    @Expose
    public int business_segment_id;

    @SerializedName("segment_id")
    @Expose
    private int segment_id;

    public SubcategoryRequest(int segment_id, int category_id, int business_segment_id) {
        this.segment_id = segment_id;
        this.category_id = category_id;
        this.business_segment_id = business_segment_id;
    }
}
