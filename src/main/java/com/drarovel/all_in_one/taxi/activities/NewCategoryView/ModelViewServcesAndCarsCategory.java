package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Services of the user's area with their vehicle categories, for the category view of the taxi home screen.
 */
@Data
public class ModelViewServcesAndCarsCategory extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private ResponseDataBean response_data;

        @Data
        public static class ResponseDataBean {

            private int id;
            private List<ServiceTypesBean> service_types;

            @Data
            public static class ServiceTypesBean {

                private int id;
                private String serviceName;
                private List<ArrCategoryBean> arr_category;

                @Data
                public static class ArrCategoryBean {

                    private int category_id;
                    private String name;
                    private String category_image;
                    private String category_eta;
                    private List<VehicleBean> vehicle;
                    private List<PackagesBean> packages;

                    @Data
                    public static class VehicleBean {

                        private int id;
                        private int service_type_id;
                        private String vehicleTypeName;
                        private String vehicleTypeImage;
                        private String map_icon;
                        private String eta;
                        private String estimate_fare;
                        private String drop_off;
                        private String surcharge;
                        private Integer ride_now;
                        private Integer ride_later;
                    }

                    @Data
                    public static class PackagesBean {

                        private int id;
                        private String name;
                        private List<VehiclesBean> vehicles;

                        @Data
                        public static class VehiclesBean {

                            private int id;
                            private int service_type_id;
                            private String vehicleTypeName;
                            private String vehicleTypeImage;
                            private String map_icon;
                            private String eta;
                            private String estimate_fase;
                            private String surcharge;
                            private Integer ride_now;
                            private Integer ride_later;
                        }
                    }
                }
            }
        }
    }
}
