package com.drarovel.all_in_one.taxi.activities;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Route of an order as an encoded polyline.
 */
@Data
public class ModelDirection extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String poly_point;
    }
}
