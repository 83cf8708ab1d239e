/*
 * Holds one boolean status flag as an event object, set once by the constructor.
 */
package com.drarovel.all_in_one.multiService.events;

public class InternetEvent {

    public boolean status;
    public InternetEvent(boolean status)
    {
        this.status = status;
    }
}
