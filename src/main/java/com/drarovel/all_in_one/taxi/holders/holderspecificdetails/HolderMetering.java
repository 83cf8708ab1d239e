package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * Placer view with the ride's metered distance and time.
 */
@Layout(R.layout.holder_metering)
public class HolderMetering {
    @View(R.id.distance_txt)
    TextView distanceTxt;
    @View(R.id.time_txt)
    TextView timeTxt;
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderMeteringBean mData;

    public HolderMetering(ModelSpecificTripDetails.DataBeanXXXXXX.HolderMeteringBean mData) {
        this.mData = mData;
    }

    @Resolve
    private void setData() {
        distanceTxt.setText("" + mData.getData().getDistance());
        timeTxt.setText("" + mData.getData().getTime());
    }
}
