package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Tracking details of an order: its status steps, the driver and where the order goes.
 */
@Data
public class TrackingOrder extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int order_current_status;
        private String message;
        private boolean tip_status;
        private DriverDetailsBean driver_details;
        private LocationBean driver_location;
        private LocationBean destination_location;
        private OrderDetailsBean order_details;
        private List<OrderStatusHoldersBean> order_status_holders;

        @Data
        public static class DriverDetailsBean {

            private String ats_id;
            private String driver_name;
            private String profile_image;
            private String phone_number;
        }

        @Data
        public static class LocationBean {

            private String lat;
            private String lng;
        }

        @Data
        public static class OrderDetailsBean {

            private String order_number;
            private String distance;
            private String time;
            private String order_price;
            private String payment_mode;
        }

        @Data
        public static class OrderStatusHoldersBean {

            private String status_text;
            private String tick_icon;
        }
    }
}
