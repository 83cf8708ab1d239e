/*
 * Renders one rental package as a tappable label in a PlaceHolderView list and styles it as
 * selected when its id equals the shared MainActivity.SELECTED_RENTAL_PACKAGE. A click on an
 * unselected label stores its id in that shared field, refreshes the whole list so every item
 * restyles, then reports the package and its position to the PackageRentalSelected callback.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
public class HolderRentalPackageItemCategory {

    /**
     * List position injected by the holder library; it is only passed on to the selection
     * callback.
     */
    @Position
    private int mPosition;

    @View(R.id.package_name)
    TextView packageN;

    private Context context;
    private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data;
    private PlaceHolderView mPlaceHolderView;
    private  PackageRentalSelected packageSelected;

    public HolderRentalPackageItemCategory(Context context, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data, PlaceHolderView mPlaceHolderView,  PackageRentalSelected packageSelected) {
        this.context = context;
        this.data = data;
        this.mPlaceHolderView = mPlaceHolderView;
        this.packageSelected = packageSelected;
    }

    /**
     * Runs on every bind, including after each list refresh; any exception is silently dropped and
     * leaves the label as it was.
     */
    @Resolve
    private void setdata(){
        try {
            // String concatenation shows a null name as the text "null" instead of throwing.
            packageN.setText(""+data.getName());
            // Selected package gets a filled background with dark bold text; every other package
            // gets an outline with light normal-weight text.
            if(MainActivity.SELECTED_RENTAL_PACKAGE == data.getId()){
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#333333"));
                packageN.setTypeface(null, Typeface.BOLD);
            }else{
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(null, Typeface.NORMAL);
            }
        }catch (Exception e){
        }
    }

    @Click(R.id.package_layout)
    private void onRootClick(){
        // Tapping the already selected package does nothing, so the callback fires only on a
        // change.
        if(MainActivity.SELECTED_RENTAL_PACKAGE != data.getId() ) {
            // The id is stored before the refresh so the re-bound items compare against the new
            // selection.
            MainActivity.SELECTED_RENTAL_PACKAGE = data.getId();
            mPlaceHolderView.refresh();
            packageSelected.onRentalPackageSelected(data, mPosition);
        }
    }

    public interface PackageRentalSelected {
        public void onRentalPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packageData, int pos);
    }
}
