/*
 * Holds the values of a booking confirmation: segment, service details, promo code, provider, time
 * slot, location, payment choice, notes and booking date. The constructor copies most arguments
 * directly and converts only the advance payment flag. No setters are declared, so the values come
 * from the constructor.
 */
package com.drarovel.all_in_one.handyman.apis.requestbodies;

public class ConfirmBookingRequestBody {

    String payment_status;
    String segment_id;
    String service_details;
    String promo_code;
    String driver_id;
    String service_time_slot_detail_id;
    double latitude;
    double longitude;
    String drop_location;
    /**
     * Set from the boolean advance_payment argument rather than passed in directly.
     */
    int advance_payment_of_min_bill;
    int payment_method_id;
    String card_id;
    String additional_notes;
    String booking_date;
    int auto_assign;
    String minimum_booking_amount;
    int segment_price_card_id;

    /**
     * Argument order differs from field order: segment_price_card_id comes before
     * minimum_booking_amount, and the advance payment flag comes last.
     */
    public ConfirmBookingRequestBody(String payment_status,String segment_id, String service_details, String promo_code, String driver_id, String service_time_slot_detail_id,
                                     double latitude, double longitude, String drop_location,  int payment_method_id, String card_id, String additional_notes,
                                     String booking_date, int auto_assign,int segment_price_card_id,String minimum_booking_amount,boolean advance_payment) {
        this.payment_status = payment_status;
        this.segment_id = segment_id;
        this.service_details = service_details;
        this.promo_code = promo_code;
        this.driver_id = driver_id;
        this.service_time_slot_detail_id  = service_time_slot_detail_id;
        this.latitude  = latitude;
        this.longitude = longitude;
        this.drop_location = drop_location;
        // true becomes 1 and false becomes 2, so the field is never 0 once the object is
        // constructed.
        this.advance_payment_of_min_bill = advance_payment?1:2;
        this.payment_method_id = payment_method_id;
        // A null card_id leaves the field at its default of null.
        if(card_id!=null){
            this.card_id = card_id;
        }

        this.additional_notes = additional_notes;
        this.booking_date = booking_date;
        this.auto_assign = auto_assign;
        this.minimum_booking_amount = minimum_booking_amount;
        this.segment_price_card_id = segment_price_card_id;

    }
}
