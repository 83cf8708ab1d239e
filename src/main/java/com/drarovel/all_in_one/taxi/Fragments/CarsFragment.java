/*
 * Shows a horizontal row of vehicle types, one HolderCarItems per VehiclesBean, and passes the
 * user's choice to the CarSelectionInterface given to the constructor. A row is highlighted when
 * its position equals the car type stored in SessionManager. A tap stores that position and the
 * service type id through SessionManager and refreshes the list, so each holder re-checks the
 * stored car type. The tap then calls onCarClick with the vehicle's icon, ride flags, surcharge,
 * id and service type id, plus a fixed 0. If building the list throws, the fragment starts the
 * splash screen and finishes its activity.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class CarsFragment extends BaseFragment {
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private String TAG = "CarsFragment";
    /**
     * Written on click, but setdata compares against the car type stored in SessionManager rather
     * than this field.
     */
    private int SELECTED_CAR_POSITION = 0;

    PlaceHolderView placeholder;
    private CarSelectionInterface carSelectionInterface;
    /**
     * Supplied only by the two-argument constructor, so it is null when the fragment is created
     * through the empty constructor.
     */
    private List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean> data;
     SessionManager sessionManager;
      public CarsFragment(List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean> vehiclesBeans, CarSelectionInterface carSelectionInterface) {
        this.data = vehiclesBeans;
        this.carSelectionInterface = carSelectionInterface;
    }
    int position=0;
    public CarsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_type_fragment, container, false);
        ButterKnife.bind(this, view);
        sessionManager=new SessionManager(getActivity());
        try {
            if (data == null && data.size() != 0) {
                placeholder.setVisibility(View.GONE);
            } else {
                // Empties the list and notifies the adapter before any rows are added.
                placeholder.removeAllViews();
                placeholder.refresh();
                placeholder.getAdapter().notifyDataSetChanged();
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                 setDataInsidePlaceHolderForCar(data);
            }
        } catch (Exception e) {
            // restart from the splash screen when the car list cannot be shown
            Intent intent=new Intent(getActivity(),MultiServiceSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Finishing the hosting activity after starting the splash screen removes the screen
            // that failed to build.
            getActivity().finish();
        }
        IS_VIEW_CREATED = true;
        return view;
    }

    /**
     * Appends one holder per vehicle in list order without clearing existing rows, so each
     * holder's position equals its index. Width is at least 100 pixels per row; for example, 4
     * vehicles give 400.
     */
    public void setDataInsidePlaceHolderForCar(List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean> data)
    {
        for (int i = 0; i < data.size(); i++) {
            placeholder.addView(new HolderCarItems(data.get(i),placeholder));
        }
        placeholder.setMinimumWidth(placeholder.getViewResolverCount() * 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        IS_VIEW_VISIBLE = isVisibleToUser;
        if (IS_VIEW_VISIBLE) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
        }
    }

  @Layout(R.layout.holder_car_new_sample)
    private class HolderCarItems {

        /**
         * Compared with the car type stored in SessionManager in setdata, and saved as the new car
         * type in onClick.
         */
        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;


        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;

        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;


        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;

        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;

        SessionManager sessionManager;

        private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean vehiclesBean;

        private PlaceHolderView mPlaceHolderView;

        public HolderCarItems(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.VehiclesBean data, PlaceHolderView placeholder) {
            this.vehiclesBean = data;
            mPlaceHolderView = placeholder;
            // Uses the outer fragment's activity, so holders must be created while the fragment is
            // attached.
            sessionManager=new SessionManager(getActivity());
        }

        @Resolve
        private void setdata() {
        // highlight the stored car type; service type 4 is always highlighted
        if (sessionManager.getCartYpe()==mPosition||(vehiclesBean.getService_type_id()==4)) {
            selectedBox.setVisibility(View.VISIBLE);
        } else {
            selectedBox.setVisibility(View.GONE);
        }

        Glide.with(getActivity()).load(vehiclesBean.getVehicleTypeImage()).into(carImage);
        carName.setText(""+vehiclesBean.getVehicleTypeName());



        // An empty eta clears the text but leaves eta_view's visibility as it was, while an empty
        // fare below is also hidden.
        if(!vehiclesBean.getEta().equals("")) {
            eta_view.setVisibility(View.VISIBLE);
            eta_view.setText("" + vehiclesBean.getEta());
        } else {
            eta_view.setText("");
        }

        // A non-empty fare is shown; an empty one is cleared and hidden.
        if(!vehiclesBean.getEstimate_fare().equals("")) {
            est_fare_view.setVisibility(View.VISIBLE);
            est_fare_view.setText(""+vehiclesBean.getEstimate_fare());
        } else {
            est_fare_view.setText("");
            est_fare_view.setVisibility(View.GONE);
        }

    }

   @Click(R.id.select_car)
    private void onClick() {
        SELECTED_CAR_POSITION = mPosition;
        // Vehicles of service type 4 do not overwrite the stored car type, so the previously
        // stored position keeps its highlight.
        if (Integer.valueOf(vehiclesBean.getService_type_id()) != 4) {
            sessionManager.setCarType(SELECTED_CAR_POSITION);
        }
        // Redraws every row so each one re-checks the stored car type and the selection box moves.
        placeholder.refresh();
            if (vehiclesBean != null) {
                    // The service type id is saved before the listener is notified; onCarClick
                    // receives the id and the service type id as strings.
                    sessionManager.setServiceTypeId(vehiclesBean.getService_type_id());
                    carSelectionInterface.onCarClick(vehiclesBean.getMap_icon(),vehiclesBean.getRide_now(), vehiclesBean.getRide_later(),vehiclesBean.getSurcharge(), String.valueOf(vehiclesBean.getId()), "",String.valueOf(vehiclesBean.getService_type_id()),0);
                    }
    }

    }
}
