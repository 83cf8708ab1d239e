package com.drarovel.all_in_one.delivery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One vehicle type of the delivery home. A tap makes it the chosen carrier, kept in
 * MainScreenActivity.SELECTED_CARRIER_ID, and redraws the list so only that row shows as chosen.
 */
@Layout(R.layout.holder_carrier)
public class HolderCarrier {

    @View(R.id.carrier_layout)
    LinearLayout carrier_layout;

    @View(R.id.carrier_icon)
    ImageView carrier_icon;

    @View(R.id.carrier_name)
    TextView carrier_name;

    @View(R.id.carrier_weight)
    TextView carrier_weight;

    Context context;
    PlaceHolderView placeHolderView;
    ModelCarrierList.DataBean carrier;

    public HolderCarrier(Context context, PlaceHolderView placeHolderView, ModelCarrierList.DataBean carrier) {
        this.context = context;
        this.placeHolderView = placeHolderView;
        this.carrier = carrier;
    }

    @Click(R.id.carrier_layout)
    private void onCarrierClick() {
        MainScreenActivity.SELECTED_CARRIER_ID = carrier.getId();
        placeHolderView.refresh();
    }

    @Resolve
    private void onResolved() {
        carrier_name.setText("" + carrier.getName());
        carrier_weight.setText("" + carrier.getWeight());
        Glide.with(context).load("" + carrier.getIcon()).into(carrier_icon);
        carrier_layout.setBackgroundResource(MainScreenActivity.SELECTED_CARRIER_ID == carrier.getId()
                ? R.color.button_proceed_color : android.R.color.transparent);
    }
}
