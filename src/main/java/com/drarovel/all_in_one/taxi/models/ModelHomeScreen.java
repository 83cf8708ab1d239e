package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Drivers around the user on the taxi home screen.
 */
@Data
public class ModelHomeScreen extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private int term_status;
        private List<ModelDrivers.DataBean.ResponseDataBean> response_data;
    }
}
