/*
 * Shows a category's vehicles as a horizontal strip of tiles and reports a tapped vehicle to a
 * CarSelectionInterface. onCreateView binds placeholder through ButterKnife, and
 * setDataInsidePlaceHolderForCar then adds one HolderCarItems per vehicle. The selected position
 * is written to SessionManager as the car type, and each tile reads it back from the session when
 * it is bound. SELECTED_CAR_POSITION only holds the last tapped position. Any exception while
 * filling the strip sends the user to MultiServiceSplashScreen and finishes the hosting activity.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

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
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class CarsFragmentCategory extends BaseFragment {
    // bound by CarsFragmentCategory$$ViewBinder
    PlaceHolderView placeholder;
    /**
     * Vehicles given to the constructor; each becomes one tile, in list order.
     */
    private List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean> data;
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    SessionManager sessionManager;
    private String TAG = "CarsFragment";
    private CarSelectionInterface carSelectionInterface;
    private int SELECTED_CAR_POSITION = 0;
    int index = 0;

    /**
     * With this constructor data stays null, so the data.size() call in onCreateView throws and
     * the splash-screen branch runs.
     */
    public CarsFragmentCategory() {
    }

    public CarsFragmentCategory(List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean> vehicles_list, CarSelectionInterface carSelectionInterface) {
        this.data = vehicles_list;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.car_type_fragment, container, false);
        // Must come before placeholder is touched, because it assigns that field.
        ButterKnife.bind(this, v);
        sessionManager = new SessionManager(getActivity());
        try {
            if (data == null && data.size() != 0) {
                placeholder.setVisibility(View.GONE);
            } else {
                placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                setDataInsidePlaceHolderForCar(data);
            }
        }

        catch (Exception e)
        {
            // Starts MultiServiceSplashScreen with FLAG_ACTIVITY_CLEAR_TASK and then finishes the
            // hosting activity, so the strip is never shown after a failure.
            Intent i = new Intent(getActivity(), MultiServiceSplashScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            this.getActivity().finish();
        }
        // Set even when the catch branch ran.
        IS_VIEW_CREATED = true;
        return v;
    }

    /**
     * Adds one tile per element of datas, in order. It does not remove tiles already in
     * placeholder, so a second call with the same list shows each vehicle twice.
     */
    public void setDataInsidePlaceHolderForCar(List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            placeholder.addView(new HolderCarItems(datas.get(i), placeholder));
        }
        // 100 pixels of minimum width per tile; for example, 4 vehicles give 400.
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
        // Only logs when the fragment becomes visible after its view was created; the selection is
        // not changed here.
        if (isVisibleToUser) {
            if (IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
        }
    }

    @Layout(R.layout.holder_car_new_sample)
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

        private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehiclesBean;
        private PlaceHolderView mPlaceHolderView;
        SessionManager sessionManager;

        public HolderCarItems(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehiclesBean, PlaceHolderView placeHolderView) {
            this.vehiclesBean = vehiclesBean;
            this.mPlaceHolderView = placeHolderView;
            sessionManager = new SessionManager(getActivity());
        }

        @Resolve
        private void setdata() {
            // A tile is highlighted when the session's car type equals its position, or whenever
            // its vehicle has service type id 4. This can highlight several tiles at once.
            if(sessionManager.getCartYpe() == mPosition || vehiclesBean.getService_type_id() == 4){
                selectedBox.setVisibility(View.VISIBLE);
            }else {
                selectedBox.setVisibility(View.GONE);
            }

            Glide.with(getActivity()).load(vehiclesBean.getVehicleTypeImage()).into(carImage);
            carName.setText("" + vehiclesBean.getVehicleTypeName());
            // getEta must not return null here. An empty value clears the text but leaves the
            // view's visibility unchanged.
            if(!vehiclesBean.getEta().equals("")) {
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText("" + vehiclesBean.getEta());
            }else{
                eta_view.setText("");
            }
            // Unlike the ETA, an empty fare also hides the view.
            if(!vehiclesBean.getEstimate_fare().equals("")) {
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText("" + vehiclesBean.getEstimate_fare());
            }else{
                est_fare_view.setText("");
                est_fare_view.setVisibility(View.GONE);
            }

        }

        @Click(R.id.car_view)
        private void onClick() {
            // Writes the position to the session as both car type and rental car type; setdata
            // reads the car type back on refresh.
            SELECTED_CAR_POSITION = mPosition;
            sessionManager.setCarType(SELECTED_CAR_POSITION);
            sessionManager.setCarTypeRental(SELECTED_CAR_POSITION);
            // Rebinds every tile from the session before the listener hears of the tap.
            placeholder.refresh();
            if (vehiclesBean != null) {
                sessionManager.setServiceTypeId(vehiclesBean.getService_type_id());
                // Passes an empty package id and fragment position 0, since a tile here belongs to
                // no package.
                carSelectionInterface.onCarClick(vehiclesBean.getMap_icon(), vehiclesBean.getRide_now(), vehiclesBean.getRide_later(),vehiclesBean.getSurcharge(), "" + vehiclesBean.getId(), "", String.valueOf(vehiclesBean.getService_type_id()), 0);
            }


        }
    }

}
