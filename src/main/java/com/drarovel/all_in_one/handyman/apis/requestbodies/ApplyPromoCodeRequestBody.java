/*
 * Holds four strings for a promo code request, with Gson JSON names given by the annotations.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

import com.google.gson.annotations.SerializedName;

public class ApplyPromoCodeRequestBody {

    @SerializedName("segment_id")
    String segment_id;
    @SerializedName("service_details")
    String service_details;
    @SerializedName("promo_code")
    String promo_code;

    /**
     * The field is named segment_price_id but serializes as segment_price_card_id, and the
     * constructor takes it as its first argument.
     */
    @SerializedName("segment_price_card_id")
    String segment_price_id;




    public ApplyPromoCodeRequestBody(String segment_price_id,String segment_id, String service_details, String promo_code) {
        this.segment_id = segment_id;
        this.service_details = service_details;
        this.promo_code = promo_code;
        this.segment_price_id = segment_price_id;
    }



}
