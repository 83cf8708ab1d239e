package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * The booking made by confirming a checkout.
 */
@Data
public class ModelConfirm {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private int id;
        private String booking_type;
    }
}
