package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Services of the user's area with their categories and packages, for the category-wise taxi screens.
 */
@Data
public class NewCategoryWiseModel extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<ServiceTypesBean> service_types;

        @Data
        public static class ServiceTypesBean {

            private int id;
            private String serviceName;
            private boolean selected;
            private List<CategoriesBean> categories;
            @SerializedName("package")
            private List<PackageBean> packageX;

            @Data
            public static class CategoriesBean {

                private String name;
                private List<VehicleBean> vehicle;

                @Data
                public static class VehicleBean {

                    private int id;
                    private String vehicleTypeName;
                    private String vehicleTypeImage;
                }
            }

            @Data
            public static class PackageBean {

                private int id;
                private String name;
                private List<VehiclesBean> vehicles;

                @Data
                public static class VehiclesBean {

                    private int id;
                    private String vehicleTypeName;
                    private String vehicleTypeImage;
                }
            }
        }
    }
}
