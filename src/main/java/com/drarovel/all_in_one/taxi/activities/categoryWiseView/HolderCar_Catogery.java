/*
 * Lays out the car-selection area for one service type as a PlaceHolderView item. When the item
 * resolves, setdata builds a ViewPager with one vehicle page per category, links the
 * SmartTabLayout tabs to it, and tells HolderCarsListeners about the model before and after.
 * Selection lives in static fields: the tab listener records the page and service id,
 * setPackagesForRentalAndTransfer sets default package ids, and getSelectedPackageId reads them
 * back. The API callbacks toggle a progress bar against the car layout, and the package-selection
 * callbacks forward the chosen package to a stored page fragment.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.CarFragmentWithCategories;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.ModelViewWithCategories;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.google.android.gms.maps.GoogleMap;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor creates an ApiManagerNew with this item as its callback target, so request state
 * and results arrive in onAPIRunningState and onFetchResultZero here.
 */
@Layout(R.layout.holder_cars)
public class HolderCar_Catogery implements ApiManagerNew.APIFETCHER, HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {
    private String TAG = "HolderCars";

    @View(R.id.progress_bar)
    ProgressBar progressBar;

    @View(R.id.package_layout)
    LinearLayout packageLayout;

    @View(R.id.car_layout)
    LinearLayout carLayout;

    @View(R.id.transfer_packages)
    PlaceHolderView transferPackages;

    @View(R.id.rental_packages)
    PlaceHolderView rentalPackages;

    @View(R.id.container_parent)
    FrameLayout containerParent;

    @View(R.id.container)
    ViewPager container;

    @View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    /**
     * Static, so each new instance replaces the model seen by all instances when its constructor
     * assigns it.
     */
    public static NewCategoryWiseModel newHolderModel;

    private FragmentManager fragmentManager;
    private ApiManagerNew apiManagerNew;
    private GoogleMap googleMap;
    private Context context;
    private SessionManager sessionManager;
    private CarSelectionInterface carSelectionInterface;
    private HolderCarsListeners holderCarsListeners;
    /**
     * Page index last reported by the tab strip. It is static and read by changeDatainPackagePager
     * to pick a stored fragment.
     */
    public static int SELECTED_POSITION = 0;
    /**
     * Grows by one each time either adapter creates a fragment, and nothing here removes entries.
     * Its size therefore counts fragment creations, which can exceed the page count when pages are
     * recreated.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean;
    String service_id;
    /**
     * Static selection state read by getSelectedPackageId. SELECTED_SERVICE_ID is set on page
     * changes; the package ids are set by setPackagesForRentalAndTransfer.
     */
    public static int SELECTED_SERVICE_ID = 0;
    public static int SELECTED_TRANSFER_PACKAGE = 0;
    public static int SELECTED_RENTAL_PACKAGE = 0;

    public HolderCar_Catogery(Context context, FragmentManager fragmentManager, GoogleMap googleMap, SessionManager sessionManager,
                              CarSelectionInterface carSelectionInterface, HolderCarsListeners holderCarsListeners, NewCategoryWiseModel newHolderModel, NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean, String service_id) {
        this.apiManagerNew = new ApiManagerNew(this, context);
        this.googleMap = googleMap;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        this.holderCarsListeners = holderCarsListeners;
        this.carSelectionInterface = carSelectionInterface;
        HolderCar_Catogery.newHolderModel = newHolderModel;
        this.serviceTypesBean = serviceTypesBean;
        this.service_id = service_id;
    }

    /**
     * Called when the library binds this item. The adapter must be on the ViewPager before
     * setViewPager, since the tab strip builds its tabs from the adapter's count and titles.
     */
    @Resolve
    private void setdata() {
        try {
            this.holderCarsListeners.setHomeCategories(newHolderModel);
            // Tab visibility comes from the first service type of the shared model, while the
            // pages come from serviceTypesBean. One category, or none, hides the strip.
            if (newHolderModel.getData().getService_types().get(0).getCategories().size()<=1)
            {
                viewpagertab.setVisibility(android.view.View.GONE);

            }
            else {
                viewpagertab.setVisibility(android.view.View.VISIBLE);
            }
            PagerAdapter pager = new PagerAdapter(fragmentManager, serviceTypesBean.getCategories());
            pager.notifyDataSetChanged();
            container.setAdapter(pager);
            // Listeners hear of the model before the pages are built and again after the adapter
            // is set.
            this.holderCarsListeners.onCarLoadedCategory(newHolderModel);

            viewpagertab.setViewPager(container);


        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager reports only page changes, so until the first swipe this keeps its
                // earlier static value.
                SELECTED_POSITION = i;
                // The page index selects a category of serviceTypesBean, whose service id is the
                // same for every page.
                SELECTED_SERVICE_ID = serviceTypesBean.getId();
                serviceTypesBean.getCategories().size();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onAPIRunningState(int state, String message) {
        // State 0 means a request is running, so the progress bar replaces the car layout; any
        // other state swaps them back.
        if (state == 0) {
            progressBar.setVisibility(android.view.View.VISIBLE);
            carLayout.setVisibility(android.view.View.GONE);
        } else {
            progressBar.setVisibility(android.view.View.GONE);
            carLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onFetchComplete(Object msg, String jsonResponse) {
    }

    @Override
    public void onFetchResultZero(String message, String jsonResponse) {
        Toast.makeText(this.context, "" + message, Toast.LENGTH_SHORT).show();
    }

    public void setData(NewCategoryWiseModel response) {
    }

    /**
     * Treats the service type at index 1 as rental and the one at index 2 as transfer. Each
     * selection defaults to the first package's id when that list is non-empty. A response with
     * fewer than three service types throws.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCars response) throws Exception {
        if (response.getData().getResponse_data().getService_types().get(1).getPackageX().size() > 0) {
            SELECTED_RENTAL_PACKAGE = response.getData().getResponse_data().getService_types().get(1).getPackageX().get(0).getId();
            for (int i = 0; i < response.getData().getResponse_data().getService_types().get(1).getPackageX().size(); i++) {
            }
        }

        if (response.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 0) {
            SELECTED_TRANSFER_PACKAGE = response.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();
            for (int i = 0; i < response.getData().getResponse_data().getService_types().get(2).getPackageX().size(); i++) {
            }
        }
    }

    /**
     * Reads only static fields, so the answer reflects the latest selection made through any
     * instance.
     */
    public String getSelectedPackageId() {
        // Service ids: 1 returns an empty string, 2 the rental package id, 3 the transfer package
        // id, anything else "NA". With transfer package 7 this returns "7".
        int serviceId = SELECTED_SERVICE_ID;
        if (serviceId == 1) {
            return "";
        }
        if (serviceId == 2) {
            return "" + SELECTED_RENTAL_PACKAGE;
        }
        if (serviceId == 3) {
            return "" + SELECTED_TRANSFER_PACKAGE;
        }
        return "NA";
    }

    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean json, int index) {
        changeDatainPackagePager(json, index);
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean json, int index) {
        changeDatainPackagePager(json, index);
    }

    /**
     * Forwards a chosen package to the fragment stored at SELECTED_POSITION in fragments. The
     * lookup and cast run outside the try, so only exceptions from setDataInsidePlaceHolder are
     * shown as a toast and logged.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean model, int position) {
        PackageFragments packageFragments = (PackageFragments) fragments.get(SELECTED_POSITION);

        try {
            packageFragments.setDataInsidePlaceHolder(model, position);
        } catch (Exception e) {
            Toast.makeText(HolderCar_Catogery.this.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("" + TAG, "" + e.getMessage());
        }
    }


    /**
     * Callbacks to the owner of this item. setdata calls setHomeCategories and then
     * onCarLoadedCategory.
     */
    public interface HolderCarsListeners {
        public void setHomeCategories(NewCategoryWiseModel response);

        public void onCarLoadedCategory(NewCategoryWiseModel response);

        public void onServiceSelected(List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> categories, int index);

        public void onGetHomeCheck(ResultCheckHomeServices resultCheckHomeServices);
    }

    /**
     * One page per category of the service type. Each page is a CarsFragCategoryWise holding that
     * category's vehicles, and the tab title is the category name, so categories A and B give two
     * pages titled A and B.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, List<NewCategoryWiseModel.DataBean.ServiceTypesBean.CategoriesBean> modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this whenever it must create a page, including after
            // discarding one, and each call is recorded in fragments.
            Fragment fragment = new CarsFragCategoryWise(modelViewServcesAndCars.get(position).getVehicle(), carSelectionInterface);
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return modelViewServcesAndCars.get(position).getName();
        }
    }

    /**
     * Uses the same page scheme, built from the category list inside a ModelViewWithCategories,
     * with CarFragmentWithCategories as the pages.
     */
    public class PagerAdapterForCategory extends FragmentStatePagerAdapter {

        private ModelViewWithCategories modelViewServcesAndCars;

        public PagerAdapterForCategory(FragmentManager fm, ModelViewWithCategories modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new CarFragmentWithCategories(modelViewServcesAndCars.getData().getCategory().get(position), carSelectionInterface);
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.getData().getCategory().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return modelViewServcesAndCars.getData().getCategory().get(position).getName();
        }
    }

}
