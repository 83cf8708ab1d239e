package com.drarovel.all_in_one.taxi.models;

import java.util.List;

import lombok.Data;

/**
 * Drivers around the user on the taxi home screen.
 */
@Data
public class ModelHomeScreen {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private int term_status;
        private List<ModelDrivers.DataBean.ResponseDataBean> response_data;
    }
}
