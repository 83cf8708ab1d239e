/*
 * Holds an order-history reply as plain data: a result and message string plus a list of orders.
 * Each order nests its business segment, payment method, delivery address and line items, and each
 * line item nests its product. Lombok's @Data on every class generates getters, setters, equals,
 * hashCode and toString, so the classes carry no hand-written logic.
 */
package com.drarovel.all_in_one.food.data.remote.model;

import java.util.List;

import lombok.Data;

@Data
public class OrderHistoryResponse {

    private String result;
    private String message;
    /**
     * Reference fields such as this list stay null unless assigned, so callers may see null as
     * well as an empty list.
     */
    private List<DataBean> data;

    @Data
    public static class DataBean {

        /**
         * Lombok keeps the snake_case name in accessors, so this becomes getBusiness_segment_id().
         * An int field reads 0 when never set, which cannot be told apart from a real zero id.
         */
        private int business_segment_id;
        private int id;
        private int merchant_order_id;
        private String drop_location;
        private int user_address_id;
        private int payment_method_id;
        private int promo_code_id;
        /**
         * Amounts are kept as text, so sums or comparisons need parsing first.
         */
        private String final_amount_paid;
        private String tax;
        private String discount_amount;
        private String cart_amount;
        private String created_at;
        private int order_status;
        private BusinessSegmentBean business_segment;
        private PaymentMethodBean payment_method;
        private UserAddress user_address;
        /**
         * Line items of this order, each carrying its product in the product field.
         */
        private List<OrderDetailBean> order_detail;

        @Data
        public static class BusinessSegmentBean {

            private int id;
            private String full_name;
            private String business_logo;
            private String address;


        }

        @Data
        public static class PaymentMethodBean {

            private int id;
            private String payment_method;


        }

        @Data
        public static class UserAddress {

            private int id;
            private String house_name;
            private String address;
            private String floor;
            private String building;
            private String land_mark;

        }

        @Data
        public static class OrderDetailBean {

            private int id;
            private int order_id;
            private int product_id;
            private int quantity;
            private String price;
            private String discount;
            private String tax;
            private String tax_amount;
            private String total_amount;
            private int status;
            private String created_at;
            private String updated_at;
            private ProductBean product;

            @Data
            public static class ProductBean {

                private int id;
                private int merchant_id;
                private int business_segment_id;
                private int category_id;
                private int segment_id;
                private String sku_id;
                private String product_name;
                private String product_description;
                private String product_ingredients;
                private String product_cover_image;
                private String product_preparation_time;
                private String product_price;
                /**
                 * Unlike the String tax on the order and on each line item, product tax is an int.
                 */
                private int tax;
                private int sequence;
                private int status;
                private int food_type;
                /**
                 * Declared as Object, so its runtime type depends on whatever assigns it, and
                 * callers must check it before casting.
                 */
                private Object delete;
                private String deleted_at;
                private String created_at;
                private String updated_at;

            }
        }
    }
}
