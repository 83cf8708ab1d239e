package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Drivers near the user, with the map icon of their vehicle type.
 */
@Data
public class ModelDrivers extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int term_status;
        private VehicleBean vehicle;
        private List<ResponseDataBean> response_data;

        @Data
        public static class VehicleBean {

            private String vehicleTypeMapImage;
        }

        @Data
        public static class ResponseDataBean {

            private int driver_id;
            private String current_latitude;
            private String current_longitude;
            private String bearing;
        }
    }
}
