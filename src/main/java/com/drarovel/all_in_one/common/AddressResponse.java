package com.drarovel.all_in_one.common;

import lombok.Data;

/**
 * The address just added; here latitude and longitude come as text.
 */
@Data
public class AddressResponse extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int id;
        private String house_name;
        private String floor;
        private String building;
        private String address;
        private String latitude;
        private String longitude;
    }
}
