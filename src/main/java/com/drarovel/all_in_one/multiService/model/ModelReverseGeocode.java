package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * The address at the user's position and its country.
 */
@Data
public class ModelReverseGeocode {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String address;
        private String country_code;
    }
}
