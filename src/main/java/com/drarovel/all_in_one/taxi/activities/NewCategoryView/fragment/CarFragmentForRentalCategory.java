/*
 * Shows the vehicles of one rental package as a horizontal strip of tiles and tracks which tile is
 * selected. onCreateView inflates the layout, binds placeholder through ButterKnife, and adds one
 * HolderCarItems per vehicle in data; each holder reads its vehicle through the index it was built
 * with. The selection is kept in SELECTED_CAR_POSITION, which all holders share. A tap stores the
 * tapped position and refreshes the strip, so every holder's Resolve method runs again and shows
 * the selection box only on the matching tile. onDestroyView releases the bound view field.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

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
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class CarFragmentForRentalCategory extends BaseFragment {
    // bound by CarFragmentForRentalCategory$$ViewBinder
    PlaceHolderView placeholder;
    /**
     * Vehicles given to the constructor; the holder built for position i reads element i of this
     * list.
     */
    private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> data;
    /**
     * Set at the end of onCreateView; setUserVisibleHint logs only once this is true.
     */
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG = "CarsFragment";
    private CarSelectionInterfaceCategory carSelectionInterface;
    /**
     * Position of the highlighted tile. It starts at 0, so the first tile is selected before any
     * tap.
     */
    private int SELECTED_CAR_POSITION = 0;

    public CarFragmentForRentalCategory(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehicles_list, CarSelectionInterfaceCategory carSelectionInterface) {
        this.data = vehicles_list;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.car_type_fragment, container, false);
        // Must run before placeholder is used below, because this call fills that field.
        ButterKnife.bind(this, v);
        try {
            if (data == null && data.size() != 0) {
                placeholder.setVisibility(View.GONE);
            } else {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                for (int i = 0; i < data.size(); i++) {
                    // Each holder gets the whole list plus its own index i, so tile i shows
                    // data.get(i).
                    placeholder.addView(new HolderCarItems(data, placeholder, i));
                }
                // The minimum width grows by 100 pixels per added tile; for example, 3 vehicles
                // give 300.
                placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);

            }
        } catch (Exception e) {
            // Any exception raised while filling the strip is shown as a toast and logged. The
            // inflated view is still returned, and IS_VIEW_CREATED is still set.
            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
        IS_VIEW_CREATED = true;

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears placeholder through the binder; the next onCreateView binds it again.
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is recorded whether or not the view exists yet.
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (isVisibleToUser) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
            if (data != null) {
                // Reached only when data is set, so this call cannot throw.
                data.size();
            }
        }
    }

    /**
     * One vehicle tile inflated from holder_car_item. PlaceHolderView fills the annotated view
     * fields and mPosition before it calls setdata.
     */
    @Layout(R.layout.holder_car_item)
    private class HolderCarItems {
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;
        @Position
        int mPosition;
        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean;
        private PlaceHolderView mPlaceHolderView;
        int index;

        public HolderCarItems(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean.VehiclesBean> vehiclesBean, PlaceHolderView placeHolderView, int i) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = placeHolderView;
            this.index = i;
        }

        @Resolve
        private void setdata() {
            // mPosition is the tile's place in the strip as set by PlaceHolderView. The box shows
            // only when it equals the shared selection.
            if (SELECTED_CAR_POSITION == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }
            // Image and name come from the vehicle at index, the value fixed when the holder was
            // built.
            Glide.with(getActivity()).load(vehiclesBean.get(index).getVehicleTypeImage()).into(carImage);
            carName.setText("" + vehiclesBean.get(index).getVehicleTypeName());

        }

        @Click(R.id.car_view)
        private void onClick() {
            // refresh rebinds every tile, so the old box hides and the new one shows. For example,
            // tapping tile 2 while tile 0 is selected leaves a box only on tile 2.
            SELECTED_CAR_POSITION = mPosition;
            placeholder.refresh();
        }
    }

}
