package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Current position of the driver carrying an order; coordinates come as text.
 */
@Data
public class DriverLocation extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String lat;
        private String lng;
    }
}
