package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Result of a payment at the web payment page.
 */
@Data
public class PagoPluxResponseModel {

    private String status;
}
