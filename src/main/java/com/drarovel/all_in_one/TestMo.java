package com.drarovel.all_in_one;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Rate card: for each service, its vehicle types and the price of each pricing parameter.
 */
@Data
public class TestMo extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String serviceName;
        private List<VehicleTypeBean> vehicle_type;

        @Data
        public static class VehicleTypeBean {

            private String vehicleTypeName;
            private String vehicleTypeImage;
            private String vehicleTypeDescription;
            private List<PriceCardValuesBean> price_card_values;

            @Data
            public static class PriceCardValuesBean {

                private String pricing_parameter;
                private String description;
                private String parameter_price;
            }
        }
    }
}
