/*
 * Gson-mapped model of a product-list response: top-level status fields wrap Data, which holds one
 * Restaurant and a list of categories, each with products and their variant and option groups.
 * Gson matches JSON keys to field names, so the snake_case field names are the expected keys, and
 * @SerializedName renames a field where the key differs. Lombok @Data supplies accessors, equals,
 * hashCode and toString for the nested classes. The outer class writes its own getters and
 * setters, which Lombok leaves as written.
 */
package com.drarovel.all_in_one.food.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response model for the product list.
 */
@lombok.Data
public class ProductResponse {

    private String result;
    private String message;
    /**
     * Filled from the JSON key "data" by field name; holds the restaurant and its categorised
     * products.
     */
    private Data data;
    private String version;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @SerializedName("data")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Main data wrapper
     */
    @lombok.Data
    public static class Data {
        private Restaurant restaurant;
        /**
         * One entry per category, each carrying its own list of products.
         */
        private List<ProductList> arr_product;

        @lombok.Data
        public static class RestoData {
            private int resto_id;
            private String resto_name;
            private String resto_image;
        }


        @lombok.Data
        public static class ProductList {
            private int id;
            private String category_name;
            private List<Product> product;

            @lombok.Data
            public static class Product {
                private int id;
                private int product_id;
                private int category_id;
                private String product_name;
                private String product_description;
                private String ingredients;
                private String product_price;
                /**
                 * Gson creates the object through the no-argument constructor, so "$" remains when
                 * the response has no currency key; an explicit JSON null still overwrites it with
                 * null.
                 */
                private String currency = "$";
                private int food_type;
                private String product_preparation_time;
                private String product_cover_image;
                private int restaurant_id;
                private int product_count;
                private boolean product_availability;
                private int manage_inventory;
                private int stock_quantity;
                private String discounted_price;
                private String discount;
                /**
                 * Both lists start empty, so a product whose JSON lacks these keys gives empty
                 * lists rather than null; cell_contents inside each group has no default and stays
                 * null when absent.
                 */
                private List<ArrVariantBean> arr_variant = new ArrayList<>();
                private List<ArrOptionBean> arr_option = new ArrayList<>();

                @lombok.Data
                public static class ArrVariantBean {
                    private String cell_title;
                    /**
                     * Filled from the JSON key "message" rather than "messageX".
                     */
                    @SerializedName("message")
                    private String messageX;
                    private boolean mandatory;
                    /**
                     * Unlike the snake_case fields around it, this one is matched to the key
                     * "minSelection".
                     */
                    private int minSelection;
                    private int max_selection;
                    /**
                     * Starts at 0 and keeps that value when the response omits the key.
                     */
                    private int no_of_selection = 0;
                    private List<CellContentsBean> cell_contents;

                    @lombok.Data
                    public static class CellContentsBean {
                        private int id;
                        private String title;
                        /**
                         * Prices stay as the server's text here, as do the product price fields;
                         * this model does no numeric conversion.
                         */
                        private String price;
                        private int product_id;
                        private String weight_unit;
                        private int stock_quantity;
                        private boolean product_availability;
                        private boolean selected;
                    }
                }

                @lombok.Data
                public static class ArrOptionBean {
                    private String cell_title;
                    @SerializedName("message")
                    private String messageX;
                    private boolean mandatory;
                    private int max_selection;
                    private int no_of_selection = 0;
                    private int selected;
                    private List<CellContentsBeanX> cell_contents;

                    @lombok.Data
                    public static class CellContentsBeanX {
                        private int id;
                        private String title;
                        private String price;
                        private boolean selected;
                    }
                }
            }

        }

    }


    /**
     * Restaurant information
     */
    @lombok.Data
    public static class Restaurant {
        private int business_segment_id;
        private String time;
        private String amount;
        private String amount_for;
        private String name;
        private String currency;
        private String rating;
        /**
         * Boxed, so it is null when the key is absent, whereas the primitive boolean fields
         * elsewhere default to false.
         */
        private Boolean is_favourite;
        private List<String> style;
        /**
         * No default list is set, so this is null rather than empty when the response has no
         * banners key.
         */
        private List<Banners> banners;

        @lombok.Data
        public static class Banners {
            private int id;
            private String image;
            private String title;
        }
    }

}
