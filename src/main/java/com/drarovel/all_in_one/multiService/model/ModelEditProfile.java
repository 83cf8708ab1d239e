package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The user's profile as saved by an edit.
 */
@Data
public class ModelEditProfile extends Response {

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
        private String UserProfileImage;
        private String user_gender;
        private String smoker_type;
        private String allow_other_smoker;
    }
}
