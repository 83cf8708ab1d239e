/*
 * Builds a swipeable page per service type from a services-and-cars response, together with a tab
 * strip, horizontal lists of rental and transfer packages, and callbacks that tell a host which
 * service, ride options and package are current. The constructor stores the response in a static
 * field. setdata then attaches the pager adapter, fills the package lists, makes the first
 * onCarLoaded and onServiceSelected calls, and registers a page listener that repeats the service
 * report on each swipe. The adapter records each page it creates in fragments by position. The
 * listener and package taps read that list at the static SELECTED_POSITION and cast it to
 * PackageFragments, falling back to other values when the page is of another kind. Static
 * selection fields keep the current service id and package ids for getSelectedPackageId.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.CarFragmentWithCategories;
import com.drarovel.all_in_one.taxi.Fragments.CarsFragment;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.ModelViewWithCategories;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.ArrayList;

@Layout(R.layout.holder_cars)
public class HolderCars implements HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {

    @View(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @View(R.id.container)
    ViewPager container;
    @View(R.id.package_layout)
    LinearLayout packageLayout;
    /**
     * Holds one HolderRentalPackageItem per rental package. After setdata it scrolls horizontally,
     * and onPageSelected shows it only on position 1.
     */
    @View(R.id.rental_packages)
    PlaceHolderView rentalPackages;
    /**
     * Holds one HolderTransferPackageItem per transfer package, and onPageSelected shows it only
     * on position 2.
     */
    @View(R.id.transfer_packages)
    PlaceHolderView transferPackages;


    @View(R.id.progress_bar)
    ProgressBar progressBar;




    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Pages from PagerAdapter are stored at their page index, with null in any index not yet
     * created. Other code reads this list at SELECTED_POSITION.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private CarSelectionInterface carSelectionInterface;
    private HolderCarsListeners holderCarsListeners;
    /**
     * Static, so every HolderCars shares one model. Each constructor call overwrites it, and
     * setdata and the page listener read whatever was stored last.
     */
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    public static ModelViewWithCategories modelViewWithCategories;
    /**
     * Stays 0 until setPackagesForRentalAndTransfer finds rental packages. It then holds the first
     * package's id, which getSelectedPackageId returns for service id 2.
     */
    public static int SELECTED_RENTAL_PACKAGE = 0;
    /**
     * Set the same way from the transfer packages, and returned by getSelectedPackageId for
     * service id 3.
     */
    public static int SELECTED_TRANSFER_PACKAGE = 0;
    /**
     * Left at its default of 0 until setdata or a page change assigns it, so getSelectedPackageId
     * returns "NA" before then.
     */
    public static int SELECTED_SERVICE_ID;
    private ApiManagerNew apiManagerNew;
    private String TAG = "HolderCars";
    private SessionManager sessionManager;
    private GoogleMap googleMap;
    ArrayList<LatLng> coordinates;
    /**
     * Set to 1 only after onCarLoaded returns normally. A later setdata on the same instance then
     * skips that call, but if the listener throws, the flag stays 0 and the call is tried again.
     */
    int onCarLoaded = 0;
    int onServiceSelected =0;

    @View(R.id.car_layout)
    LinearLayout carLayout;


    /**
     * Keeps the collaborators for setdata and the adapters. Writing responseModel through this
     * still sets the shared static field, so all instances see the new model.
     */
    public HolderCars(Context context, FragmentManager fragmentManager, GoogleMap googleMap, SessionManager sessionManager, CarSelectionInterface carSelectionInterface, HolderCarsListeners holderCarsListeners, ModelViewServcesAndCars responseModel)
    {
        this.googleMap=googleMap;
        this.context = context;
        this.sessionManager = sessionManager;
        this.fragmentManager = fragmentManager;
        this.carSelectionInterface = carSelectionInterface;
        this.holderCarsListeners = holderCarsListeners;
        this.mModelViewServcesAndCars = responseModel;
    }

    /**
     * Wires the bound views to the static model and makes the first reports to the listener. The
     * views must already be bound when this runs, because every step uses them.
     */
    @Resolve
    private void setdata() {

            try {

                // Both package lists are horizontal, so the items added in
                // setPackagesForRentalAndTransfer scroll sideways.
                rentalPackages.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
                transferPackages.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
                // Tab visibility is decided only when the first service id is 1: visible with more
                // than one service, gone with exactly one. With any other first id the tab strip
                // keeps its layout visibility. An empty service list throws here, so the adapter
                // is never set.
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getId() == 1) {
                    if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().size() > 1) {
                        viewpagertab.setVisibility(android.view.View.VISIBLE);
                    } else {
                        viewpagertab.setVisibility(android.view.View.GONE);
                    }
                }
                // The adapter reads the same static model. setViewPager must come after setAdapter
                // so the tabs can take their titles from getPageTitle.
                container.setAdapter(new PagerAdapter(fragmentManager, mModelViewServcesAndCars));
                viewpagertab.setViewPager(container);

                // Failures in package setup are swallowed here, so the first onCarLoaded and
                // onServiceSelected reports below still run.
                try {
                    setPackagesForRentalAndTransfer(mModelViewServcesAndCars);
                } catch (Exception e) {

                }
                // Reports the loaded model once per instance.
                if (onCarLoaded == 0)
                {
                    try {
                        holderCarsListeners.onCarLoaded(mModelViewServcesAndCars);
                        onCarLoaded = 1;

                    }catch (Exception e4)

                    {

                    }
                }
                if (onServiceSelected == 0) {
                    try {
                        // SELECTED_SERVICE_ID is set before the listener runs, so
                        // getSelectedPackageId already reflects the first service during the
                        // callback. The report uses the first vehicle of the first service and
                        // package position 0. It passes SELECTED_POSITION as it stands, which may
                        // still hold a value written through another instance.
                        SELECTED_SERVICE_ID = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getId();
                        holderCarsListeners.onServiceSelected(
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now(),
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later(),
                                SELECTED_POSITION,
                                mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0),
                                0,
                                String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id()));
                    }catch (Exception e5)
                    {

                    }

                }
                // Always reports true here. A listener failure is ignored so that the outer catch
                // does not log it as an API error.
                try {
                    holderCarsListeners.checkServiceAvailableOrNot(true);
                }catch (Exception e2)
                {

                }

            } catch (Exception e) {

                // Reached when setup throws outside the inner tries, for example on an empty
                // service list. The page listener below is still registered.
                DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());

            }

            // Registered after the try, so page changes are handled even if setup failed part way.
            viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    // SELECTED_POSITION is updated first because the cast below and
                    // changeDatainPackagePager index fragments with it.
                    SELECTED_POSITION = position;
                    SELECTED_SERVICE_ID = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId();
                    // Only positions 1 and 2 switch lists. For example, swiping to 2 hides the
                    // rental list and shows the transfer list, while position 0 or 3 leaves both
                    // as they were.
                    if (position == 1)

                    {
                        rentalPackages.setVisibility(android.view.View.VISIBLE);
                        transferPackages.setVisibility(android.view.View.GONE);
                    }
                    if (position == 2)

                    {
                        rentalPackages.setVisibility(android.view.View.GONE);
                        transferPackages.setVisibility(android.view.View.VISIBLE);
                    }

                    // The package strip opens to the _49sdp dimension when this service has
                    // packages and collapses to 0 height when it has none.
                    if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().size() > 0) {
                        MapUtils.animateHeightOfLayout((int) context.getResources().getDimension(R.dimen._49sdp), packageLayout);
                    } else {
                        MapUtils.animateHeightOfLayout(0, packageLayout);
                    }

                    try {
                        // The cast throws when the page at this index is a CarsFragment and not a
                        // PackageFragments, and the catch below then chooses the values to report.
                        // The list is indexed by page position.
                        PackageFragments fragments = (PackageFragments) HolderCars.this.fragments.get(SELECTED_POSITION);

                        // Reached when the page is a PackageFragments, or when its slot holds
                        // null, because null casts without error. Reports the first vehicle's ride
                        // flags and the package position held in the static
                        // PackageFragments.SELECTED_PACKAGE_POSITION.
                        holderCarsListeners.onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_now(),
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_later(),
                                SELECTED_POSITION,
                                mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                                PackageFragments.SELECTED_PACKAGE_POSITION,
                                String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id()));

                    } catch (Exception e) {
                        // Fallback for pages that are not PackageFragments, or whose slot is
                        // missing. Anything thrown inside this catch, such as an empty vehicle
                        // list, leaves onPageSelected uncaught.
                        if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2)

                        {
                            // Service id 2 is reported with fixed ride flags 1 and 1, package
                            // position 0 and service type "2", without reading any vehicle.
                            holderCarsListeners.onServiceSelected(
                                    1,
                                    1,
                                    SELECTED_POSITION,
                                    mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                                    0,
                                    "2");
                            DrarovelLog.logE("" + TAG, "" + e.getMessage());
                        }
                        else
                        {

                            // The branches below run only when the session holds a non-null,
                            // non-empty car type.
                            if(sessionManager.getCartYpe() != null && !sessionManager.getCartYpe().equals("")) {

                                // When the service id is not 4 and the first vehicle's service
                                // type id is not 5, the ride flags come from the first vehicle but
                                // the service type id comes from the session.
                                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() != 4 && mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id() != 5)
                                {
                                    Log.e("Service_type_id",""+mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id());

                                    holderCarsListeners.onServiceSelected(
                                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_now(),
                                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_later(),
                                            SELECTED_POSITION,
                                            mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                                            0,
                                            String.valueOf(sessionManager.getServiceTypeId()));
                                    DrarovelLog.logE("" + TAG, "" + e.getMessage());

                                }
                                else
                                {

                                    // When the first vehicle's service type id is 5, the vehicle
                                    // chosen by the session's car type supplies both ride flags
                                    // and the service type id.
                                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id() == 5)
                                    {
                                            Log.e("Service_type_id",""+mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id());

                                            holderCarsListeners.onServiceSelected(
                                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(sessionManager.getCartYpe()).getRide_now(),
                                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(sessionManager.getCartYpe()).getRide_later(),
                                                    SELECTED_POSITION,
                                                    mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                                                    0,
                                                    String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(sessionManager.getCartYpe()).getService_type_id()));
                                            DrarovelLog.logE("" + TAG, "" + e.getMessage());

                                    }
                                    else
                                        {
                                            // The remaining case, service id 4 with a first
                                            // vehicle type other than 5, reports the first
                                            // vehicle's own values.
                                            Log.e("Service_type_id",""+mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id());

                                            holderCarsListeners.onServiceSelected(
                                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_now(),
                                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_later(),
                                                    SELECTED_POSITION,
                                                    mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                                    mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                                                    0,
                                                    String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id()));
                                            DrarovelLog.logE("" + TAG, "" + e.getMessage());

                                        }


                                }
                            }
                            else
                                {

                                    // Without a session car type, the first vehicle's values are
                                    // reported no matter what the service id is.
                                    Log.e("Service_type_id",""+mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id());
                                    holderCarsListeners.onServiceSelected(
                                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_now(),
                                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getRide_later(),
                                            SELECTED_POSITION,
                                            mModelViewServcesAndCars.getData().getResponse_data().getId(),
                                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position),
                                            0,
                                            String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(0).getService_type_id()));
                                    DrarovelLog.logE("" + TAG, "" + e.getMessage());

                            }

                        }

                    }

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

    }

    /**
     * Fills the package lists and sets the default selected package ids. With 1 as the first
     * service id, rental packages come from the service at index 1 and transfer packages from the
     * service at index 2. Otherwise only the first service's packages are used, and they go into
     * the rental list.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCars model) throws Exception {

        if (model.getData().getResponse_data().getService_types().get(0).getId() == 1) {

            // Index 1 is read without a guard here, so a response with id 1 first and only one
            // service throws out to setdata, which swallows it.
            if (model.getData().getResponse_data().getService_types().get(1).getPackageX().size() > 0) {
                // Defaults the selection to the first package, so getSelectedPackageId has a real
                // id before any tap. For example, packages with ids 7 and 9 give 7.
                SELECTED_RENTAL_PACKAGE = model.getData().getResponse_data().getService_types().get(1).getPackageX().get(0).getId();
                for (int i = 0; i < model.getData().getResponse_data().getService_types().get(1).getPackageX().size(); i++) {
                    rentalPackages.addView(new HolderRentalPackageItem(context, model.getData().getResponse_data().getService_types().get(1).getPackageX().get(i), rentalPackages, this));
                }
            }
            // The transfer part has its own try, so a response with exactly two services still
            // keeps the rental items already added.
            try {
                if (model.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 0) {
                    SELECTED_TRANSFER_PACKAGE = model.getData().getResponse_data().getService_types().get(2).getPackageX().get(0).getId();
                    for (int i = 0; i < model.getData().getResponse_data().getService_types().get(2).getPackageX().size(); i++) {
                        transferPackages.addView(new HolderTransferPackageItem(context, model.getData().getResponse_data().getService_types().get(2).getPackageX().get(i), transferPackages, this));
                    }
                }
            } catch (Exception c) {

            }
        } else if (model.getData().getResponse_data().getService_types().get(0).getPackageX().size() > 0) {
            // In this branch the first service has packages, and they go into the rental list.
            SELECTED_RENTAL_PACKAGE = model.getData().getResponse_data().getService_types().get(0).getPackageX().get(0).getId();
            for (int i = 0; i < model.getData().getResponse_data().getService_types().get(0).getPackageX().size(); i++) {
                rentalPackages.addView(new HolderRentalPackageItem(context, model.getData().getResponse_data().getService_types().get(0).getPackageX().get(i), rentalPackages, this));
            }
            // Makes the rental list the only visible one, because no page change has run yet to
            // choose between the two lists.
            rentalPackages.setVisibility(android.view.View.VISIBLE);
            transferPackages.setVisibility(android.view.View.GONE);
            if (model.getData().getResponse_data().getService_types().get(0).getPackageX().size() > 0) {
                MapUtils.animateHeightOfLayout((int) context.getResources().getDimension(R.dimen._49sdp), packageLayout);
            } else {
                MapUtils.animateHeightOfLayout(0, packageLayout);
            }
            // Reports position 0 directly. If fragments has no entry at SELECTED_POSITION yet, get
            // throws and the catch reports package position 0 instead.
            try {
                PackageFragments fragments = (PackageFragments) HolderCars.this.fragments.get(SELECTED_POSITION);

                holderCarsListeners.onServiceSelected(model.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now(),
                        model.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later(),
                        0,
                        model.getData().getResponse_data().getId(),
                        model.getData().getResponse_data().getService_types().get(0),
                        PackageFragments.SELECTED_PACKAGE_POSITION,
                        String.valueOf(model.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id()));

            } catch (Exception e) {

                // Same report as above, with package position 0 in place of the fragment's
                // selection.
                holderCarsListeners.onServiceSelected(model.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_now(),
                        model.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getRide_later(),
                        0,
                        model.getData().getResponse_data().getId(),
                        model.getData().getResponse_data().getService_types().get(0),
                        0,
                        String.valueOf(model.getData().getResponse_data().getService_types().get(0).getVehicles().get(0).getService_type_id()));
                DrarovelLog.logE("" + TAG, "" + e.getMessage());

            }

        }
    }

    @Override
    public void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int pos) {
        // Rental and transfer taps take the same route, so the fragment at the current position
        // receives the package, whichever list it came from.
        changeDatainPackagePager(packageBean, pos);
    }

    @Override
    public void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int pos) {
        changeDatainPackagePager(packageBean, pos);
    }

    /**
     * Forwards a package tap to the fragment at the current static position. If that page is not a
     * PackageFragments, the cast throws inside the try, so the toast is shown.
     */
    public void changeDatainPackagePager(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int pos) {
        try {
            PackageFragments fragments = (PackageFragments) HolderCars.this.fragments.get(SELECTED_POSITION);
            fragments.setDataInsidePlaceHolder(packageBean, pos);
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE("" + TAG, "" + e.getMessage());
        }

    }

    /**
     * Pads the list with nulls so that any position can be set. For example, with an empty list
     * and position 2, three nulls are added and index 2 is then replaced. Indexes 0 and 1 stay
     * null until their pages are created.
     */
    private void putFragment(int position, Fragment fragment) {
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
    }

    /**
     * Pages with packages become PackageFragments and all others become CarsFragment. Each created
     * page is stored in fragments at its position, replacing any earlier page there.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private ModelViewServcesAndCars modelViewServcesAndCars;

        public PagerAdapter(FragmentManager fm, ModelViewServcesAndCars modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int position) {

            // The kind of page depends only on package count. A service with at least one package
            // gets a PackageFragments page, and any other service gets a CarsFragment listing its
            // vehicles.
            if (modelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().size() > 0) {
                PackageFragments fragments = new PackageFragments(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX(), position, carSelectionInterface);
                putFragment(position, fragments);
                return fragments;
            } else {
                CarsFragment fragment = new CarsFragment(modelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles(), carSelectionInterface);
                putFragment(position, fragment);
                return fragment;
            }


        }

        @Override
        public int getCount() {
            // The page count equals the number of service types, so every position passed to
            // getItem and getPageTitle is a valid index into that list.
            return modelViewServcesAndCars.getData().getResponse_data().getService_types().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pads the service name with two spaces on each side for spacing in the tab strip.
            return "  " + modelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getServiceName() + "  ";
        }
    }

    /**
     * Builds one CarFragmentWithCategories page per category of a ModelViewWithCategories. It
     * appends each created page to the shared fragments list in creation order, rather than
     * storing it by page index as PagerAdapter does.
     */
    public class PagerAdapterForCategory extends FragmentStatePagerAdapter {
        private ModelViewWithCategories modelViewServcesAndCars;

        public PagerAdapterForCategory(FragmentManager fm, ModelViewWithCategories modelViewServcesAndCars) {
            super(fm);
            this.modelViewServcesAndCars = modelViewServcesAndCars;
        }

        @Override
        public Fragment getItem(int position) {
            CarFragmentWithCategories categories = new CarFragmentWithCategories(modelViewServcesAndCars.getData().getCategory().get(position), carSelectionInterface);
            fragments.add(categories);
            return categories;
        }

        @Override
        public int getCount() {
            return modelViewServcesAndCars.getData().getCategory().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "  " + modelViewServcesAndCars.getData().getCategory().get(position).getName() + "  ";
        }
    }

    /**
     * Maps the selected service id to a package id string. Id 1 gives "", id 2 gives the rental
     * package id, and id 3 gives the transfer package id (for example, transfer package 7 gives
     * "7"). Any other id, including the default 0, gives "NA".
     */
    public String getSelectedPackageId() {
        if (SELECTED_SERVICE_ID == 1) {
            return "";
        } else if (SELECTED_SERVICE_ID == 2) {
            return SELECTED_RENTAL_PACKAGE + "";
        } else if (SELECTED_SERVICE_ID == 3) {
            return "" + SELECTED_TRANSFER_PACKAGE;
        }
        return "NA";

    }

    /**
     * Current page index, shared by all instances. onPageSelected writes it, and it indexes
     * fragments in the listener, in the package setup and in changeDatainPackagePager.
     */
    public static int SELECTED_POSITION=0;

    /**
     * Callbacks for the host screen. setdata and the page listener call onServiceSelected,
     * checkServiceAvailableOrNot and onCarLoaded.
     */
    public interface HolderCarsListeners
    {
        public void onServiceSelected(int ride_now,int ride_later,int position,int home_id,ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean model,int selectedPackagePosition,String serviceTypeId);
        public void checkServiceAvailableOrNot(Boolean available);
        public void onCarLoaded(ModelViewServcesAndCars modelViewServcesAndCars);
        public void hidePackahe();
        public void showPackage();
        public void onGetHomeCheck(ResultCheckHomeServices result);

    }

    /**
     * Tests only edges between consecutive entries, so the edge from the last vertex back to the
     * first counts only if the list ends with a copy of the first vertex. A list of fewer than two
     * points has no edges and gives false.
     */
    private boolean isPointInPolygon(LatLng tap, ArrayList<LatLng> vertices)
    {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }
        // A ray that crosses the boundary an odd number of times starts inside. For example, one
        // crossing gives 1 % 2 == 1, which is true.
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }
    /**
     * Decides whether a ray from tap toward growing longitude, at tap's latitude, crosses segment
     * A-B. Latitude serves as y and longitude as x.
     */
    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB)
    {
        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // No crossing when both ends lie on the same side of the ray's latitude, or both lie west
        // of the tap.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY) || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        // Slope and intercept of the line through A and B, used to find the longitude where that
        // line meets the tap's latitude.
        double m = (aY - bY) / (aX - bX);               // Rise over run
        double bee = (-aX) * m + aY;                        // y = mx + b
        double x = (pY - bee) / m;

        // Counts a crossing only east of the tap. Example: A at (lat 0, lng 0), B at (lat 2, lng
        // 2), tap at (lat 1, lng 0) gives m 1, bee 0 and x 1, and 1 > 0 is true.
        return x > pX;
    }

}
