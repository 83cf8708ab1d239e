package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Vehicle categories of the user's area, each with its services and vehicles.
 */
@Data
public class ModelViewWithCategories extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<CategoryBean> category;

        @Data
        public static class CategoryBean {

            private String name;
            private List<ServiceBean> service;
            private List<VehicleBean> vehicle;

            @Data
            public static class ServiceBean {

                private int id;
                private String serviceName;
            }

            @Data
            public static class VehicleBean {

                private int id;
                private String vehicleTypeName;
                private String vehicleTypeImage;
            }
        }
    }
}
