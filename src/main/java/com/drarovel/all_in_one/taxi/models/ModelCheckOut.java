package com.drarovel.all_in_one.taxi.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A ride checkout: route, vehicle, estimate, payment and promo. Passed back between screens as a Serializable extra.
 */
@Data
public class ModelCheckOut implements Serializable {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private String service_type_id;
        private String service_type_name;
        private String service_package;
        private String vehicleTypeName;
        private String vehicleTypeImage;
        private String pickup_location;
        private String pickup_latitude;
        private String pickup_longitude;
        private String drop_location;
        private String drop_latitude;
        private String drop_longitude;
        private List<WaypointsBean> waypoints;
        private String map_image;
        private String estimate_bill;
        private String estimate_distance;
        private String estimate_time;
        private String estimates_header_text;
        private String estimates_arrive_header_text;
        private List<EstimateReceiptBean> estimate_receipt;
        private String discounted_amout;
        private String insurance_price;
        private String number_of_rider;
        private String later_date;
        private String later_time;
        private String payment_method_id;
        private String card_id;
        private SelectedPaymentMethodBean selectedPaymentMethod;
        private String promo_code;
        private String promo_heading;
        private QuestionBean question;
        private boolean outstandShow;
        private String outstandAmount;

        @Data
        public static class WaypointsBean implements Serializable {

            private String drop_location;
            private String drop_latitude;
            private String drop_longitude;
        }

        @Data
        public static class EstimateReceiptBean implements Serializable {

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

        @Data
        public static class SelectedPaymentMethodBean implements Serializable {

            private int id;
            private String name;
        }

        @Data
        public static class QuestionBean implements Serializable {

            private int question_id;
            private String question;
        }
    }
}
