package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

/**
 * The ways a handyman order can be paid.
 */
public class ModelPaymentModes extends Response {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
