package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The user's favourite drivers.
 */
@Data
public class ModelFavouriteDrivers extends Response {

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
