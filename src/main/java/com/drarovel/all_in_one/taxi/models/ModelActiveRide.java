package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The user's ride in progress, if any.
 */
@Data
public class ModelActiveRide extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String booking_status;
        private int payment_status;
    }
}
