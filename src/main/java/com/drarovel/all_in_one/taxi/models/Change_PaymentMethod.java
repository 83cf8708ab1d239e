package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Answer to changing the payment method of a booking.
 */
@Data
public class Change_PaymentMethod {

    private String result;
    private String message;
}
