package com.drarovel.all_in_one.taxi.activities;

import lombok.Data;

/**
 * Answer to giving the driver a tip.
 */
@Data
public class TipModel {

    private String result;
    private String message;
}
