package com.drarovel.all_in_one.taxi;

import lombok.Data;

/**
 * One drop-off stop of a ride.
 */
@Data
public class ModelDropLocationAddress {

    private String location_address;
}
