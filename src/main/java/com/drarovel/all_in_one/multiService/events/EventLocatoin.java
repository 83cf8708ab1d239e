/*
 * Wraps one Android Location in a plain object, built with it and passed along as an event.
 */
package com.drarovel.all_in_one.multiService.events;

import android.location.Location;

public class EventLocatoin {

    public Location location;

    public EventLocatoin(Location location) {
        this.location = location;
    }
}
