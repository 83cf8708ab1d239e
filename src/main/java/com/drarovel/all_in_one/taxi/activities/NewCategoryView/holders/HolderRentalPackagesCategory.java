/*
 * Shows one service type's packages as swipeable pages under a tab strip, each page a
 * CarFragmentForRentalCategory listing that package's vehicles. When the holder is bound it builds
 * the pager from the package list, links the tabs to it and tells the HolderCarsListenersForRental
 * listener that cars are loaded. Later page changes record the index in the static
 * SELECTED_POSITION and report the package at that index. ApiManagerNew state callbacks switch
 * between the progress bar and the car layout.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders;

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
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.CarFragmentForRentalCategory;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.google.android.gms.maps.GoogleMap;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.holder_cars)
public class HolderRentalPackagesCategory implements ApiManagerNew.APIFETCHER {

    @View(R.id.progress_bar)
    ProgressBar progressBar;
    @View(R.id.container)
    ViewPager container;
    @View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @View(R.id.car_layout)
    LinearLayout carLayout;
    @View(R.id.container_parent)
    FrameLayout containerParent;
    @View(R.id.package_layout)
    LinearLayout packageLayout;
    @View(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    @View(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    /**
     * Static, so these values are shared by every instance of this holder.
     */
    public static int SELECTED_RENTAL_PACKAGE = 0;
    public static int SELECTED_TRANSFER_PACKAGE = 0;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private GoogleMap googleMap;
    private ApiManagerNew apiManagerNew;
    private String TAG = "HolderCars";
    private Context context;
    private SessionManager sessionManager;
    private FragmentManager fragmentManager;
    private HolderCarsListenersForRental holderCarsListenersForRental;
    private CarSelectionInterfaceCategory carSelectionInterface;
    /**
     * Static and overwritten by each constructor call, so all instances share the model of the
     * most recently built holder; that shared model is what onCarLoadedForRental receives.
     */
    public static NewCategoryWiseModel newHolderModel;
    /**
     * Static index of the last page selected in any instance; starts at the first page.
     */
    public static  int SELECTED_POSITION = 0;
    public static  int SELECTED_SERVICE_ID= 0;
    NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean;
    String service_id;

    /**
     * Only stores its arguments; views are not injected yet, so all view work waits for the
     * resolve step.
     */
    public HolderRentalPackagesCategory(Context context, FragmentManager fragmentManager, GoogleMap googleMap, SessionManager sessionManager, CarSelectionInterfaceCategory carSelectionInterface, NewCategoryWiseModel newHolderModel, NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean, String service_id, HolderCarsListenersForRental holderCarsListenersForRental) {
        apiManagerNew = new ApiManagerNew(this, context);
        this.googleMap = googleMap;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        this.carSelectionInterface = carSelectionInterface;
        HolderRentalPackagesCategory.newHolderModel = newHolderModel;
        this.serviceTypesBean = serviceTypesBean;
        this.service_id = service_id;
        this.holderCarsListenersForRental= holderCarsListenersForRental;
    }

    /**
     * A state of 0 shows the progress bar and hides the cars; any other value shows the cars and
     * hides the progress bar.
     */
    @Override
    public void onAPIRunningState(int responseState, String URL) {
        if (responseState == 0) {
            progressBar.setVisibility(android.view.View.VISIBLE);
            carLayout.setVisibility(android.view.View.GONE);
        } else {
            progressBar.setVisibility(android.view.View.GONE);
            carLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Shows the request URL in a short toast.
     */
    @Override
    public void onFetchResultZero(String URL, String message) {
        Toast.makeText(context, ""+URL, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFetchComplete(Object serializeResponse, String URL) {

    }

    /**
     * Called by the holder library after views are injected. An exception during pager setup is
     * logged and skips the remaining setup steps, including the loaded callback, but the page
     * listener below is still attached.
     */
    @Resolve
    private void setdata() {
        try {
            PagerAdapter adapter = new PagerAdapter(fragmentManager, serviceTypesBean.getPackageX());
            adapter.notifyDataSetChanged();
            container.setAdapter(adapter);
            // Binding the tab strip after the adapter is set lets it take one label per page from
            // getPageTitle.
            viewpagertab.setViewPager(container);
            // Fired once per bind, after the pager and tabs are ready.
            holderCarsListenersForRental.onCarLoadedForRental(newHolderModel);
        } catch (Exception e) {
            DrarovelLog.logE(""+TAG, "Exception caught while calling API "+e.getMessage());
        }

        // Registered through the tab strip; only page selection acts, the scroll callbacks are
        // left empty.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // Report the package of this holder's service type at the selected page
                SELECTED_POSITION = i;
                // The pages are built from the same package list, so the index matches.
                holderCarsListenersForRental.onServiceSelectedForRental(serviceTypesBean.getPackageX().get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }

    public void setData(NewCategoryWiseModel serviceModel) {
    }

    /**
     * Builds one page per package in the given list, so the list's size and order decide the pages
     * and tabs.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {


        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars) {
            super(fm);

            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int pos) {
            // Each requested page gets a new fragment with that package's vehicles and the
            // holder's shared car-selection callback, and the fragment is also kept in the
            // holder's fragments list.
            CarFragmentForRentalCategory carFragmentForRental = new CarFragmentForRentalCategory(modelViewServcesAndCars.get(pos).getVehicles(), carSelectionInterface);
            fragments.add(carFragmentForRental);
            return carFragmentForRental;
        }

        @Override
        public int getCount() {
            // An empty package list yields no pages and no tabs.
            return modelViewServcesAndCars.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The package name becomes the tab label.
            return modelViewServcesAndCars.get(position).getName();
        }

    }


    /**
     * Callbacks to the holder's owner: one when the pager is built, and one with the package of
     * each newly selected page.
     */
    public interface HolderCarsListenersForRental {
        public void onCarLoadedForRental(NewCategoryWiseModel newHolderModel);
        public void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean newHolderModel);
    }
}
