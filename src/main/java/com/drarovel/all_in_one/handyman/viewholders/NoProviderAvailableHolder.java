package com.drarovel.all_in_one.handyman.viewholders;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;

/**
 * The row shown in place of the provider list when no provider can take the booking.
 */
@Layout(R.layout.layout_no_provider_available)
public class NoProviderAvailableHolder {

    public NoProviderAvailableHolder() {
    }
}
