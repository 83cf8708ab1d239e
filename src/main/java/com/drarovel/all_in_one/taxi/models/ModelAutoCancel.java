package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Current status of a booking that is waiting for a driver.
 */
@Data
public class ModelAutoCancel {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String booking_id;
        private String booking_status;
    }
}
