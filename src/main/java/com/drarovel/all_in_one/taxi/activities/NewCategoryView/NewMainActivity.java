package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.CheckOutActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.CarsFragmentCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment.PackageFragmentsCategory;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.API_S;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Taxi home screen of the category vehicle module: pickup and drop, the service types with their
 * vehicle categories, and ride now / ride later. Ride now checks out the chosen vehicle; the
 * confirmed booking then waits here, pulsing, until a driver accepts it.
 */
public class NewMainActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, CarSelectionInterface {
    private static final int ADDRESS_REQUEST = 1218;
    private static final int CHECKOUT_REQUEST = 1219;

    protected TextView tvServiceNameText;
    protected TextView surcharge_txt;
    protected LinearLayout surcharge_layout;
    protected TextView pickupfrom;
    protected TextView dropoff;
    protected LinearLayout favouriteLayout;
    protected LinearLayout topLayout;
    protected RadioButton home;
    protected RadioButton work;
    protected RadioButton others;
    protected RadioGroup radio;
    protected EditText favAddress;
    protected TextView cancelFav;
    protected TextView save;
    protected DrawerLayout drawerLayout;
    protected ImageView menuBtn;
    protected ImageView backBtn;
    protected TextView pickAddressTxt;
    protected LinearLayout pickLayout;
    protected TextView dropAddressTxt;
    protected LinearLayout dropLayout;
    protected View dottedLine;
    protected ImageView pinColor;
    protected CircleImageView ivProfilePic;
    protected TextView tvName;
    protected TextView tvPhoneNumber;
    protected LinearLayout profileMenuBtn;
    protected ImageView pickFavImage;
    protected ImageView dropFavImage;
    protected LinearLayout bottomLayout;
    protected RelativeLayout rlAllView;
    protected TextView addressName;
    protected TextView rideLater;
    protected TextView rideNow;
    protected LinearLayout loadingLayout;
    protected PulsatorLayout pulsator;
    protected TextView cancel;
    protected View alphaCenter;
    protected ProgressBar progressBar;
    protected RelativeLayout main_layout;
    protected PlaceHolderView placeholderBottomSheet;
    protected PulsatorLayout initialPlusator;
    protected TextView loadingRideTypeText;
    protected LinearLayout rideNowBtn;
    protected ImageView rideLaterClock;
    protected LinearLayout packageSelectorLayout;
    protected TextView packageNameTxt;
    protected FrameLayout gpsBtn;
    protected ProgressBar positionProgress;
    protected ImageView gpsImg;
    protected TextView initialLoadingText;
    protected CardView layout_sliing_button;
    protected LinearLayout llStops;
    protected TextView tvStops;
    protected TextView tvProgressText;
    protected LinearLayout llServiceAvailable;
    protected LinearLayout llBottomBttons;
    protected TextView outstation;
    protected LinearLayout outstation_layout;
    protected PlaceHolderView nav_placeholder;
    protected PlaceHolderView main_placeholder;
    protected LinearLayout container_parent;
    protected TabLayout pager_header;
    protected ViewPager container;
    protected LinearLayout packageLayout;
    protected PlaceHolderView rentalPackages;
    protected PlaceHolderView transferPackages;
    protected TextView badge_chat_tv;

    /**
     * The loaded services and cars, read by the package pages; the drop list, cleared by the
     * checkout once a booking is confirmed.
     */
    public static ModelViewServcesAndCarsCategory mModelViewServcesAndCars;
    public static PlaceHolderView add_location;
    public static JSONArray array1;

    protected final String TAG = getClass().getSimpleName();
    protected SessionManager sessionManager;
    protected ApiManagerNew apiManagerNew;
    protected String PICK_LAT = "", PICK_LNG = "", PICKUP_ADDRESS = "", jsonArray;
    protected String SELECTED_AREA_ID = "", SELECTED_VEHICLE_ID, SELECTED_SERVICE_ID, SELECTED_PACKAGE_ID = "";
    protected String BOOKING_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        add_location = main_placeholder;
        array1 = new JSONArray();
        loadingLayout.setVisibility(View.GONE);
        llServiceAvailable.setVisibility(View.GONE);

        menuBtn.setOnClickListener(v -> drawerLayout.openDrawer("ar".equals(sessionManager.getLanguage()) ? Gravity.RIGHT : Gravity.LEFT));
        profileMenuBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, EditProfileActivity.class));
            drawerLayout.closeDrawers();
        });
        backBtn.setOnClickListener(v -> finish());
        try {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
                nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "No navigation drawer in the configuration " + e.getMessage());
        }
        HashMap<String, String> user = sessionManager.getUserDetails();
        tvName.setText(user.get("user_first_name") + " " + user.get("user_last_name"));
        tvPhoneNumber.setText(user.get("user_phone_code") + " " + user.get("user_phone_number"));
        if (user.get("user_image") != null && !user.get("user_image").equals("null")) {
            Glide.with(this).load(user.get("user_image")).into(ivProfilePic);
        }

        View.OnClickListener pickAddress = v -> startActivityForResult(new Intent(this, SetAddressActivity.class)
                .putExtra("LAT", PICK_LAT).putExtra("LNG", PICK_LNG).putExtra("PICKUP", PICKUP_ADDRESS), ADDRESS_REQUEST);
        pickLayout.setOnClickListener(pickAddress);
        dropLayout.setOnClickListener(pickAddress);
        rideNow.setOnClickListener(v -> checkOut("1"));
        rideNowBtn.setOnClickListener(v -> checkOut("1"));
        rideLater.setOnClickListener(v -> checkOut("2"));
        cancel.setOnClickListener(v -> cancelBooking());
        pickUpFromDevice();
    }

    /**
     * The pickup starts at the device's last known place, as on the taxi home of the other design:
     * the vehicles there are asked at once, and the address shown is the device geocoder's, or the
     * geocoding web API's when the device finds none.
     */
    private void pickUpFromDevice() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> {
            if (location == null || !PICK_LAT.isEmpty()) return;
            PICK_LAT = "" + location.getLatitude();
            PICK_LNG = "" + location.getLongitude();
            callViewCarsApi();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                String found = "";
                try {
                    List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    found = addresses == null || addresses.isEmpty() ? "" : addresses.get(0).getAddressLine(0);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "No address from the device " + e.getMessage());
                }
                String address = found;
                runOnUiThread(() -> {
                    PICKUP_ADDRESS = address;
                    pickAddressTxt.setText(address);
                    if (address.isEmpty()) {
                        apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                                + PICK_LAT + "," + PICK_LNG + "&key=" + Config.getEncodedApiKey(this) + "&sensor=true");
                    }
                });
            });
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) return;
        if (requestCode == ADDRESS_REQUEST) {
            jsonArray = data.getStringExtra("jsonArray");
            PICK_LAT = data.getStringExtra("PICK_LAT");
            PICK_LNG = data.getStringExtra("PICK_LNG");
            PICKUP_ADDRESS = data.getStringExtra("PICK_UP_ADDRESS");
            pickAddressTxt.setText("" + PICKUP_ADDRESS);
            try {
                array1 = new JSONArray(jsonArray);
                if (array1.length() > 0) {
                    dropAddressTxt.setText(array1.getJSONObject(array1.length() - 1).getString("drop_location"));
                }
                llStops.setVisibility(array1.length() > 1 ? View.VISIBLE : View.GONE);
                tvStops.setText("" + array1.length());
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Drop locations not readable " + e.getMessage());
            }
            callViewCarsApi();
        } else if (requestCode == CHECKOUT_REQUEST) {
            // The checkout hands back the confirmed booking; a driver is looked for until one
            // accepts or the user cancels.
            ModelConfirm modelConfirm = SingletonGson.getInstance().fromJson(data.getStringExtra("SCRIPT"), ModelConfirm.class);
            if (modelConfirm != null && modelConfirm.getData() != null) {
                BOOKING_ID = "" + modelConfirm.getData().getId();
                loadingLayout.setVisibility(View.VISIBLE);
                pulsator.start();
            }
        }
    }

    protected void callViewCarsApi() {
        HashMap<String, String> data = new HashMap<>();
        data.put("latitude", "" + PICK_LAT);
        data.put("longitude", "" + PICK_LNG);
        data.put("segment_id", "1");
        data.put("ride_type", "1");
        data.put("drop_location", jsonArray == null ? "" : jsonArray);
        apiManagerNew._post(API_S.Tags.VIEW_CARS_AND_SERVICES, API_S.Endpoints.VIEW_CARS_AND_SERVICES, data, sessionManager);
    }

    /**
     * Booking type 1 rides now, 2 later; either needs a vehicle picked on the service pages.
     */
    protected void checkOut(String bookingType) {
        if (SELECTED_VEHICLE_ID == null) {
            Toast.makeText(this, R.string.please_enter_drop_location, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("service_type", "" + SELECTED_SERVICE_ID);
        data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
        data.put("area", "" + SELECTED_AREA_ID);
        data.put("pick_up_location", "" + PICKUP_ADDRESS);
        data.put("pickup_latitude", "" + PICK_LAT);
        data.put("pickup_longitude", "" + PICK_LNG);
        data.put("number_of_rider", "1");
        data.put("service_package_id", "" + SELECTED_PACKAGE_ID);
        data.put("drop_location", "" + jsonArray);
        data.put("total_drop_location", "" + (array1 == null ? 0 : array1.length()));
        data.put("booking_type", bookingType);
        data.put("segment_id", "1");
        apiManagerNew._post(API_S.Tags.CHECK_OUT_RIDE_NOW, API_S.Endpoints.CHECK_OUT, data, sessionManager);
    }

    private void cancelBooking() {
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", "" + BOOKING_ID);
        apiManagerNew._post(API_S.Tags.AUTO_CANCEL, API_S.Endpoints.AUTO_CANCEL, data, sessionManager);
    }

    /**
     * A driver accepting the waiting booking opens its tracking screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (BOOKING_ID != null && (message.equals("ACCEPT_BOOKING") || message.equals("ARRIVED_AT_PICKUP"))) {
            pulsator.stop();
            loadingLayout.setVisibility(View.GONE);
            startActivity(new Intent(this, TrackingActivity.class).putExtra("BOOKING_ID", BOOKING_ID));
            BOOKING_ID = null;
        }
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
        progressBar.setVisibility(stage == ApiManagerNew.APIFETCHER.KEY_API_IS_STARTED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {
                case API_S.Tags.VIEW_CARS_AND_SERVICES:
                    ResultCheckHomeServices result = SingletonGson.getInstance().fromJson("" + response, ResultCheckHomeServices.class);
                    if (result.getResult().equals("1") && result.getHome_screen() == null) {
                        llServiceAvailable.setVisibility(View.GONE);
                        onServicesLoaded("" + response);
                    }
                    break;
                case "GOOGLE_PLACE_PICKER":
                    ModelGetAddress address = SingletonGson.getInstance().fromJson("" + response, ModelGetAddress.class);
                    if ("OK".equals(address.getStatus())) {
                        PICKUP_ADDRESS = address.getResults().get(0).getFormatted_address();
                        pickAddressTxt.setText(PICKUP_ADDRESS);
                    }
                    break;
                case API_S.Tags.CHECK_OUT_RIDE_NOW:
                    startActivityForResult(new Intent(this, CheckOutActivity.class)
                            .putExtra("SCRIPT", "" + response).putExtra("NAVIGATION", "1"), CHECKOUT_REQUEST);
                    break;
                case "LOGOUT":
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    finishAffinity();
                    startActivity(new Intent(this, MultiServiceSplashScreen.class));
                    break;
                case API_S.Tags.AUTO_CANCEL:
                    pulsator.stop();
                    loadingLayout.setVisibility(View.GONE);
                    BOOKING_ID = null;
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        if (API_S.Tags.VIEW_CARS_AND_SERVICES.equals(tag)) {
            llServiceAvailable.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One page per vehicle category of every service type: a category with packages shows its
     * packages, any other its vehicles.
     */
    protected void onServicesLoaded(String response) {
        mModelViewServcesAndCars = SingletonGson.getInstance().fromJson(response, ModelViewServcesAndCarsCategory.class);
        SELECTED_AREA_ID = "" + mModelViewServcesAndCars.getData().getResponse_data().getId();
        final List<Fragment> pages = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean> services = mModelViewServcesAndCars.getData().getResponse_data().getService_types();
        for (int i = 0; i < services.size(); i++) {
            List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean> categories = services.get(i).getArr_category();
            for (int j = 0; j < categories.size(); j++) {
                if (categories.get(j).getPackages() != null && !categories.get(j).getPackages().isEmpty()) {
                    pages.add(new PackageFragmentsCategory(i, categories.get(j).getPackages(), j, this));
                } else {
                    pages.add(new CarsFragmentCategory(categories.get(j).getVehicle(), this));
                }
                titles.add(categories.get(j).getName());
            }
        }
        tvServiceNameText.setText(services.isEmpty() ? "" : "" + services.get(0).getServiceName());
        setPages(pages, titles);
    }

    protected void setPages(final List<Fragment> pages, final List<String> titles) {
        container.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        pager_header.setupWithViewPager(container);
    }

    @Override
    public void onCarClick(String icon, int ride_now, int ride_later, String surCharge, String id, String packageId, String serviceId, int FragPosition) {
        SELECTED_VEHICLE_ID = id;
        SELECTED_SERVICE_ID = serviceId;
        SELECTED_PACKAGE_ID = packageId;
        rideNow.setVisibility(ride_now == 1 ? View.VISIBLE : View.GONE);
        rideLater.setVisibility(ride_later == 1 ? View.VISIBLE : View.GONE);
        boolean surcharge = surCharge != null && !surCharge.isEmpty() && !surCharge.equals("0");
        surcharge_layout.setVisibility(surcharge ? View.VISIBLE : View.GONE);
        surcharge_txt.setText("" + surCharge);
    }

    public void onNavigationMenuClick(String itemName) {
        drawerLayout.closeDrawers();
        if (itemName.equals("logout")) {
            apiManagerNew._post("LOGOUT", "https://api.example/multi-service-v2/public/api/user/logout", null, sessionManager);
        } else {
            openNavigationItem(this, itemName, SELECTED_AREA_ID);
        }
    }

    /**
     * Opens the screen of a navigation drawer item of the taxi screens; an unknown slug opens
     * nothing.
     */
    public static void openNavigationItem(Activity activity, String itemName, String areaId) {
        Class<?> screen = null;
        Intent intent = new Intent();
        switch (itemName) {
            case "card-list":
                screen = CardListActivity.class;
                break;
            case "trip-history":
                screen = TripHistoryActivity.class;
                break;
            case "wallet-activity":
                screen = WalletActivity.class;
                break;
            case "terms-and-condition":
                screen = TermsAndConditionActivity.class;
                intent.putExtra("from", "1");
                break;
            case "about-us":
                screen = AboutActivity.class;
                intent.putExtra("from", "1");
                break;
            case "privacy-policy":
                screen = AboutActivity.class;
                intent.putExtra("from", "2");
                break;
            case "customer-support":
                screen = CustomerSupportActivity.class;
                break;
            case "emergency-contacts":
                screen = EmergencyContactsActivity.class;
                break;
            case "favourite-driver":
                screen = FavouriteDriverActivity.class;
                break;
            case "child-list":
                screen = ChildListActivity.class;
                break;
            case "price-card":
                screen = PriceCardActivity.class;
                intent.putExtra("SELECTED_AREA_ID", "" + areaId).putExtra("segment", "1");
                break;
        }
        if (screen != null) {
            activity.startActivity(intent.setClass(activity, screen));
        }
    }
}
