package com.drarovel.all_in_one.common.paymentGateways;

/**
 * Answer to a transaction status check.
 */
public class ModelCheckStatus {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
