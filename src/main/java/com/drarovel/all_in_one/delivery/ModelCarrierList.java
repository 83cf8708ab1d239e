package com.drarovel.all_in_one.delivery;

import java.util.List;

/**
 * The vehicle types that can carry a delivery, with how much each can carry.
 */
public class ModelCarrierList {

    private String result;
    private String message;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String icon;
        private String weight;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getWeight() {
            return weight;
        }
    }
}
