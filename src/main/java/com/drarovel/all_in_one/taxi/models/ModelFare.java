package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Fare screen of a finished ride: the ride, the receipt, rating, favourite, tip and payment.
 */
@Data
public class ModelFare extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private HolderRideInfoBean holder_ride_info;
        private HolderDriverRatingBean holder_driver_rating;
        private HolderDriverVehicleRatingBean holder_driver_vehicle_rating;
        private HolderDriverFavouriteBean holder_driver_favourite;
        private HolderBottomButtonBean holder_bottom_button;
        private RideTipBean ride_tip;

        @Data
        public static class HolderRideInfoBean {

            private String circular_image;
            private boolean circular_image_visibility;
            private String circular_text;
            private String circular_text_one;
            private String circular_text_color;
            private String circular_text_style;
            private boolean circular_text_visibility;
            private String value_text;
            private String value_text_color;
            private String value_text_style;
            private boolean value_text_visibility;
            private String left_text;
            private String left_text_color;
            private String left_text_style;
            private boolean left_text_visibility;
            private String right_text;
            private String right_text_color;
            private String right_text_style;
            private boolean right_text_visibility;
            private String pick_locaion;
            private boolean pick_location_visibility;
            private String drop_location;
            private boolean drop_location_visibility;
            private List<MultipleDropLocationBean> multiple_drop_location;
            private List<StaticValuesBean> static_values;

            @Data
            public static class MultipleDropLocationBean {

                private String address;
            }

            @Data
            public static class StaticValuesBean {

                private String highlighted_text;
                private String highlighted_text_color;
                private String highlighted_style;
                private boolean highlighted_visibility;
                private String small_text;
                private String small_text_color;
                private String small_text_style;
                private boolean small_text_visibility;
                private String value_text;
                private String value_text_color;
                private String value_text_style;
                private boolean value_textvisibility;
            }
        }

        @Data
        public static class HolderDriverRatingBean {

            private boolean visibility;
            private DriverDataBean driver_data;

            @Data
            public static class DriverDataBean {

                private String booking_id;
                private String image;
                private String text;
            }
        }

        @Data
        public static class HolderDriverVehicleRatingBean {

            private boolean visibility;
            private VehicleDataBean vehicle_data;

            @Data
            public static class VehicleDataBean {

                private String image;
                private String text;
            }
        }

        @Data
        public static class HolderDriverFavouriteBean {

            private boolean visibility;
            private DriverDataBeanX driver_data;

            @Data
            public static class DriverDataBeanX {

                private String booking_id;
                private String driver_id;
                private String image;
                private String text;
                private boolean already_added;
            }
        }

        @Data
        public static class HolderBottomButtonBean {

            private List<PaymentDataBean> payment_data;

            @Data
            public static class PaymentDataBean implements Serializable {

                private int id;
                private String name;
                private String icon;
            }
        }

        @Data
        public static class RideTipBean {

            private boolean visibility;
            private DataBeanX data;

            @Data
            public static class DataBeanX {

                private String payment_method_id;
            }
        }
    }
}
