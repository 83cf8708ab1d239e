package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Vehicles and prices for an outstation trip, one way and round.
 */
@Data
public class ModelOutStationDetails extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String pickup_city;
        private String destination_city;
        private List<SingleBean> single;
        private List<RoundBean> round;

        @Data
        public static class SingleBean {

            private int service_type_id;
            private int vehicle_type_id;
            private int country_area_id;
            private int package_id;
            private String vechile_name;
            private String vechile_description;
            private String vechile_image;
            private String base_fare;
        }

        @Data
        public static class RoundBean {

            private int service_type_id;
            private int vehicle_type_id;
            private int country_area_id;
            private String vechile_name;
            private String vechile_description;
            private String vechile_image;
            private String base_fare;
        }
    }
}
