package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Answer to saving a favourite place.
 */
@Data
public class ModelAddAddress {

    private String result;
    private String message;
}
