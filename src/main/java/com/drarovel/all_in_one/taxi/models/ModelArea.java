package com.drarovel.all_in_one.taxi.models;

import java.util.List;

import lombok.Data;

/**
 * Service areas the rate card can be shown for.
 */
@Data
public class ModelArea {

    private String result;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String AreaName;
    }
}
