package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * Answer to a wallet top-up or a card payment.
 */
@Data
public class ModelAddMoney {

    private String result;
    private String message;
}
