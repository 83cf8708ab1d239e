/*
 * Places one grid cell from the time-slot layout. No data is bound, and onResolve leaves the cell
 * as inflated.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

@Layout(R.layout.grid_item_timeslot_layout)
public class TimeSlotItemHolder {

    public TimeSlotItemHolder() {
      
    }

    @Resolve
    public void onResolve() {

    }
}
