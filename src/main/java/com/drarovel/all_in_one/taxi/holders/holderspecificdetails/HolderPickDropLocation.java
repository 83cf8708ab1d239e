/*
 * Fills a pickup and drop-off address card from the trip-details bean when the placer library
 * resolves the view. Each line is shown or hidden by its own visibility flag.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_pickdrop_layout)
public class HolderPickDropLocation {
    @View(R.id.drop_address_txt)
    TextView dropAddressTxt;
    @View(R.id.pick_address_txt)
    TextView pickAddressTxt;
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderPickdropLocationBean.DataBeanXX mData;

    public HolderPickDropLocation(ModelSpecificTripDetails.DataBeanXXXXXX.HolderPickdropLocationBean.DataBeanXX mData) {
        this.mData = mData;
    }

    @Resolve
    private void setData() {
        // Two leading spaces pad each address. The text is set even on a line that is about to be
        // hidden.
        this.pickAddressTxt.setText("  " + this.mData.getPick_text());
        this.dropAddressTxt.setText("  " + this.mData.getDrop_text());
        // The flags are applied independently, so either address, both or neither may be shown.
        if (this.mData.isDrop_text_visibility()) {
            this.dropAddressTxt.setVisibility(android.view.View.VISIBLE);
        } else {
            this.dropAddressTxt.setVisibility(android.view.View.GONE);
        }

        if (this.mData.isPick_text_visibility()) {
            this.pickAddressTxt.setVisibility(android.view.View.VISIBLE);
        } else {
            this.pickAddressTxt.setVisibility(android.view.View.GONE);
        }

    }
}
