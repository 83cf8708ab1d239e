/*
 * Shows the vehicles of the first package of one category as a horizontal strip of tiles and
 * reports the selected vehicle to a CarSelectionInterface. onCreateView finds the packages through
 * NewMainActivity.mModelViewServcesAndCars, using id as the service type index and fragPosition as
 * the category index. setDataInsidePlaceHolder then adds one HolderCarPerPackage per vehicle, or a
 * HolderNoVehicleFound tile when reading the vehicles throws. placeholder, fragemntContext and
 * SELECTED_PACKAGE_POSITION are static, so the most recently created instance sets the values that
 * every holder and caller sees.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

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
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.holders.HolderNoVehicleFound;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.List;

public class PackageFragmentsCategory extends BaseFragment {
    /**
     * Static: each onCreateView replaces it, and setDataInsidePlaceHolder on any instance writes
     * into the strip inflated last.
     */
    static PlaceHolderView placeholder;
    private boolean IS_VIEW_CREATED = false;
    private boolean IS_VIEW_VISIBLE = false;
    private final String TAG = "PackageFragments";
    /**
     * Category index within the service type, used as a list index in onCreateView.
     */
    private int fragPosition;
    private CarSelectionInterface carSelectionInterface;
    private int SELECTED_CAR_POSITION = 0;
    /**
     * Package position sent with every onCarClick. setDataInsidePlaceHolder sets it, and
     * onCreateView always passes 0.
     */
    public static int SELECTED_PACKAGE_POSITION;
    /**
     * Static context handed to every tile for Glide; it holds the context of whichever instance
     * ran onCreateView last.
     */
    public static Context fragemntContext;
    SessionManager sessionManager;
    /**
     * Used as a list index into the service types, not looked up as an id.
     */
    int id;

    public PackageFragmentsCategory() {
    }

    /**
     * Stores only the indices and the listener; the packages shown are read again from
     * NewMainActivity in onCreateView.
     */
    public PackageFragmentsCategory(int id, List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean> packages_list, int fragPosition, CarSelectionInterface carSelectionInterface) {
        this.fragPosition = fragPosition;
        this.id = id;
        this.carSelectionInterface = carSelectionInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.package_typefragment, container, false);
        placeholder = (PlaceHolderView) v.findViewById(R.id.placeholder);
        sessionManager = new SessionManager(getContext());
        fragemntContext = getContext();

        try {
            // A null link anywhere in this chain, an index out of range, or an empty packages list
            // throws. The empty catch below then leaves the strip with no tiles.
            List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean> datas = NewMainActivity.mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(id).getArr_category().get(fragPosition).getPackages();
            // Only the first package is shown, with package position 0.
            setDataInsidePlaceHolder(datas.get(0), 0);
        } catch (Exception e) {

        }

        // Set even when loading failed.
        IS_VIEW_CREATED = true;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            IS_VIEW_VISIBLE = isVisibleToUser;
            if (isVisibleToUser) {
                if (IS_VIEW_CREATED) {
                    DrarovelLog.logD("############", "set first item as selected in placeholder ");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the layout manager and SELECTED_PACKAGE_POSITION before adding tiles, so every tile
     * reports Postion to the listener. Tiles are added to any already in the strip.
     */
    public void setDataInsidePlaceHolder(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean packagesBean, int Postion) {
        placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SELECTED_PACKAGE_POSITION = Postion;
        try {
            // A null vehicle list throws on the first size() call and goes to the catch. A failure
            // partway through leaves the tiles added so far, followed by one no-vehicle tile.
            for (int i = 0; i < packagesBean.getVehicles().size(); i++) {
                Log.e("!!!!!!!!!", "!!!!!!!");
                placeholder.addView(new HolderCarPerPackage(fragemntContext, sessionManager, packagesBean.getVehicles().get(i), "" + packagesBean.getId()));
            }
        } catch (Exception e) {
            Log.e("#############e", e.getMessage());
            // Shown when the vehicles could not be read, instead of an empty strip.
            placeholder.addView(new HolderNoVehicleFound());
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
        new Handler().postDelayed(() -> {
        }, 200);
    }


    @Layout(R.layout.holder_car_new_sample)
    public class HolderCarPerPackage {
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
        Context fragemntContext, context;
        SessionManager sessionManager;
        private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean.VehiclesBean mVehicleBean;
        private String mPackageId;

        public HolderCarPerPackage(Context context, SessionManager sessionManager, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean.VehiclesBean vehiclesBeanList, String packageId) {
            this.fragemntContext = context;
            this.mVehicleBean = vehiclesBeanList;
            this.mPackageId = packageId;
            this.sessionManager = sessionManager;
        }

        @Resolve
        public void setdata() {
            Log.e("##############pppp", "@@@@@@@@@@@@@@@@@");
            // Uses the context passed to the constructor, so the image loads against the context
            // of the latest onCreateView.
            Glide.with(fragemntContext).load(mVehicleBean.getVehicleTypeImage()).into(carImage);
            // The selected box follows SELECTED_CAR_POSITION.
            if (SELECTED_CAR_POSITION == mPosition) {
                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }
            carName.setText("" + mVehicleBean.getVehicleTypeName());
            if (!mVehicleBean.getEta().equals("")) {
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText("" + mVehicleBean.getEta());
            } else {
                eta_view.setText("");
            }
            // An empty fare hides its view, while an empty ETA only clears its text.
            if (!mVehicleBean.getEstimate_fase().equals("")) {
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText("" + mVehicleBean.getEstimate_fase());
            } else {
                est_fare_view.setVisibility(View.GONE);
                est_fare_view.setText("");
            }

            // Binding the selected tile acts as its tap, so the listener learns the shown
            // selection (the first tile at first) without the selection moving.
            if (SELECTED_CAR_POSITION == mPosition) {
                onClick();
            }
        }

        @Click(R.id.car_view)
        private void onClick() {
            // Stores the position as the rental car type before the listener is told. The
            // selection position is one field per fragment, shared by all of its tiles.
            SELECTED_CAR_POSITION = mPosition;
            sessionManager.setCarTypeRental(SELECTED_CAR_POSITION);
            // A ride_now or ride_later of 0 is sent as a literal 0, and the other value passes
            // through. For example, ride_now 0 and ride_later 1 reach the listener as 0 and 1.
            if (mVehicleBean.getRide_now() == 0) {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), 0, mVehicleBean.getRide_later(), mVehicleBean.getSurcharge(), "" + mVehicleBean.getId(), "" + mPackageId, String.valueOf(mVehicleBean.getService_type_id()), SELECTED_PACKAGE_POSITION);
            } else if (mVehicleBean.getRide_later() == 0) {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(), 0, mVehicleBean.getSurcharge(), "" + mVehicleBean.getId(), "" + mPackageId, String.valueOf(mVehicleBean.getService_type_id()), SELECTED_PACKAGE_POSITION);

            } else {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(), mVehicleBean.getRide_later(), mVehicleBean.getSurcharge(), "" + mVehicleBean.getId(), "" + mPackageId, String.valueOf(mVehicleBean.getService_type_id()), SELECTED_PACKAGE_POSITION);
            }
        }


    }


}
