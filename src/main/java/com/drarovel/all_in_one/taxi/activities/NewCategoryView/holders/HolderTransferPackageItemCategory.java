/*
 * Renders one transfer package as a label in a PlaceHolderView list, styled as selected when its
 * id matches the shared MainActivity.SELECTED_TRANSFER_PACKAGE. A click on an unselected label
 * stores its id there, refreshes the list so all items restyle, and hands the package and its
 * position to the PackageTransferSelected callback.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_package_item)
public class HolderTransferPackageItemCategory {

    /**
     * Injected list position, forwarded to the callback on selection.
     */
    @Position
    private int mPosition;

    @View(R.id.package_name)
    TextView packageN;
    private Context context;
    private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data;
    private PlaceHolderView mPlaceHolderView;
    private PackageTransferSelected packageSelected;

    public HolderTransferPackageItemCategory(Context context, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data, PlaceHolderView mPlaceHolderView, PackageTransferSelected packageSelected) {
        try {
            this.context = context;
            this.data = data;
            this.mPlaceHolderView = mPlaceHolderView;
            this.packageSelected = packageSelected;
        }catch (Exception e){}
    }

    /**
     * Text and styling sit in separate try blocks, so a failure setting the name still lets the
     * selection style apply; failures are logged rather than dropped.
     */
    @Resolve
    private void setdata() {
        try {
            packageN.setText("" + data.getName());
        }catch (Exception e){
            Log.e("EXCEPTION" , e.getMessage());
        }
        try {
            // Selected package gets a filled background with dark bold text; any other gets an
            // outline with light normal-weight text.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE == data.getId()) {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#333333"));
                packageN.setTypeface(null, Typeface.BOLD);
            } else {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(null, Typeface.NORMAL);
            }
        }catch (Exception e){
            Log.e("EXCEPTION" , e.getMessage());
        }

    }

    @Click(R.id.package_layout)
    private void onRootClick() {
        try {
            // Tapping the package that is already selected has no effect.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE != data.getId()) {
                MainActivity.SELECTED_TRANSFER_PACKAGE = data.getId();
                // Runs after the id update so every re-bound item sees the new selection; the
                // callback fires last.
                mPlaceHolderView.refresh();
                packageSelected.onTransferPackageSelected(data, mPosition);
            }
        }catch (Exception e){
            Log.e("EXCEPTION" , e.getMessage());
        }

    }

    /**
     * Implemented by the list's owner to learn which transfer package was picked and at which
     * position.
     */
    public interface PackageTransferSelected {
        public void onTransferPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageData, int pos);
    }
}
