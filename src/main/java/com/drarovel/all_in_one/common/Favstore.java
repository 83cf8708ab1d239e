package com.drarovel.all_in_one.common;

import lombok.Data;

/**
 * Answer to marking a store as favourite.
 */
@Data
public class Favstore {

    private String result;
    private String message;
}
