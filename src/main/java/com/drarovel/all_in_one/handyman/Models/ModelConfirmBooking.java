package com.drarovel.all_in_one.handyman.Models;

/**
 * Answer to confirming or checking a handyman cart.
 */
public class ModelConfirmBooking {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
