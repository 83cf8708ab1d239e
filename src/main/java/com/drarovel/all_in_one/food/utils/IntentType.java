/*
 * Declares an enum whose only constant is CURRENTLOCATION.
 */
package com.drarovel.all_in_one.food.utils;

public enum IntentType {
    CURRENTLOCATION
}
