package com.drarovel.all_in_one.taxi.activities;

import lombok.Data;

/**
 * Route of an order as an encoded polyline.
 */
@Data
public class ModelDirection {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String poly_point;
    }
}
