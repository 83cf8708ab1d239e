/*
 * Shows one vehicle type's rate card: its image, name, description, and one row per price card
 * value. The vehicle type comes only through the one-argument constructor. onCreateView binds the
 * views with ButterKnife, loads the image with Glide, and adds a HolderrateCard for each value.
 * Each holder fills its three text views when PlaceHolderView resolves it. Without a vehicle type,
 * the inflated layout is returned unfilled.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.TestMo;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import de.hdodenhof.circleimageview.CircleImageView;

public class RateCardFragment extends BaseFragment {
    CircleImageView carImage;
    TextView carTypeName;
    TextView carInfo;
    PlaceHolderView placeHolder;
    private TestMo.DataBean.VehicleTypeBean vehiclesBean;

    /**
     * Used by the system when it recreates this fragment; no vehicle type is set then.
     */
    public RateCardFragment() {
    }

    /**
     * Shows the given vehicle type.
     */
    public RateCardFragment(TestMo.DataBean.VehicleTypeBean vehiclesBean) {
        this.vehiclesBean = vehiclesBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_card_fragment, container, false);
        ButterKnife.bind(this, view);
        // Returning early keeps a recreated fragment from dereferencing the null vehicle type; its
        // views stay empty.
        if (vehiclesBean == null) {
            return view;
        }
        Glide.with(this).load(vehiclesBean.getVehicleTypeImage()+"").into(carImage);
        // Concatenating with "" makes a null name or description show as the text "null".
        carTypeName.setText(vehiclesBean.getVehicleTypeName() + "");
        carInfo.setText(vehiclesBean.getVehicleTypeDescription() + "");
        // Rows are added in the order of the price card list, one per value; an empty list adds
        // none.
        for(int a=0;a<vehiclesBean.getPrice_card_values().size();a++){
            placeHolder.addView(new HolderrateCard(vehiclesBean.getPrice_card_values().get(a)));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(RateCardFragment.this);
    }

    @Layout(R.layout.rate_card_item)
    class HolderrateCard {
        TestMo.DataBean.VehicleTypeBean.PriceCardValuesBean priceCardValuesBean;
        @com.sam.placer.annotations.View(R.id.headline_text)
        TextView headlineText;
        @com.sam.placer.annotations.View(R.id.descriptive_txt)
        TextView descriptiveTxt;
        @com.sam.placer.annotations.View(R.id.value_txt)
        TextView valueTxt;

        public HolderrateCard(TestMo.DataBean.VehicleTypeBean.PriceCardValuesBean priceCardValuesBean) {
            this.priceCardValuesBean = priceCardValuesBean;
        }

        /**
         * Each value is turned into text with a "" prefix, so non-string values display and a null
         * one shows as "null".
         */
        @Resolve
        private void setData() {

            headlineText.setText("" + priceCardValuesBean.getPricing_parameter());
            descriptiveTxt.setText("" + priceCardValuesBean.getDescription());
            valueTxt.setText("" + priceCardValuesBean.getParameter_price());
        }

    }
}
