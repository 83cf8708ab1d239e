package com.drarovel.all_in_one.taxi.activities;

/**
 * Ride tracking of the category vehicle module: the same screen, layout and binder as
 * TrackingActivityOldTaxiDesign.
 */
public class TrackingActivity extends TrackingActivityOldTaxiDesign {
}
