package com.drarovel.all_in_one.common.paymentGateways;

/**
 * A transaction started at the mobile money gateway; its reference is used to check its status.
 */
public class ModelTransactionResponse {

    public String result;
    public String message;
    public Data data;

    public static class Data {

        private String reference_id;

        public String getReference_id() {
            return reference_id;
        }
    }
}
