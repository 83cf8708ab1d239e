/*
 * Builds an order-placing request in two ways. The constructor fills the fields for a Gson body.
 * getPartMap ignores the fields and turns its own arguments into multipart form parts. Both skip
 * user_address_id and card_id when they are given as empty strings. The time-slot and order-date
 * fields are never set by the constructor, so in a Gson body they keep 0 or null.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PlaceOrderRequest {

    @SerializedName("payment_option_id")
    @Expose
    public String payment_option_id;

    @SerializedName("payment_status")
    @Expose
    public String payment_status;

    @SerializedName("cart_id")
    @Expose
    public int cart_id;

    @SerializedName("segment_id")
    @Expose
    public int segment_id;

    @SerializedName("service_type_id")
    @Expose
    public String service_type_id;

    @SerializedName("payment_method_id")
    @Expose
    public int payment_method_id;

    @SerializedName("promo_code")
    @Expose
    String promo_code;

    @SerializedName("latitude")
    @Expose
    public double latitude;

    @SerializedName("longitude")
    @Expose
    public double longitude;

    @SerializedName("user_address_id")
    @Expose
    public String user_address_id;

    @SerializedName("address")
    @Expose
    public String address;

    /**
     * These four fields have no Expose annotation, so a Gson instance built to require it leaves
     * them out of the body.
     */
    @SerializedName("card_id")
    public String card_id;


    @SerializedName("otp_pin")
    public String otp_pin;

    @SerializedName("pin_expire_date")
    public String pin_expire_date;

    @SerializedName("phone_card_no")
    public String phone_card_no;


    @SerializedName("service_time_slot_id")
    @Expose
    public int service_time_slot_id;
    @SerializedName("service_time_slot_detail_id")
    @Expose
    public int service_time_slot_detail_id;
    @SerializedName("order_date")
    @Expose
    public String order_date;

    @SerializedName("tip_amount")
    @Expose
    public String tip_amount;

    public PlaceOrderRequest() {
    }


    /**
     * user_address_id and cardId must not be null, because equals is called on them; an empty
     * string leaves the field null. The time-slot fields and order_date are not set here.
     */
    public PlaceOrderRequest(String payment_option_id, String paymentStatus, int cartId, int segmentId,
                             String serviceTypeId, int payment_method_id, String promo_code, double latitude,
                             double longitude, String user_address_id, String address, String tipAmount, String cardId,
                             String otp_pin, String pin_expire_date, String phone_card_no) {
        this.payment_status = paymentStatus;
        this.payment_option_id = payment_option_id;
        this.cart_id = cartId;
        this.segment_id = segmentId;
        this.service_type_id = serviceTypeId;
        this.payment_method_id = payment_method_id;
        this.promo_code = promo_code;
        this.latitude = latitude;
        this.longitude = longitude;
        if(!user_address_id.equals("")) {
            this.user_address_id = user_address_id;
        }
        if(!cardId.equals("")) {
            this.card_id = cardId;
        }
        this.tip_amount = tipAmount;
        this.address = address;
        // Only when payment_method_id is 6 are the PIN, expiry and phone card fields copied; for
        // any other method they stay null.
        if(payment_method_id == 6){
            this.otp_pin = otp_pin;
            this.pin_expire_date = pin_expire_date;
            this.phone_card_no = phone_card_no;
        }



    }

    /**
     * Each value becomes text through "" + value, so 12.5 becomes "12.5" and a null String becomes
     * the text "null". Because the map is a HashMap, the parts have no fixed order.
     */
    public Map<String, RequestBody> getPartMap(String payment_option_id, String paymentStatus, int cartId, int segmentId,
                                               String serviceTypeId, int payment_method_id,String promo_code, double latitude,
                                               double longitude, String user_address_id, String address,
                                               Integer serviceTimeSlotId, Integer serviceTimeSlotDetailId, String orderDate,
                                               String tipAmount, String cardId) {

        Map<String, RequestBody> map = new HashMap<>();
        map.put("payment_option_id", RequestBody.create(MultipartBody.FORM, "" + payment_option_id));
        map.put("payment_status", RequestBody.create(MultipartBody.FORM, "" + paymentStatus));
        map.put("cart_id", RequestBody.create(MultipartBody.FORM, "" + cartId));
        map.put("promo_code", RequestBody.create(MultipartBody.FORM, "" + promo_code));
        map.put("segment_id", RequestBody.create(MultipartBody.FORM, "" + segmentId));
        map.put("service_type_id", RequestBody.create(MultipartBody.FORM, "" + serviceTypeId));
        map.put("payment_method_id", RequestBody.create(MultipartBody.FORM, "" + payment_method_id));
        map.put("latitude", RequestBody.create(MultipartBody.FORM, "" + latitude));
        map.put("longitude", RequestBody.create(MultipartBody.FORM, "" + longitude));
        // user_address_id must not be null here, while cardId below is null-checked first.
        if(!user_address_id.equals("")) {
            map.put("user_address_id", RequestBody.create(MultipartBody.FORM, "" + user_address_id));
        }
        if(cardId != null && !cardId.equals("")) {
            map.put("card_id", RequestBody.create(MultipartBody.FORM, "" + cardId));
        }

        map.put("address", RequestBody.create(MultipartBody.FORM, "" +address));
        // A null slot id leaves its part out entirely, where a null String elsewhere would be sent
        // as "null".
        if(serviceTimeSlotId != null) {
            map.put("service_time_slot_id", RequestBody.create(MultipartBody.FORM, "" + serviceTimeSlotId));
        }
        if(serviceTimeSlotDetailId != null) {
            map.put("service_time_slot_detail_id", RequestBody.create(MultipartBody.FORM, "" + serviceTimeSlotDetailId));
        }
        // orderDate goes in without the "" + prefix, so it must be a non-null String for
        // RequestBody.create to read it.
        map.put("order_date", RequestBody.create(MultipartBody.FORM, orderDate));
        map.put("tip_amount", RequestBody.create(MultipartBody.FORM, "" + tipAmount));

        return map;
    }

}
