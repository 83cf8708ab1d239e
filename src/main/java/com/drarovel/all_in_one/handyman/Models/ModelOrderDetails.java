package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

/**
 * The user's handyman orders, one row each in the history list.
 */
public class ModelOrderDetails extends Response {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String booking_date;
        private String slot_time_text;
        private String segment_name;
        private String order_status;
        private int status;
        private String currency;
        private String final_amount_paid;

        public int getId() {
            return id;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getSlot_time_text() {
            return slot_time_text;
        }

        public String getSegment_name() {
            return segment_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public int getStatus() {
            return status;
        }

        public String getCurrency() {
            return currency;
        }

        public String getFinal_amount_paid() {
            return final_amount_paid;
        }
    }
}
