package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * Details of one place: where it is.
 */
@Data
public class ModelPlaceIdResponse {

    private String status;
    private ResultBean result;

    @Data
    public static class ResultBean {

        private GeometryBean geometry;

        @Data
        public static class GeometryBean {

            private LocationBean location;

            @Data
            public static class LocationBean {

                private double lat;
                private double lng;
            }
        }
    }
}
