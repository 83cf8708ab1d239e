/*
 * Carries no data or behaviour; it only supplies the holder_no_vehicle_found layout for a row.
 */
package com.drarovel.all_in_one.taxi.holders;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_no_vehicle_found)
public class HolderNoVehicleFound {

    public HolderNoVehicleFound() {
    }
}
