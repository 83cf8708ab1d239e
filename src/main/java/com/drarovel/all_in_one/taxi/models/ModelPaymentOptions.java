package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Payment options of a booking and whether a card or wallet top-up may be added.
 */
@Data
public class ModelPaymentOptions extends Response {

    private boolean credit_button;
    private boolean wallet_button;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String name;
        private String icon;
        private String card_id;
        private boolean action;
        private String message;
    }
}
