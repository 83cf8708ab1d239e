package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Service areas the rate card can be shown for.
 */
@Data
public class ModelArea extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String AreaName;
    }
}
