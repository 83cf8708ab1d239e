/*
 * Lists five status values: idle, fetching, two completion states and an error state.
 */
package com.drarovel.all_in_one.common;

public enum Status {
    IDLE, FETCHING, COMPLETED, FETCH_COMPLETED, ERROR
}
