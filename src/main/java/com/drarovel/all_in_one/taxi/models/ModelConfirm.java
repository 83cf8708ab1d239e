package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The booking made by confirming a checkout.
 */
@Data
public class ModelConfirm extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int id;
        private String booking_type;
    }
}
