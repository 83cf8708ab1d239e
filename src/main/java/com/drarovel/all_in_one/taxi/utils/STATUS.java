/*
 * Ride status codes as constants; BOOKED alone is a String and the rest are ints, so each
 * comparison must use the matching type.
 */
package com.drarovel.all_in_one.taxi.utils;

public interface STATUS {

    String BOOKED="1001";
    int ACCEPTED=1002;
    int ARRIVED=1003;
    int STARTED=1004;
    int END=1005;
    int USER_CONCELLED=1006;
    int DRIVER_CANCELLED=1007;
    int ADMIN_CANCELLED=1008;
    int CHANGE_DESTINATION=1010;
    int OUTSTATION_ACCEPT=1012;
    int USER_AUTO_CANCALLED=1016;
}
