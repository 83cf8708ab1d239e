package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The user's saved places.
 */
@Data
public class ModelFavourite extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        /**
         * Kind of place (home, work or other).
         */
        private int category;
        private String address_title;
        private String address;
        private String latitude;
        private String longitude;
    }
}
