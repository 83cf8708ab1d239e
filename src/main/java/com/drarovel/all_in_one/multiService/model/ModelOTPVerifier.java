package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * A one-time code sent to the user, and whether the app may fill it in itself.
 */
@Data
public class ModelOTPVerifier extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String otp;
        private boolean auto_fill;
    }
}
