package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Last known position and heading of a driver.
 */
@Data
public class ModelDriverTracking extends Response {

    private ResponseBean response;

    @Data
    public static class ResponseBean {

        private String latitude;
        private String longitude;
        private String bearing;
    }
}
