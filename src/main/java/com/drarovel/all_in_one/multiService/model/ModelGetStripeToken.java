package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * Answer to saving a card at the payment gateway.
 */
@Data
public class ModelGetStripeToken {

    private String result;
    private String message;
}
