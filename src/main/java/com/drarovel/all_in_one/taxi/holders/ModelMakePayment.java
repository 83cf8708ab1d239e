package com.drarovel.all_in_one.taxi.holders;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Answer to a payment; holds the transaction started at the gateway.
 */
@Data
public class ModelMakePayment extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String transaction_id;
    }
}
