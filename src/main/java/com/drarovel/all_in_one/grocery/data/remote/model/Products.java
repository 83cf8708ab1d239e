/*
 * Holds a result, a message and a list of item entries; Lombok's @Data generates accessors,
 * equals, hashCode and toString for both classes.
 */
package com.drarovel.all_in_one.grocery.data.remote.model;

import java.util.List;

import lombok.Data;

@Data
public class Products {

    private String result;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String name;
        private String image;
        private String quantity;
        private int price;
    }
}
