/*
 * Callback that receives a tapped vehicle's icon, ride-now and ride-later values, surcharge, ids
 * and fragment position.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages;

public interface CarSelectionInterfaceCategory {

    public void onCarClick(String icon, int ride_now, int ride_later, String surCharge, String id, String packageId, String serviceId, int FragPosition);

}
