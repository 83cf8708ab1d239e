/*
 * Shows one rental package as a selectable chip in a PlaceHolderView list, and keeps the current
 * choice in the static MainActivity.SELECTED_RENTAL_PACKAGE that every chip reads. A tap on an
 * unselected chip writes its id there and refreshes the whole list, so each chip restyles itself
 * in setdata. It then reports the package and its position to the PackageRentalSelected listener.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_package_item)
public class HolderRentalPackageItem {

    @View(R.id.package_name)
    TextView packageN;

    /**
     * Adapter position injected by the list and handed to the listener on selection.
     */
    @Position
    private int mPosition;

    private PlaceHolderView mPlaceHolderView;
    private Context context;


    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data;

    private PackageRentalSelected packageSelected;


    public HolderRentalPackageItem(Context context, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data,
                                   PlaceHolderView mPlaceHolderView, PackageRentalSelected packageSelected) {
        this.context = context;
        this.data = data;
        this.mPlaceHolderView = mPlaceHolderView;
        this.packageSelected = packageSelected;
    }


    @Resolve
    private void setdata() {
        try {
            packageN.setText("" + data.getName());
            // Matched by id: the chip whose id equals the shared selection gets a filled
            // background with white bold text, and every other chip is outlined with grey normal
            // text.
            if (MainActivity.SELECTED_RENTAL_PACKAGE == data.getId()) {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#FFFFFF"));
                packageN.setTypeface(null, Typeface.BOLD);
            } else {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(null, Typeface.NORMAL);
            }
        } catch (Exception e){

        }
    }



    @Click(R.id.root_view_package)
    private void onRootClick() {
        // Tapping the chip that is already selected does nothing, so the listener fires only on a
        // change.
        if (MainActivity.SELECTED_RENTAL_PACKAGE != data.getId()) {
            // The shared id is written before the refresh so the rebound chips see the new
            // selection.
            MainActivity.SELECTED_RENTAL_PACKAGE = data.getId();
            mPlaceHolderView.refresh();
            packageSelected.onRentalPackageSelected(data, mPosition);
        }


    }

    /**
     * Implemented by whatever builds the list, to react when a different rental package is chosen.
     */
    public interface PackageRentalSelected {
        void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data, int position);
    }
}
