package com.drarovel.all_in_one.taxi;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Favourite drivers the user can send a booking to.
 */
@Data
public class ModelFavouriteCheckOut extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int driver_id;
        private String fullName;
        private String phoneNumber;
        private String profile_image;
        private String rating;
    }
}
