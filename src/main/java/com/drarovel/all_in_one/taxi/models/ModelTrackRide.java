package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * A ride being tracked: its status, the driver and vehicle, the location the driver heads for,
 * the ride OTP and the estimate.
 */
@Data
public class ModelTrackRide extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String booking_status;
        private String status_text;
        private String location_name;
        private String location_color;
        private boolean location_editable;
        private String service_type;
        private String vehicle_type;
        private String payment_method;
        private String otp;
        private boolean otp_enable;
        private String eta;
        private String estimate_distance;
        private String driver_latitude;
        private String driver_longitude;
        private DriverBean driver;

        @Data
        public static class DriverBean {

            private String id;
            private String name;
            private String image;
            private String phone_number;
            private String rating;
            private String vehicle_number;
            private String vehicle_model;
            private String ats_id;
        }
    }
}
