package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Status change of a booking, pushed to the checkout screen.
 */
@Data
public class ModelRideNotifications {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String booking_id;
        private int booking_status;
    }
}
