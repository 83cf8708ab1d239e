package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.HolderCar_Catogery;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.categoryHolders.TopCategoryHolder;
import com.drarovel.all_in_one.taxi.holders.HolderCars;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;

import java.util.List;

/**
 * Taxi home screen without the category vehicle module: the same screen as NewMainActivity (its
 * layout and view binder), with the services and cars shown by HolderCars, and the category-wise
 * services by HolderCar_Catogery once a category tab is picked.
 */
public class MainActivity extends NewMainActivity implements HolderCars.HolderCarsListeners, HolderCar_Catogery.HolderCarsListeners {

    /**
     * The rental and transfer packages picked on the package chips, shared by every chip.
     */
    public static int SELECTED_RENTAL_PACKAGE = 0;
    public static int SELECTED_TRANSFER_PACKAGE = 0;
    public static ModelViewServcesAndCars mModelViewServcesAndCars;

    @Override
    protected void onServicesLoaded(String response) {
        mModelViewServcesAndCars = SingletonGson.getInstance().fromJson(response, ModelViewServcesAndCars.class);
        SELECTED_AREA_ID = "" + mModelViewServcesAndCars.getData().getResponse_data().getId();
        container_parent.setVisibility(View.GONE);
        placeholderBottomSheet.removeAllViews();
        placeholderBottomSheet.addView(new HolderCars(this, getSupportFragmentManager(), null, sessionManager, this, this, mModelViewServcesAndCars));
    }

    /**
     * A category tab was picked: its service type's categories replace the cars shown.
     */
    public void setData(NewCategoryWiseModel model, NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean, int serviceId) {
        placeholderBottomSheet.removeAllViews();
        placeholderBottomSheet.addView(new HolderCar_Catogery(this, getSupportFragmentManager(), null, sessionManager, this, this, model, serviceTypesBean, "" + serviceId));
    }

    @Override
    public void onServiceSelected(int ride_now, int ride_later, int position, int home_id, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean model, int selectedPackagePosition, String serviceTypeId) {
        SELECTED_SERVICE_ID = serviceTypeId;
        SELECTED_AREA_ID = "" + home_id;
        tvServiceNameText.setText("" + model.getServiceName());
        rideNow.setVisibility(ride_now == 1 ? View.VISIBLE : View.GONE);
        rideLater.setVisibility(ride_later == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void checkServiceAvailableOrNot(Boolean available) {
        llServiceAvailable.setVisibility(available ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCarLoaded(ModelViewServcesAndCars modelViewServcesAndCars) {
        mModelViewServcesAndCars = modelViewServcesAndCars;
    }

    @Override
    public void hidePackahe() {
        packageSelectorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPackage() {
        packageSelectorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetHomeCheck(ResultCheckHomeServices result) {
    }

    /**
     * The service types of the category-wise answer as tabs above the cars.
     */
    @Override
    public void setHomeCategories(NewCategoryWiseModel response) {
        main_placeholder.removeAllViews();
        for (int i = 0; i < response.getData().getService_types().size(); i++) {
            main_placeholder.addView(new TopCategoryHolder(this, response, main_placeholder));
        }
    }

    @Override
    public void onCarLoadedCategory(NewCategoryWiseModel response) {
    }

    @Override
    public void onServiceSelected(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> categories, int index) {
    }
}
