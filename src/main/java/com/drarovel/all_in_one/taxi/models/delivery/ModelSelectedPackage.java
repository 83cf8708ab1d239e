package com.drarovel.all_in_one.taxi.models.delivery;

import java.io.Serializable;

import lombok.Data;

/**
 * A kind of goods the user picked for a delivery, with its quantity; kept in a Serializable list extra.
 */
@Data
public class ModelSelectedPackage implements Serializable {

    private int id;
    private String name;
    private String quantity;
    private String quantityUnit;
}
