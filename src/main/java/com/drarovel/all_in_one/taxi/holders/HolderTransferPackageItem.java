/*
 * Shows one transfer package as a selectable chip, and holds the choice in the static
 * MainActivity.SELECTED_TRANSFER_PACKAGE that every chip in the list shares. Tapping an unselected
 * chip stores its id and refreshes the PlaceHolderView, so each chip restyles in setdata. It then
 * tells the PackageTransferSelected listener which package and position were chosen.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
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
public class HolderTransferPackageItem {

    @View(R.id.package_name)
    TextView packageN;

    /**
     * Adapter position injected by the list and passed to the listener.
     */
    @Position
    private int mPosition;

    private PlaceHolderView mPlaceHolderView;
    private Context context;



    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data;
    private PackageTransferSelected packageSelected;


    public HolderTransferPackageItem(Context context, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data,
                                     PlaceHolderView mPlaceHolderView, PackageTransferSelected packageSelected) {
        try {
            this.context = context;
            this.data = data;
            this.mPlaceHolderView = mPlaceHolderView;
            this.packageSelected = packageSelected;
        } catch (Exception e){

        }
    }


    @Resolve
    private void setdata() {
        try {
            // The name is set in its own try, so a failure here still lets the chip be styled
            // below.
            packageN.setText("" + data.getName());
        } catch (Exception e){
            Log.e("EXCEPTION", e.getMessage());
        }
        try {
            // The selected chip gets a filled background with dark bold text; every other chip is
            // outlined with light grey normal text.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE == data.getId()) {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#333333"));
                packageN.setTypeface(null, Typeface.BOLD);
            } else {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(null, Typeface.NORMAL);
            }
        } catch (Exception e){
            Log.e("EXCEPTION", e.getMessage());
        }
    }



    @Click(R.id.root_view_package)
    private void onRootClick() {
        try {
            // A tap on the already-selected chip changes nothing and fires no callback.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE != data.getId()) {
                // Stored before the refresh so each rebound chip compares against the new id.
                MainActivity.SELECTED_TRANSFER_PACKAGE = data.getId();
                mPlaceHolderView.refresh();
                packageSelected.onTransferPackageSelected(data, mPosition);
            }
        } catch (Exception e){
            // Any failure is logged. If it happens after the id was stored, the new selection
            // stays even though the listener may not have been told.
            Log.e("EXCEPTION", e.getMessage());
        }

    }

    /**
     * Implemented by the list's owner to react when a different transfer package is chosen.
     */
    public interface PackageTransferSelected {
        void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data, int position);
    }
}
