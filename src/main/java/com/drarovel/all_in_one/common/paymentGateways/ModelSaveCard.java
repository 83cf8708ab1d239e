package com.drarovel.all_in_one.common.paymentGateways;

/**
 * Answer to saving a card.
 */
public class ModelSaveCard {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
