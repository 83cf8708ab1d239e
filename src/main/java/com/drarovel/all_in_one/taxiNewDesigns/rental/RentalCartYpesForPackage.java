/*
 * A PlaceHolderView list item for one rental package, showing its name. The item is highlighted
 * when its position matches the package selection stored in SessionManager. That stored value is
 * kept under a separate key from the vehicle-type selection, so both lists hold their own choice.
 * A tap stores the position, refreshes the list so every item repaints, and passes the package
 * entry to RentalMainActivity when that is the host.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.item_rental_packages)
public class RentalCartYpesForPackage {

    int SELECT_PACKAGE;

    ModleRentalDetails.DataBean.ArrPackageBean roundBean;

    @View(R.id.tv_package_name)
    TextView tv_package_name;

    @View(R.id.tv_price)
    TextView tv_price;

    @View(R.id.root_width_layout)
    RelativeLayout root_width_layout;

    /**
     * Set by the list library to this item's index and used both as the stored selection and in
     * the highlight test.
     */
    @Position
    int position;

    PlaceHolderView placeHolderView;
    Context context;

    SessionManager sessionManager;
    Activity activity;

    /**
     * The passed context is used only to create the SessionManager; drawables are loaded through
     * the activity instead.
     */
    public RentalCartYpesForPackage(Activity activity, PlaceHolderView placeHolderView, Context context, ModleRentalDetails.DataBean.ArrPackageBean roundBean) {
        this.roundBean = roundBean;
        this.placeHolderView = placeHolderView;
        this.sessionManager = new SessionManager(context);
        this.activity= activity;
    }

    /**
     * Runs on each bind, including after a refresh; only the package name and the background are
     * set here.
     */
    @Resolve
    private void setdata() {
        tv_package_name.setText(roundBean.getPackage_name());


        if (sessionManager.getServiceTypeRentalPackage() == position){
            root_width_layout.setBackground(activity.getResources().getDrawable(R.drawable.custom_fill_linear_layour));
        }else {
            root_width_layout.setBackground(activity.getResources().getDrawable(R.drawable.custom_border_out_linear));
        }

    }

    /**
     * The click is bound to the view with id root, while the background is painted on
     * root_width_layout.
     */
    @Click(R.id.root)
    public void onClickRoot() {
        SELECT_PACKAGE = 2;
        placeHolderView.refresh();
        sessionManager.setServiceTypeForRentalPackage(position);

        if (activity instanceof RentalMainActivity){
            ((RentalMainActivity) activity).onHolderSendRoundDataForPackage(roundBean);
        }

    }

}
