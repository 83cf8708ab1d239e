package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * Placer view with the booking's heading, its small line and its value.
 */
@Layout(R.layout.holder_booking_description)
public class HolderBookingDescription {
    @View(R.id.highlighted_text)
    TextView highlightedText;
    @View(R.id.small_text)
    TextView smallText;
    @View(R.id.value_text)
    TextView valueText;
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderBookingDescriptionBean.DataBeanXXXX mData;

    public HolderBookingDescription(ModelSpecificTripDetails.DataBeanXXXXXX.HolderBookingDescriptionBean.DataBeanXXXX mData) {
        this.mData = mData;
    }

    @Resolve
    private void setData() {
        highlightedText.setText("" + mData.getHighlighted_text());
        smallText.setText("" + mData.getSmall_text());
        valueText.setText("" + mData.getValue_text());
    }
}
