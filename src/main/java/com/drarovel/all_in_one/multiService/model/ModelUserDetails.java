package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The logged-in user's details.
 */
@Data
public class ModelUserDetails extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int id;
        private String first_name;
        private String last_name;
        private String email;
        private String password;
        private String UserPhone;
        private String phone_code;
        private String isoCode;
        private String country_id;
        private String UserProfileImage;
        private String user_gender;
        private String smoker_type;
        private String allow_other_smoker;
        private String UserSignupType;
        private int signup_status;
        private List<CountryAreasBean> country_areas;

        @Data
        public static class CountryAreasBean {

            private String name;
        }
    }
}
