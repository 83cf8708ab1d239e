package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Current status of a booking that is waiting for a driver.
 */
@Data
public class ModelAutoCancel extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String booking_id;
        private String booking_status;
    }
}
