package com.drarovel.all_in_one.handyman.Models;

/**
 * Answer to adding or removing a favourite provider.
 */
public class ModelFavoriteDriver {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
