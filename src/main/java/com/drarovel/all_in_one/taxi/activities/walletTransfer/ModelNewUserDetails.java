package com.drarovel.all_in_one.taxi.activities.walletTransfer;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The user money is to be sent to.
 */
@Data
public class ModelNewUserDetails extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int id;
        private String first_name;
        private String last_name;
        private String email;
        private String UserPhone;
    }
}
