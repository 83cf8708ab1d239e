package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Event posted when the user picks a payment option (and card).
 */
@Data
public class ModelEvent {

    private String payment_option;
    private String payment_option_name;
    private String card_id;
}
