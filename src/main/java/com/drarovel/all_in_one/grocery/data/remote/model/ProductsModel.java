/*
 * Holds a version, result, message and a list of store item entries; Lombok's @Data generates
 * accessors, equals, hashCode and toString for both classes.
 */
package com.drarovel.all_in_one.grocery.data.remote.model;

import java.util.List;

import lombok.Data;

@Data
public class ProductsModel {

    private String version;
    private String result;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private int product_id;
        private int store_id;

        private int manage_inventory;
        private String price;
        private String title;
        private String weight_unit;
        private String image;
        private String currency;
        private int stock_quantity;

        private String product_description;
        private String ingredients;
        private int weight_unit_id;
        private boolean product_availability;

        private String discounted_price;
        private String discount;

        int count;

    }
}
