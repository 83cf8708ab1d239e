/*
 * Shows a horizontal row of vehicles for one package of a service type and reports a tapped
 * vehicle to a CarSelectionInterface. onCreateView reads the first package of the service type at
 * fragPosition from MainActivity's shared model and passes it to setDataInsidePlaceHolder. After a
 * 200 ms delay, that method clears the PlaceHolderView and adds one HolderCarPerPackage per
 * vehicle, or a single HolderNoVehicleFound if anything throws. Each holder shows its selection
 * box only when its position equals SELECTED_CAR_POSITION. A tap stores that position, saves it in
 * SessionManager, refreshes the row so every holder rebinds, then calls the interface. The static
 * SELECTED_PACKAGE_POSITION and fragemntContext are shared by all instances, so the last fragment
 * to fill its list or create its view sets them.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.holders.HolderNoVehicleFound;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class PackageFragments extends BaseFragment  {
    private final String TAG = PackageFragments.class.getSimpleName();
    /**
     * Held per instance, so setDataInsidePlaceHolder and the holders' click refresh act on this
     * fragment's own view.
     */
    PlaceHolderView placeholder;
    /**
     * Created in onCreateView and handed to every holder, which uses it on a tap to save the
     * chosen car position.
     */
    SessionManager sessionManager;
    /**
     * Becomes true only at the end of onCreateView; setUserVisibleHint needs it together with
     * visibility before acting.
     */
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    /**
     * Index into the service types of MainActivity's shared model; only the three-argument
     * constructor sets it, so the no-argument constructor leaves it at 0.
     */
    private int fragPosition;
    /**
     * Starts at 0, so the first vehicle shows as selected until a tap changes it; the inner
     * holders read and write it directly.
     */
    private int SELECTED_CAR_POSITION = 0;
    /**
     * Static, so it is shared across fragments; written from setDataInsidePlaceHolder's second
     * argument and sent with every car click.
     */
    public static int SELECTED_PACKAGE_POSITION = 0;
    /**
     * Static context set in onCreateView; the delayed list fill gives it to each holder for image
     * loading.
     */
    public static Context fragemntContext;
    /**
     * Receives onCarClick from the holders; only the three-argument constructor sets it.
     */
    private CarSelectionInterface carSelectionInterface;


    public PackageFragments() {

    }

    /**
     * Keeps only the service-type index and the click listener; the vehicles are read later from
     * MainActivity's shared model in onCreateView.
     */
    public PackageFragments(List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean> packageBeanList, int position, CarSelectionInterface carSelectionInterface) {
        this.fragPosition = position;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.package_typefragment, container, false);
        placeholder = (PlaceHolderView) rootView.findViewById(R.id.placeholder);
        sessionManager = new SessionManager(getContext());
        fragemntContext = getContext();
        try {
            // Always starts with package index 0 of this service type; an exception anywhere in
            // the model chain (for example a null model or an empty package list) is swallowed and
            // the row stays empty.
            setDataInsidePlaceHolder(
                    MainActivity.mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(fragPosition).getPackageX().get(0), 0);
        } catch (Exception e) {

        }

        // Set after the list fill is scheduled, so setUserVisibleHint sees true only once the view
        // exists.
        IS_VIEW_CREATED = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try {
            IS_VIEW_VISIBLE = isVisibleToUser;
            if (isVisibleToUser && IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Needs placeholder from onCreateView. The second parameter shadows the field of the same
     * name: it is stored as SELECTED_PACKAGE_POSITION and is not used to look anything up.
     */
    public void setDataInsidePlaceHolder(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int fragPosition) {
        // A new horizontal layout manager is set on every call, before the delayed fill.
        placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SELECTED_PACKAGE_POSITION = fragPosition;
        // Fill the list a moment later, after the view is laid out
        new Handler().postDelayed(() -> {
            try {
                // Clearing first keeps repeated calls from stacking a second set of holders after
                // the first.
                placeholder.removeAllViews();


                try {
                    // The adapter may not exist before any view has been added; the inner catch
                    // keeps that case from falling through to the no-vehicle fallback.
                    placeholder.getAdapter().notifyDataSetChanged();
                    placeholder.refresh();
                } catch (Exception e) {

                }

                // One holder per vehicle, each given the package id as a string; an empty vehicle
                // list leaves the row empty without the fallback, while a null list throws and
                // takes it.
                for (int a = 0; a < packageBean.getVehicles().size(); a++) {
                    Log.e("!!!!!!!!!", "!!!!!!!");
                    placeholder.addView(new HolderCarPerPackage(fragemntContext, sessionManager, packageBean.getVehicles().get(a), packageBean.getId() + ""));
                }


            } catch (Exception e) {
                Log.e("#############e", e.getMessage());
                placeholder.removeAllViews();
                try {
                    placeholder.getAdapter().notifyDataSetChanged();
                    placeholder.refresh();
                } catch (Exception e1) {
                }
                // The fallback replaces any partly added holders with one no-vehicle row.
                placeholder.addView(new HolderNoVehicleFound());
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

            }
        }, 200);
    }

    /**
     * Non-static inner class, so each holder reads and writes this fragment's
     * SELECTED_CAR_POSITION, placeholder and carSelectionInterface.
     */
    @Layout(R.layout.holder_car_item)
    public class HolderCarPerPackage {
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;

        /**
         * PlaceHolderView fills this with the holder's adapter index; it is compared with
         * SELECTED_CAR_POSITION on bind and stored on a tap.
         */
        @Position
        int mPosition;

        Context context;
        /**
         * Context used for Glide; it is the static fragemntContext at the time the holder is
         * built.
         */
        Context fragemntContext;
        private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean.VehiclesBeanX mVehicleBean;
        private String mPackageId;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;
        SessionManager sessionManager;

        public HolderCarPerPackage(Context _context, SessionManager _sessionManager, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean.VehiclesBeanX vehicleBean, String packageId) {
            this.fragemntContext = _context;
            this.mVehicleBean = vehicleBean;
            this.mPackageId = packageId;
            this.sessionManager = _sessionManager;
        }

        /**
         * Runs on each bind, including after every refresh; with SELECTED_CAR_POSITION 2, only the
         * third holder shows its box.
         */
        @Resolve
        public void setdata() {
            Log.e("##############pppp", "@@@@@@@@@@@@@@@@@");
            Glide.with(fragemntContext).load(mVehicleBean.getVehicleTypeImage()).into(carImage);
            if (SELECTED_CAR_POSITION == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }
            carName.setText(mVehicleBean.getVehicleTypeName() + "");

            // getEta must not be null. An empty ETA clears the text but leaves visibility as it
            // is, unlike the fare below, which is hidden.
            if (!mVehicleBean.getEta().equals("")) {
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText(mVehicleBean.getEta() + "");
            } else {
                eta_view.setText("");
            }

            if (!mVehicleBean.getEstimate_fase().equals("")) {
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText(mVehicleBean.getEstimate_fase() + "");
            } else {
                est_fare_view.setVisibility(View.GONE);
                est_fare_view.setText("");
            }

            // Shows the base fare of the first price card only; with no price cards, the text view
            // keeps whatever it already had.
            if (mVehicleBean.getPrice_card().size() > 0) {
                carHighligt.setText(mVehicleBean.getPrice_card().get(0).getBase_fare() + "");
            }

        }

        /**
         * Order matters: the position is stored first so the refresh rebinds every holder with the
         * new highlight, and only then is the listener told.
         */
        @Click(R.id.main_view)
        private void onClick() {
            SELECTED_CAR_POSITION = mPosition;
            sessionManager.setCarTypeRental(SELECTED_CAR_POSITION);
            placeholder.refresh();
            // A null ride-now value is sent as 0; if only ride-later is null, it is sent as 0;
            // when both are set, both are passed through.
            if (mVehicleBean.getRide_now() == null) {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), 0, mVehicleBean.getRide_later(), mVehicleBean.getSurcharge(),
                        mVehicleBean.getId() + "", mPackageId + "", mVehicleBean.getService_type_id(), SELECTED_PACKAGE_POSITION);
            } else if (mVehicleBean.getRide_later() == null) {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(), 0, mVehicleBean.getSurcharge(),
                        mVehicleBean.getId() + "", mPackageId + "", mVehicleBean.getService_type_id(), SELECTED_PACKAGE_POSITION);
            } else {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(),
                        mVehicleBean.getRide_later(), mVehicleBean.getSurcharge(),
                        mVehicleBean.getId() + "", mPackageId + "", mVehicleBean.getService_type_id(), SELECTED_PACKAGE_POSITION);
            }

        }
    }


}
