package com.drarovel.all_in_one.delivery;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The kinds of products a delivery can carry.
 */
@Data
public class ModelProductList extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String product_name;
        private String weight_unit;
    }
}
