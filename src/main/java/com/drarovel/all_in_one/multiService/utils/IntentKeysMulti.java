/*
 * Eight string constants, each equal to its own field name, which are implicitly public static
 * final as interface fields.
 */
package com.drarovel.all_in_one.multiService.utils;

public interface IntentKeysMulti
{
    String BOOKING_ID="BOOKING_ID";
    String FROM_CHECKOUT="FROM_CHECKOUT";
    String TOP_UP_AMOUNT="TOP_UP_AMOUNT";
    String PAYMENT_TYPE="PAYMENT_TYPE";
    String MANAGE_CARD="MANAGE_CARD";
    String CURRENCY="CURRENCY";
    String PAYMENT_ID="PAYMENT_ID";
    String FROM_WALLET="FROM_WALLET";
}
