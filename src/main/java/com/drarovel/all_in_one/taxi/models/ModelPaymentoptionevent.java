package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Event posted with the checkout answer after the payment option changed.
 */
@Data
public class ModelPaymentoptionevent {

    private String navigation;
    private String script;
}
