package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelSpecificTripDetails;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * Placer view with the family member the ride was booked for: name, phone number and age.
 */
@Layout(R.layout.holder_child_details)
public class HolderChildDetails {
    @View(R.id.child_name)
    TextView childName;
    @View(R.id.child_phone)
    TextView childPhone;
    @View(R.id.child_age)
    TextView childAge;
    private ModelSpecificTripDetails.DataBeanXXXXXX.HolderFamilyMemberBean mData;

    public HolderChildDetails(ModelSpecificTripDetails.DataBeanXXXXXX.HolderFamilyMemberBean mData) {
        this.mData = mData;
    }

    @Resolve
    private void setData() {
        childName.setText("" + mData.getData().getName());
        childPhone.setText("" + mData.getData().getPhoneNumber());
        childAge.setText("" + mData.getData().getAge());
    }
}
