package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Status change of a booking, pushed to the checkout screen.
 */
@Data
public class ModelRideNotifications extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String booking_id;
        private int booking_status;
    }
}
