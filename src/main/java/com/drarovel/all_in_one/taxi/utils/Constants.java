package com.drarovel.all_in_one.taxi.utils;

/**
 * Flags shared between the taxi screens and the push service.
 */
public class Constants {

    /**
     * True while the ride tracking screen is open; the push service then builds no notification
     * for ride updates.
     */
    public static boolean IS_TRACING_ACTIVITY_OPEN = false;

    /**
     * 1 while the delivery checkout shows its waiting-for-driver loader, else 0.
     */
    public static int rideLoaderActivity = 0;
}
