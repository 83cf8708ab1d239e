package com.drarovel.all_in_one.common;

import java.util.List;

import lombok.Data;

/**
 * The saved addresses of the user.
 */
@Data
public class AddAddressResponse extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String house_name;
        private String floor;
        private String building;
        private String address;
        private String landmark;
        private double latitude;
        private double longitude;
    }
}
