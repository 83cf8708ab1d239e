package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Answer to mailing the invoice of a ride.
 */
@Data
public class ModelMailInvoice {

    private String result;
    private String message;
}
