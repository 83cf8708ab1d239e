/*
 * A fragment that lists one rental package's vehicles as a horizontal row of cards in a
 * PlaceHolderView, one HolderCarItems per vehicle. onCreateView binds views, then fills the list
 * or hides it when there are no vehicles. onDestroyView unbinds them. The selected card index
 * lives in SELECTED_CAR_POSITION. Every card reads it while resolving, and a tapped card writes it
 * and then refreshes the list, so one card shows its selected box.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class CarFragmentForRental extends BaseFragment {
    /**
     * Set at the end of onCreateView, even if setup failed. setUserVisibleHint reads it to log
     * only once views exist.
     */
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG = "CarsFragment";
    private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data;
    private CarSelectionInterface carSelectionInterface;
    /**
     * Starts at 0, so the first card shows as selected before any tap.
     */
    private int SELECTED_CAR_POSITION = 0;
    // bound by CarFragmentForRental$$ViewBinder
    PlaceHolderView placeholder;
    /**
     * data may be null. onCreateView checks for null and empty before using it.
     */
    public CarFragmentForRental(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data,
                                CarSelectionInterface carSelectionInterface
    ) {
        this.data = data;
        this.carSelectionInterface = carSelectionInterface;

}
        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_type_fragment, container, false);
        // placeholder stays null until this bind, so it must come before any use of the view.
        ButterKnife.bind(this, view);
        try {
            // A null or empty vehicle list hides the strip instead of showing it empty.
            if (data == null || data.size() == 0) {
                placeholder.setVisibility(View.GONE);
            } else {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // Each holder gets the whole list plus its own index and reads its vehicle through
                // that index.
                for (int i = 0; i < data.size(); i++) {
                    placeholder.addView(new HolderCarItems(data, placeholder, i));
                }
                // Sets a minimum width of 100 pixels per card, e.g. 3 vehicles give 300.
                placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);
            }
        } catch (Exception e) {
            // A setup exception is shown as a toast and logged, and the view is still returned.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
        IS_VIEW_CREATED = true;
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the latest visibility hint.
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (isVisibleToUser) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
            if (data != null)
                if (data.size() > 0) {

                }
        }
    }


    /**
     * A non-static inner class, so cards can read and write the fragment's SELECTED_CAR_POSITION
     * and placeholder.
     */
    @Layout(R.layout.holder_car_item)
    private class HolderCarItems {

        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean;
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        private PlaceHolderView mPlaceHolderView;

        @Position
        int mPosition;
        /**
         * The list index given by the constructor picks the vehicle. mPosition, injected by the
         * library, decides selection.
         */
        int index;


        public HolderCarItems(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean, PlaceHolderView mPlaceHolderView, int index) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = mPlaceHolderView;
            this.index = index;
        }


        @Resolve
        private void setdata() {
            // Only the card whose adapter position matches the stored index shows its selected
            // box.
            if (SELECTED_CAR_POSITION == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }

            // Glide ties the image load to the hosting activity.
            Glide.with(getActivity()).load(vehiclesBean.get(index).getVehicleTypeImage()).into(carImage);
            carName.setText(vehiclesBean.get(index).getVehicleTypeName() + "");



        }

        @Click(R.id.car_image)
        private void onClick() {

            // The new index is stored before the refresh, so every card re-resolves against it.
            SELECTED_CAR_POSITION = mPosition;
            placeholder.refresh();
        }


    }

}
