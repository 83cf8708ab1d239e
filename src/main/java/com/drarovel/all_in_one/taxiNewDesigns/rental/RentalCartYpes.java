/*
 * A PlaceHolderView list item showing one vehicle type's name and image from the rental details.
 * The item is highlighted when its list position equals the rental selection kept in
 * SessionManager. A tap stores the new position and refreshes the whole list, so every item
 * re-runs setdata and repaints its background from the stored value. When the host is a
 * RentalMainActivity, the tapped entry is also handed to it. The selection lives in
 * SessionManager, so it is shared by all items of this type.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.rental_car_type)
public class RentalCartYpes {

    int SELECT_PACKAGE;

    ModleRentalDetails.DataBean roundBean;

    @View(R.id.car_name)
    TextView car_name;

    @View(R.id.iv_car)
    ImageView iv_car;

    @View(R.id.root)
    LinearLayout root;

    /**
     * Filled in by the list library with this item's index; it is the value saved as the selection
     * and compared against it.
     */
    @Position
    int position;

    PlaceHolderView placeHolderView;
    Context context;

    SessionManager sessionManager;
    Activity activity;

    public RentalCartYpes(Activity activity,PlaceHolderView placeHolderView,Context context, ModleRentalDetails.DataBean roundBean) {
        this.roundBean = roundBean;
        this.placeHolderView = placeHolderView;
        this.context = context;
        this.sessionManager = new SessionManager(context);
        this.activity= activity;
    }

    /**
     * Runs whenever the item is bound, including after placeHolderView.refresh(). A failing image
     * load is swallowed and leaves the image as it was.
     */
    @Resolve
    private void setdata() {
        car_name.setText(roundBean.getVehicle_type_name());

        try{
            Glide.with(context).load(roundBean.getVehicle_type_image()).into(iv_car);
        }catch (Exception e){}

        // List positions are distinct, so at most one item gets the filled drawable; for example,
        // with a stored selection of 2, only the third item is filled and the rest get the border.
        if (sessionManager.getServiceTypeRental() == position){
            root.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour));
        }else {
            root.setBackground(activity.getResources().getDrawable(R.drawable.custom_border_out_linear));
        }

    }

    /**
     * Refreshing the list makes each item re-run setdata, which clears the old highlight and
     * paints the new one from the stored position.
     */
    @Click(R.id.root)
    public void onClickRoot() {
        SELECT_PACKAGE = 2;
        placeHolderView.refresh();
        sessionManager.setServiceTypeForRental(position);

        // For any other host activity no callback is made, though the selection is still stored.
        if (activity instanceof RentalMainActivity){
            ((RentalMainActivity) activity).onHolderSendRoundData(roundBean);
        }

    }

}
