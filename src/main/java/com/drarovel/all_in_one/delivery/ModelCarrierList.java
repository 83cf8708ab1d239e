package com.drarovel.all_in_one.delivery;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

/**
 * The vehicle types that can carry a delivery, with how much each can carry, and the area they
 * serve.
 */
public class ModelCarrierList extends Response {

    private List<DataBean> data;
    private int area_id;

    public List<DataBean> getData() {
        return data;
    }

    public int getArea_id() {
        return area_id;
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
