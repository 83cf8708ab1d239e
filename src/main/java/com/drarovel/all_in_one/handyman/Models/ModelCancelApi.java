package com.drarovel.all_in_one.handyman.Models;

/**
 * Answer to cancelling a handyman order.
 */
public class ModelCancelApi {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
