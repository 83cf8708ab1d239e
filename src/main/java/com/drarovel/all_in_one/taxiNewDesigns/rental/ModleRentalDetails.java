package com.drarovel.all_in_one.taxiNewDesigns.rental;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Rental vehicle types of the area, each with its packages.
 */
@Data
public class ModleRentalDetails extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int vehicle_type_id;
        private String vehicle_type_name;
        private String vehicle_type_image;
        private List<ArrPackageBean> arr_package;

        @Data
        public static class ArrPackageBean {

            private int id;
            private String package_name;
        }
    }
}
