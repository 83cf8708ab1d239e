package com.drarovel.all_in_one.food.data.remote.model;

import com.drarovel.all_in_one.common.Response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The user's food orders; one entry is handed to the order details screen as a Serializable
 * extra.
 */
@Data
public class FoodOrderHistoryModel extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private int order_id;
        private String order_date;
        private String order_status;
        private String currency;
        private String total_amount;
        private String total_items;
        private String restaurant_name;
        private String restaurant_address;
        private String restaurant_logo;
    }
}
