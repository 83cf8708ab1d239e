/*
 * A list item for one service type that shows a tabbed ViewPager with one CarFragmentForRental
 * page per package of that service. On resolve it builds the pager from serviceTypesBean's
 * packages, links the tabs to the pager, and reports the model to the listener. After that, each
 * page change stores the index in SELECTED_POSITION and reports that page's package. It also
 * receives ApiManagerNew callbacks, switching between a progress bar and the car layout and
 * toasting messages for empty results. The model and the selection indices are static fields
 * shared by all instances.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService;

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

@Layout(R.layout.holder_cars)

public class HolderRentalPackages implements ApiManagerNew.APIFETCHER {

    /**
     * These static indices all start at 0. In this class only SELECTED_POSITION is written, in
     * onPageSelected.
     */
    public static int SELECTED_POSITION = 0;
    public static int SELECTED_TRANSFER_PACKAGE = 0;
    public static int SELECTED_RENTAL_PACKAGE = 0;
    public static int SELECTED_SERVICE_ID = 0;
    /**
     * Static, and overwritten by each constructor, so it holds the model from the most recently
     * built holder.
     */
    public static NewCategoryWiseModel newHolderModel;
    @View(R.id.container_parent)
    FrameLayout containerParent;
    @View(R.id.container)
    ViewPager container;
    @View(R.id.rental_packages)
    PlaceHolderView rentalPackages;

    @View(R.id.transfer_packages)
    PlaceHolderView transferPackages;
    @View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @View(R.id.car_layout)
    LinearLayout carLayout;
    @View(R.id.package_layout)
    LinearLayout packageLayout;
    @View(R.id.progress_bar)
    ProgressBar progressBar;
    private Context context;
    private ApiManagerNew apiManagerNew;
    private GoogleMap googleMap;

    private SessionManager sessionManager;
    private FragmentManager fragmentManager;
    private CarSelectionInterface carSelectionInterface;
    private HolderCarsListenersForRental holderCarsListenersForRental;
    String service_id;
    NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean;
    /**
     * Collects every fragment getItem creates. FragmentStatePagerAdapter can call getItem again
     * for a page it destroyed earlier, so this list may hold more entries than there are pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String TAG = "HolderCars";

    public HolderRentalPackages(Context context, FragmentManager fragmentManager, GoogleMap googleMap, SessionManager sessionManager,
                                CarSelectionInterface carSelectionInterface, NewCategoryWiseModel newHolderModel, NewCategoryWiseModel.DataBean.ServiceTypesBean serviceTypesBean, String service_id,
                                HolderCarsListenersForRental holderCarsListenersForRental) {
        // Passing this as the callback routes ApiManagerNew's results to onAPIRunningState,
        // onFetchResultZero and onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, context);
        this.googleMap = googleMap;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        this.carSelectionInterface = carSelectionInterface;
        // Writes the shared static field rather than an instance field.
        HolderRentalPackages.newHolderModel = newHolderModel;
        this.serviceTypesBean = serviceTypesBean;
        this.service_id = service_id;
        this.holderCarsListenersForRental = holderCarsListenersForRental;


    }

    @Resolve
    private void setdata() {

        try {
            // Pages come from serviceTypesBean's package list, which is also the list
            // onPageSelected reads.
            PagerAdapter pagerAdapter = new PagerAdapter(fragmentManager, serviceTypesBean.getPackageX());
            pagerAdapter.notifyDataSetChanged();
            container.setAdapter(pagerAdapter);
            // Linked after setAdapter, so the tabs can take their titles from getPageTitle.
            viewpagertab.setViewPager(container);
            // Skipped if an earlier step in this block throws, in which case the error is only
            // logged.
            holderCarsListenersForRental.onCarLoadedForRental(newHolderModel);

        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }


        // Selection reads packages from serviceTypesBean, the same list the pager pages are built
        // from.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the listener is notified, so a listener reading
                // SELECTED_POSITION sees the new page.
                HolderRentalPackages.SELECTED_POSITION = position;
                holderCarsListenersForRental.onServiceSelectedForRental(serviceTypesBean.getPackageX().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onAPIRunningState(int URL, String msg) {
        // A URL code of 0 marks a running request: the progress bar is shown and the cars are
        // hidden. Any other code restores the car layout.
        if (URL == 0) {
            progressBar.setVisibility(android.view.View.VISIBLE);
            carLayout.setVisibility(android.view.View.GONE);
        } else {
            progressBar.setVisibility(android.view.View.GONE);
            carLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onFetchResultZero(String msg, String URL) {
        // Appending "" keeps makeText given a String when msg is null.
        Toast.makeText(context, msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFetchComplete(Object arrayList, String URL) {
    }

    public void setData(NewCategoryWiseModel componentsBean) {

    }


    /**
     * Implemented by the host to receive the loaded model and each package chosen through the
     * tabs.
     */
    public interface HolderCarsListenersForRental {
        /**
         * Called from setdata once the pager and tabs are set up.
         */
        void onCarLoadedForRental(NewCategoryWiseModel loadedModel);

        /**
         * Receives the package of the page just selected.
         */
        void onServiceSelectedForRental(NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean packageBean);
    }

    /**
     * A non-static inner class, so getItem can use the holder's carSelectionInterface and
     * fragments list.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, List<NewCategoryWiseModel.DataBean.ServiceTypesBean.PackageBean> modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets only its own package's vehicles.
            CarFragmentForRental carFragment = new CarFragmentForRental(modelViewServcesAndCars.get(position).getVehicles(), carSelectionInterface);
            fragments.add(carFragment);
            return carFragment;

        }

        @Override
        public int getCount() {
            // One page per package. An empty package list gives a pager with no pages.
            return modelViewServcesAndCars.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The package name becomes the tab label.
            return modelViewServcesAndCars.get(position).getName();
        }
    }
}
