package com.drarovel.all_in_one.taxi.models;

import java.util.List;

import lombok.Data;

/**
 * The user's favourite drivers.
 */
@Data
public class ModelFavouriteDrivers {

    private String result;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String driver_name;
        private String driver_phone;
        private String driver_image;
        private String driver_rating;
    }
}
