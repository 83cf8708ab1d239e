package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The address at the user's position and its country.
 */
@Data
public class ModelReverseGeocode extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String address;
        private String country_code;
    }
}
