package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Services of the user's area with their vehicles and packages, for the taxi home screen.
 */
@Data
public class ModelViewServcesAndCars extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private ConfigDataBean config_data;
        private ResponseDataBean response_data;

        @Data
        public static class ConfigDataBean {

            private String currency;
        }

        @Data
        public static class ResponseDataBean {

            private int id;
            private List<ServiceTypesBean> service_types;

            @Data
            public static class ServiceTypesBean {

                private int id;
                private String serviceName;
                @SerializedName("package")
                private List<PackageBean> packageX;
                private List<VehiclesBean> vehicles;

                @Data
                public static class PackageBean {

                    private int id;
                    private String name;
                    private List<VehiclesBeanX> vehicles;

                    @Data
                    public static class VehiclesBeanX {

                        private int id;
                        private String service_type_id;
                        private String vehicleTypeName;
                        private String vehicleTypeImage;
                        private String map_icon;
                        private String eta;
                        private String estimate_fase;
                        private String surcharge;
                        private Integer ride_now;
                        private Integer ride_later;
                        private List<PriceCardBean> price_card;

                        @Data
                        public static class PriceCardBean {

                            private String base_fare;
                        }
                    }
                }

                @Data
                public static class VehiclesBean {

                    private int id;
                    private int service_type_id;
                    private String vehicleTypeName;
                    private String vehicleTypeImage;
                    private String map_icon;
                    private String eta;
                    private String estimate_fare;
                    private String surcharge;
                    private Integer ride_now;
                    private Integer ride_later;
                }
            }
        }
    }
}
