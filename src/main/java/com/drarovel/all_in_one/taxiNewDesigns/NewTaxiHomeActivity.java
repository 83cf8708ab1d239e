/*
 * Runs the home screen: the map's resting centre is the pickup, turned into text by the platform
 * geocoder or a web geocoding request, then sent to the cars endpoint, whose reply fills a row of
 * service types and a sheet of vehicle categories. A drop list returned by SetAddressActivity
 * triggers a cars request carrying the drops. Tapping a vehicle copies its details into activity
 * fields, which the select-trip card packs into a map for NewCheckoutActivity once the server
 * approves the drop area. Every reply returns through onFetchComplete or onFetchResultZero under
 * the API name given with the request.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.CustomerSupportActivity;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivity;
import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.FavouriteDriverActivity;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.activities.PriceCardActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.holders.ResultCheckHomeServices;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import com.drarovel.all_in_one.taxi.models.ModelHomeScreen;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.drarovel.all_in_one.taxiNewDesigns.outstation.OutStationMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.rental.RentalMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the map through onMapReady and every server reply through the ApiManagerNew callbacks.
 * The inner PlaceHolderView holder classes are non-static, so they read and write this activity's
 * selection fields and views directly.
 */
public class NewTaxiHomeActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER {
    /**
     * Request code sent with the fine-location permission request in checkPermission.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;

    @BindView(R.id.ivProfilePic)
    CircleImageView ivProfilePic;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.profile_menu)
    LinearLayout profileMenuBtn;
    /**
     * Category sheet. It and bottom_sheet are shown one at a time, swapped by a category tap, the
     * close button, and the cars and drop-area replies.
     */
    @BindView(R.id.cat_bottom_sheet)
    LinearLayout cat_bottom_sheet;

    /**
     * Badge text, cleared and hidden when the clock button opens the notification screen.
     */
    @BindView(R.id.badge_tr)
    TextView badge_chat_tv;

    /**
     * pick_pin shows while the map rests and drop_pin while it moves; the camera listeners in
     * onMapReady swap them.
     */
    @BindView(R.id.pick_pin)
    ImageView pick_pin;

    @BindView(R.id.drop_pin)
    ImageView drop_pin;
    /**
     * Drawer menu list, filled once in onCreate with one Holder_Navigation per configured drawer
     * entry.
     */
    @BindView(R.id.placeHolder)
    PlaceHolderView nav_placeholder;
    @BindView(R.id.menu_btn)
    LinearLayout menuBtn;
    /**
     * Vehicle sheet; place_holder2 inside it holds the category rows built in onClick(int).
     */
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.llServices)
    LinearLayout llServices;

    /**
     * Horizontal row of service-type chips, rebuilt from each cars reply that has no home_screen
     * part.
     */
    @BindView(R.id.place_holder1)
    PlaceHolderView placeHolderServices;

    @BindView(R.id.place_holder2)
    PlaceHolderView place_holder2;

    /**
     * Tiles for the categories of the first service type in the cars reply.
     */
    @BindView(R.id.placeHolderCategory)
    PlaceHolderView categoryPlaceholder;


    /**
     * Shown in place of the category sheet when the cars request returns a zero result.
     */
    @BindView(R.id.llServiceAvailable)
    LinearLayout llServiceAvailable;
    /**
     * Card that starts the drop-area check leading to checkout.
     */
    @BindView(R.id.select_trip)
    CardView selected;

    TextView tv_product_image;

    /**
     * Behaviours of bottom_sheet and cat_bottom_sheet. Both are created in onCreate, after
     * ButterKnife has bound the views they wrap.
     */
    private BottomSheetBehavior mBottomSheetBehavior,catbehaviour;
    @BindView(R.id.bottomSheetBackgroundLayer)
    View bottomSheetBackgroundLayer;
    /**
     * Static. Once a driver reply has opened the terms screen, no instance of this screen opens it
     * again while the process lives.
     */
    public static int openScreenTerms = 0;
    private FusedLocationProviderClient mFusedLocationClient;
    private GoogleMap mGoogleMap;
    /**
     * Set only when a last known location arrives. Until then the camera-idle listener returns
     * early, so moving the map triggers no geocoding and no cars request.
     */
    private LatLng CURRENT_LOCATION;
    /**
     * Shared request body for the driver and drop-area requests. Each of those methods clears it
     * first, so keys from an earlier request are not carried into the next one.
     */
    private HashMap<String, String> data = new HashMap<>();
    private boolean doubleBackToExitPressedOnce = false;
    SessionManager sessionManager;
    View locationButtonView;
    Location userLocation;
    /**
     * Handler created with the activity on the main thread. It carries the four-second driver
     * polling loop.
     */
    Handler mHandelerDrivers = new Handler();
    SupportMapFragment mapFragment;
    ProgressDialog progressDialog;
    private final String TAG = NewTaxiHomeActivity.class.getSimpleName();
    private ApiManagerNew apiManagerNew;

    String estimateTimeOfVehicle;
    /**
     * Details of the chosen vehicle. They are filled by a car row's tap, or by auto-selection when
     * a category has one vehicle, and are copied into the checkout map.
     */
    String SELECTED_SERVICE_ID, SELECTED_VEHICLE_ID, VEHICLE_NAME, VEHICLE_ETA, VEHICLE_ESTIMATE_FARE, VEHICLE_IMAGE;
    /**
     * When 1, the next non-empty geocoded address is dropped and the flag goes back to 0; the cars
     * request is still sent.
     */
    int showAddress = 0;
    private LatLng PICK_LOCATION;
     /**
      * SELECTED_AREA_ID starts empty and is replaced from each cars reply. PICK_LAT and PICK_LNG
      * come from the destination screen's result, not from the camera.
      */
     String SELECTED_AREA_ID = "",DROP_OFF, PICKUP_ADDRESS = "", PICK_LAT, PICK_LNG;
    /**
     * Map centre captured at the last camera idle. GetAddressTask reads it again to build the web
     * geocoding URL.
     */
    Location targetLocation;
    ModelViewServcesAndCarsCategory mModelViewServcesAndCars;
/**
 * Static flag. After the active-ride reply has opened the tracking screen once, later replies do
 * not open it again while the process lives.
 */
static int  openTrackScreen=0;
    /**
     * jsonArray holds the drop list as JSON text from the destination screen. It is null until a
     * destination is chosen, and it is set to "" after checkout opens. The DROP_*_CHECK fields
     * hold the first drop's coordinates as read by the last check.
     */
    String jsonArray,DROP_LAT_CHECK,DROP_LNG_CHECK;

    /**
     * Static parse of jsonArray, reset to an empty array in each onCreate.
     */
    public static JSONArray array1;
    int post = -1;


    /**
     * Builds the sheets, progress dialog, session, API manager and location client, then starts
     * loading the map. It wires the buttons, asks the server for an active booking, and fills the
     * drawer and the profile header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_taxi_home);
        // Views must be bound before BottomSheetBehavior.from and the listeners below, because
        // they use the bound fields.
        ButterKnife.bind(this);
        array1 = new JSONArray();
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // The dim layer behind the vehicle sheet appears when the sheet is fully expanded and goes
        // away when it collapses. Dragging and settling states leave it as it is.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("££", "hello");
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBackgroundLayer.setVisibility(View.VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBackgroundLayer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("££", "hello");
            }
        });
        catbehaviour = BottomSheetBehavior.from(findViewById(R.id.cat_bottom_sheet));
        progressDialog = new ProgressDialog(NewTaxiHomeActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The fragment's view is kept so onLocationPermissionGranted can reposition a child of it.
        // getMapAsync later calls onMapReady, which assigns mGoogleMap.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag_main);
        locationButtonView = mapFragment.getView();
        mapFragment.getMapAsync(this);


        // Opens the destination screen with the current map centre and pickup text. It reads
        // mGoogleMap, so it depends on onMapReady having run. The result comes back to
        // onActivityResult under request code 1218.
        findViewById(R.id.llSelectDestination).setOnClickListener(v -> {
            startActivityForResult(new Intent(NewTaxiHomeActivity.this, SetAddressActivity.class)
                    .putExtra("LAT", "" + mGoogleMap.getCameraPosition().target.latitude)
                    .putExtra("LNG", "" + mGoogleMap.getCameraPosition().target.longitude)
                    .putExtra("PICKUP", PICKUP_ADDRESS), 1218);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });


        // Asks for the user's active booking with no body. The reply is handled under ACTIVE_RIDE,
        // which may open the tracking or fare screen. The local map here shadows the field of the
        // same name.
        try {
            HashMap<String, String> data = new HashMap<>();
            data.clear();
            data.put("segment_type", "1");
            apiManagerNew._post("ACTIVE_RIDE", "https://api.example/multi-service-v2/public/api/user/booking/active", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }


        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checkDropLoactionArea validates the chosen drop; checkout opens only after a
                // successful server reply.
                checkDropLoactionArea();
            }
        });

        profileMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewTaxiHomeActivity.this, EditProfileActivity.class));
                drawerLayout.closeDrawers();
            }
        });
        findViewById(R.id.ride_later_clock).setOnClickListener(v -> {
            startActivity(new Intent(NewTaxiHomeActivity.this, NotificationActivity.class));
            badge_chat_tv.setText("");
            badge_chat_tv.setVisibility(View.GONE);
        });
        // Guests get the sign-in dialog instead of the drawer. With the language set to "ar", the
        // drawer opens from the right edge.
        menuBtn.setOnClickListener(view -> {
            if (sessionManager.isguestUser()) {
                showDailog();
            } else {
                if (sessionManager.getLanguage().equals("ar")) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        // This is the same view as menuBtn, so this listener replaces the one above and repeats
        // its guest check.
        findViewById(R.id.menu_btn).setOnClickListener(view -> {
            if (sessionManager.isguestUser()) {
                showDailog();
            } else if (sessionManager.getLanguage().equals("ar")) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Each holder gets its index into the configured drawer list and this activity. An
        // exception stops the loop and is swallowed, which leaves whichever items were already
        // added.
        try {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
                nav_placeholder.addView(new Holder_Navigation(NewTaxiHomeActivity.this, sessionManager, i, NewTaxiHomeActivity.this));
            }
        } catch (Exception e) {
        }


        // A missing profile picture is stored as the text "null". In that case no image is loaded
        // and the layout's default stays.
        if (!((String) sessionManager.getUserDetails().get("user_image")).equals("null")) {
            Glide.with(this).load("" + (String) sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }
        tvPhoneNumber.setText((String) sessionManager.getUserDetails().get("user_phone_code") + " " + (String) sessionManager.getUserDetails().get("user_phone_number"));
        tvName.setText((String) sessionManager.getUserDetails().get("user_first_name") + " " + (String) sessionManager.getUserDetails().get("user_last_name"));
    }

    /**
     * Looks for drivers within distance "5" of the map centre in the selected area, with segment 1
     * and no service or vehicle filter; offline it does nothing. The reply comes back as
     * HOME_SCREEN_DRIVERS. It runs after each cars reply that builds the category sheet.
     */
    private void callHomeDriversAPI() {
        if (Config.isConnectingToInternet(NewTaxiHomeActivity.this)) {
            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("segment_id", "" + 1);
                data.put("distance", "5");
                data.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                data.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
                apiManagerNew._postForTracking("HOME_SCREEN_DRIVERS", "https://api.example/multi-service-v2/public/api/user/homescree/driver", data, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        }
    }

    /**
     * Same search as callHomeDriversAPI, narrowed to the selected service and vehicle. It is the
     * request made by the polling loop, and its reply comes back as DRIVERS.
     */
    private void callDriversAPI() {
        if (Config.isConnectingToInternet(NewTaxiHomeActivity.this)) {
            try {
                data.clear();
                data.put("area", "" + SELECTED_AREA_ID);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                // For service type id "5" the vehicle filter is sent empty. If no service has been
                // selected yet, the field is null and equals throws; the catch below logs this and
                // nothing is sent.
                if (SELECTED_SERVICE_ID.equals("5")) {
                    data.put("vehicle_type", "");
                } else {
                    data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
                }
                data.put("segment_id", "" + 1);
                data.put("distance", "5");
                data.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
                data.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
                apiManagerNew._postForTracking("DRIVERS", "https://api.example/multi-service-v2/public/api/user/driver", data, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        }
    }

    /**
     * Handles only request code 1218, from the destination screen; results from other screens are
     * ignored. The three try blocks run in order, and a failure in the second does not stop the
     * third.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1218) {
            try {
                // If the screen closed without a result, data is null and this throws. The method
                // then returns with the previous destination kept.
                jsonArray = data.getExtras().getString("jsonArray");
                PICK_LAT = data.getStringExtra("PICK_LAT");
                PICK_LNG = data.getStringExtra("PICK_LNG");
            } catch (Exception e) {
                Log.e("Exception", "" + e);
                return;
            }
            // Moves the map to the returned pickup at zoom 15. Any failure here, including an
            // unparsable coordinate, is swallowed, so the cars request below is still attempted.
            try {
                PICKUP_ADDRESS = data.getStringExtra("PICK_UP_ADDRESS");
                array1 = new JSONArray(jsonArray);
                LatLng latLng = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG));
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject jObjId = array1.getJSONObject(i);
                    tv_product_image.setText("" + jObjId.getString("drop_location"));
                }
            } catch (Exception e) {

            }
            try {
                array1 = new JSONArray(jsonArray);


                Log.e("JsonArray", String.valueOf(array1));
                if (array1 != null) {
                    if (array1.length() > 1) {
                        int size = array1.length();

                    }
                    // Sends the cars request with the returned pickup and the whole drop list as
                    // text. It uses the same API name as the plain map-centre request, so its
                    // reply rebuilds the same sheets.
                    if (Config.isConnectingToInternet(NewTaxiHomeActivity.this)) {

                        HashMap<String, String> params = new HashMap<>();
                        params.put("latitude", "" + PICK_LAT);
                        params.put("longitude", "" + PICK_LNG);
                        params.put("segment_id", "1");
                        params.put("ride_type", "1");
                        params.put("drop_location", "" + jsonArray);
                        try {
                            apiManagerNew._post("VIEW_CARS_AND_SERVICES", "https://api.example/multi-service-v2/public/api/user/cars", params, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("Exception", "" + e);
            }

        }
    }


    /**
     * Called from a category tile with its id. It opens the vehicle sheet over the map and
     * rebuilds place_holder2 with each category of the first service type whose id matches, so two
     * categories that share an id both appear. It reads mModelViewServcesAndCars, which a cars
     * reply must already have set.
     */
    public void onClick(int category_id) {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        catbehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottom_sheet.setVisibility(View.VISIBLE);
        cat_bottom_sheet.setVisibility(View.GONE);
        bottomSheetBackgroundLayer.setVisibility(View.VISIBLE);

        place_holder2.removeAllViews();

        // The loop bound reads the model outside the try, so a missing model throws to the caller.
        // Errors for a single category inside the loop are logged and that category is skipped.
        for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().size(); i++) {
            try {
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i).getCategory_id() == category_id) {
                    place_holder2.addView(new HolderServicesViewCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i)));
                }
            } catch (Exception e) {
                Log.e("££", "" + e.getMessage());
            }
        }
    }

    @Layout(R.layout.view_category)
    public class HolderServicesViewCategory {
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean categoryBean;
        Context context;
        @com.sam.placer.annotations.View(R.id.categoryName)
        TextView categoryName;
        @com.sam.placer.annotations.View(R.id.close_expand_view)
        ImageView close_expand_view;
        @com.sam.placer.annotations.View(R.id.placeHolderCategories)
        PlaceHolderView placeHolderCategories;
        @Position
        int position3;

        public HolderServicesViewCategory(Context context, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean categoryBean) {
            this.categoryBean = categoryBean;
            this.context = context;
        }

        /**
         * FLAG here is the activity's field, written before each car row is created and copied
         * into that row. It is 0 only when the category has exactly one vehicle, so that vehicle
         * is auto-selected. With three vehicles it is 1, and no row is selected unless its id
         * already equals SELECTED_VEHICLE_ID.
         */
        @Resolve
        private void setdatanew() {
            categoryName.setText(categoryBean.getName());
            for (int i = 0; i < categoryBean.getVehicle().size(); i++) {
                if (categoryBean.getVehicle().size() == 1) {
                    FLAG = 0;
                } else {
                    FLAG = 1;
                }
                placeHolderCategories.addView(new HolderServicesViewCarTypes(NewTaxiHomeActivity.this, categoryBean.getVehicle().get(i), placeHolderCategories, FLAG));
            }
        }

        /**
         * Returns to the category sheet by changing visibility only; both bottom sheet behaviours
         * keep their states.
         */
        @Click(R.id.close_expand_view)
        public void onCLick() {
            bottomSheetBackgroundLayer.setVisibility(View.GONE);
            bottom_sheet.setVisibility(View.GONE);
            cat_bottom_sheet.setVisibility(View.VISIBLE);

        }

    }

    /**
     * One selectable vehicle row. The flag given at construction decides whether the row selects
     * itself when bound.
     */
    @Layout(R.layout.car_type_holder)
    public class HolderServicesViewCarTypes {
        @com.sam.placer.annotations.View(R.id.cat_estimate_time)
        TextView cat_estimate_time;
        @com.sam.placer.annotations.View(R.id.ivCarType)
        ImageView ivCarType;
        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;
        @com.sam.placer.annotations.View(R.id.serviceName)
        TextView serviceNameTwo;
        @com.sam.placer.annotations.View(R.id.estimate_fare)
        TextView estimate_fare;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBean;
        Activity activity;
        PlaceHolderView mPlaceHolderView;
        int FLAG;
        @Position
        int position3;

        public HolderServicesViewCarTypes(Activity activity, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.VehicleBean vehicleBean, PlaceHolderView mPlaceHolderView, int FLAG) {
            this.vehicleBean = vehicleBean;
            this.activity = activity;
            this.mPlaceHolderView = mPlaceHolderView;
            this.FLAG = FLAG;
        }


        @Resolve()
        private void setdata() {
            // The row whose vehicle id matches the stored selected vehicle is highlighted, in
            // whichever list it is shown.
            if (String.valueOf(vehicleBean.getId()).equals(SELECTED_VEHICLE_ID)) {
                serviceNameTwo.setText(vehicleBean.getVehicleTypeName());
                root.setBackground(getResources().getDrawable(R.drawable.cat_select));
                Glide.with(NewTaxiHomeActivity.this).load(vehicleBean.getVehicleTypeImage()).into(ivCarType);
            } else {
                // Auto-selection: when the category holds a single vehicle, binding fills every
                // selection field, so checkout has a vehicle without any tap.
                if (FLAG == 0) {
                    serviceNameTwo.setText(vehicleBean.getVehicleTypeName());
                    root.setBackground(getResources().getDrawable(R.drawable.cat_select));
                    Glide.with(NewTaxiHomeActivity.this).load(vehicleBean.getVehicleTypeImage()).into(ivCarType);
                    SELECTED_VEHICLE_ID = String.valueOf(vehicleBean.getId());
                    SELECTED_SERVICE_ID = String.valueOf(vehicleBean.getService_type_id());
                    VEHICLE_NAME = vehicleBean.getVehicleTypeName();
                    VEHICLE_ETA = vehicleBean.getEta();
                    VEHICLE_ESTIMATE_FARE = vehicleBean.getEstimate_fare();
                    VEHICLE_IMAGE = vehicleBean.getVehicleTypeImage();
                    DROP_OFF = vehicleBean.getDrop_off();

                } else {
                    serviceNameTwo.setText(vehicleBean.getVehicleTypeName());
                    root.setBackground(getResources().getDrawable(R.drawable.cat_nonselect));
                    Glide.with(NewTaxiHomeActivity.this).load(vehicleBean.getVehicleTypeImage()).into(ivCarType);

                }
                // Written by every row that is not the selected one. After a list binds, it holds
                // the ETA of the last such row bound, until a tap resets it.
                estimateTimeOfVehicle = vehicleBean.getEta();
            }
            // An empty ETA or fare hides its label rather than showing a blank one.
            if (vehicleBean.getEta().equals("")) {
                cat_estimate_time.setVisibility(View.GONE);
            } else {
                cat_estimate_time.setVisibility(View.VISIBLE);
                cat_estimate_time.setText("" + vehicleBean.getEta());
            }
            if (vehicleBean.getEstimate_fare().equals("")) {
                estimate_fare.setVisibility(View.GONE);
            } else {
                estimate_fare.setVisibility(View.VISIBLE);
                estimate_fare.setText("" + vehicleBean.getEstimate_fare());
            }

        }


        /**
         * Copies this row's vehicle into the selection fields, then refreshes its own list so
         * setdata runs again on every row. For example, tapping the row for vehicle id 7 sets
         * SELECTED_VEHICLE_ID to "7". On rebinding, that row matches and is highlighted, and the
         * others, with FLAG 1, get the unselected background.
         */
        @Click(R.id.root)
        public void onCLick() {
            Loader.SelectedItem = position3;
            SELECTED_VEHICLE_ID = String.valueOf(vehicleBean.getId());
            SELECTED_SERVICE_ID = String.valueOf(vehicleBean.getService_type_id());
            VEHICLE_NAME = vehicleBean.getVehicleTypeName();
            VEHICLE_ETA = vehicleBean.getEta();
            VEHICLE_ESTIMATE_FARE = vehicleBean.getEstimate_fare();
            VEHICLE_IMAGE = vehicleBean.getVehicleTypeImage();
            DROP_OFF = vehicleBean.getDrop_off();
            estimateTimeOfVehicle = vehicleBean.getEta();
            mPlaceHolderView.refresh();
        }
    }

    /**
     * Carries the one-or-many vehicle result from HolderServicesViewCategory to each
     * HolderServicesViewCarTypes it creates; each car row keeps its own copy.
     */
    int FLAG;

    /**
     * Tile for one vehicle category under the first service type; tapping it opens the vehicle
     * sheet for that category.
     */
    @Layout(R.layout.cars_catogory)
    class HolderCatgoryServices {
        public HolderCatgoryServices(Context context, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean arrCategoryBean) {
            this.context = context;
            this.arrCategoryBean = arrCategoryBean;
        }

        Context context;
        @com.sam.placer.annotations.View(R.id.cars)
        ImageView cars;
        @com.sam.placer.annotations.View(R.id.cat_name)
        TextView cat_name;
        @com.sam.placer.annotations.View(R.id.root_cat)
        LinearLayout root_cat;
        @com.sam.placer.annotations.View(R.id.cat_estimate_time)
        TextView cat_estimate_time;
        @com.sam.placer.annotations.View(R.id.estimate_text)
        TextView estimate_text;
        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean arrCategoryBean;
        @Position
        int mPosition;

        /**
         * Highlights the tile whose list position equals the stored service type; onPause resets
         * that value to 0, and the service chips set it to their own position. An empty category
         * ETA shows the book-your-ride text in green and hides the estimate label.
         */
        @Resolve()
        private void setData() {
            if (sessionManager.getServiceType() == mPosition) {
                root_cat.setBackground(getResources().getDrawable(R.drawable.cat_select));
            } else {
                root_cat.setBackground(getResources().getDrawable(R.drawable.cat_nonselect));
            }
            Glide.with(NewTaxiHomeActivity.this).load(arrCategoryBean.getCategory_image()).into(cars);
            cat_name.setText("" + arrCategoryBean.getName());

            if (arrCategoryBean.getCategory_eta().equals("")) {
                cat_estimate_time.setVisibility(View.VISIBLE);
                estimate_text.setVisibility(View.GONE);
                cat_estimate_time.setText(R.string.bookyourRide);
                cat_estimate_time.setTextColor(getResources().getColor(R.color.icons_8_muted_green_1));
            } else {
                cat_estimate_time.setVisibility(View.VISIBLE);
                estimate_text.setVisibility(View.VISIBLE);
                cat_estimate_time.setText("" + arrCategoryBean.getCategory_eta());
                cat_estimate_time.setTextColor(getResources().getColor(R.color.black));
            }

        }

        /**
         * A destination is needed first: while jsonArray is null, a toast is shown instead. After
         * checkout it is "", which is not null, so the tile opens again and the later drop check
         * asks for a destination.
         */
        @Click(R.id.root_cat)
        private void performClick() {
            if (jsonArray == null){
                Toast.makeText(NewTaxiHomeActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            }else{
                if (context instanceof NewTaxiHomeActivity) {
                    ((NewTaxiHomeActivity) context).onClick(arrCategoryBean.getCategory_id());
                }
            }

        }

    }

    /**
     * Static holder for the list position of the last tapped car row. It is -1 until a row is
     * tapped and is shared by every instance.
     */
    public static class Loader {
        static int SelectedItem = -1;
    }

    /**
     * Chip for one service type in the horizontal row. It stores the chosen position in the
     * session and opens a separate screen for some service ids.
     */
    @Layout(R.layout.holder_services)
    class HolderServicesCtegory {
        PlaceHolderView placeHolderView;
        ModelViewServcesAndCarsCategory modelViewServcesAndCars;

        public HolderServicesCtegory(PlaceHolderView placeHolderView, ModelViewServcesAndCarsCategory modelViewServcesAndCars, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean serviceTypesBean) {
            this.modelViewServcesAndCars = modelViewServcesAndCars;
            this.serviceTypesBean = serviceTypesBean;
            this.placeHolderView = placeHolderView;
        }

        ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean serviceTypesBean;
        @com.sam.placer.annotations.View(R.id.cardViewService)
        LinearLayout cardViewService;
        @com.sam.placer.annotations.View(R.id.service_name)
        TextView service_name;
        @Position
        int mPosition;

        @Resolve()
        private void setData() {
            if (sessionManager.getServiceType() == mPosition) {
                cardViewService.setBackground(getResources().getDrawable(R.drawable.service_fill_view));
                service_name.setTextColor(getResources().getColor(R.color.service_text_selected));
            } else {
                cardViewService.setBackground(getResources().getDrawable(R.drawable.border_service_layout));
                service_name.setTextColor(getResources().getColor(R.color.service_name_unselected));
            }
            service_name.setText(serviceTypesBean.getServiceName());
        }

        /**
         * Stores this chip's position as both the service type and the service main id. Id 1 stays
         * on this screen. Ids 2 and 4 open the rental and outstation screens with the map centre,
         * area id and pickup text. Other ids only change the stored selection.
         */
        @Click(R.id.cardViewService)
        private void performClick() {
            placeHolderView.refresh();
            sessionManager.setServiceType(mPosition);
            sessionManager.setServiceMainId(mPosition);
            if (serviceTypesBean.getId() == 1) {

            } else if (serviceTypesBean.getId() == 2) {
                startActivity(new Intent(NewTaxiHomeActivity.this, RentalMainActivity.class)
                        .putExtra("PICK_LAT", "" + mGoogleMap.getCameraPosition().target.latitude)
                        .putExtra("PICK_LNG", "" + mGoogleMap.getCameraPosition().target.longitude)
                        .putExtra("AREA_ID", "" + SELECTED_AREA_ID)
                        .putExtra("PICKUP_ADDRESS", "" + PICKUP_ADDRESS));
            } else if (serviceTypesBean.getId() == 4) {
                startActivity(new Intent(NewTaxiHomeActivity.this, OutStationMainActivity.class)
                        .putExtra("PICK_LAT", "" + mGoogleMap.getCameraPosition().target.latitude)
                        .putExtra("PICK_LNG", "" + mGoogleMap.getCameraPosition().target.longitude)
                        .putExtra("AREA_ID", "" + SELECTED_AREA_ID)
                        .putExtra("PICKUP_ADDRESS", "" + PICKUP_ADDRESS));
            }

        }

    }

    /**
     * Progress callback from ApiManagerNew; no API name triggers any action here.
     */
    @Override
    public void onAPIRunningState(int numberOfRequests, String API_NAME) {
        try {
            switch (API_NAME) {
                case "VIEW_CARS_AND_SERVICES":
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests services and cars for the map centre with an empty drop list. It reads mGoogleMap
     * outside the try, so a call before onMapReady throws to the caller, and every caller catches
     * it.
     */
    public void callViewCarsApi() throws Exception {

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
        data.put("longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
        data.put("segment_id", "1");
        data.put("ride_type", "1");
        data.put("drop_location", "");
        try {
            apiManagerNew._post("VIEW_CARS_AND_SERVICES", "https://api.example/multi-service-v2/public/api/user/cars", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches a successful reply by the name given when the request was made; unknown names
     * fall to default. The outer catch logs any parse or null error, so one bad reply does not
     * stop the screen.
     */
    @Override
    public void onFetchComplete(Object response, String API_NAME) {
        try {
            switch (API_NAME) {
                case "ACCOUNT_DELETE":
                    // Account deletion succeeded: the server message is shown, the session and
                    // access token are cleared, and the app restarts at the splash screen with the
                    // task cleared, so back cannot return here.
                    ModelResultCheck modelLogout = SingletonGson.getInstance().fromJson("" + response, ModelResultCheck.class);
                    Toast.makeText(NewTaxiHomeActivity.this, "" + modelLogout.message, Toast.LENGTH_SHORT).show();
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    finish();
                    startActivity(new Intent(NewTaxiHomeActivity.this, MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case "ACTIVE_RIDE":
                    // Only the first booking in the reply is examined; an empty list throws and
                    // the outer catch logs it. Statuses 1002, 1003 and 1004 open tracking once per
                    // process when multiple rides are off. Status 1005 opens the fare screen on
                    // every such reply while the payment status is not 1.
                    ModelActiveRide modelActiveRide = SingletonGson.getInstance().fromJson("" + response, ModelActiveRide.class);
                    if (modelActiveRide.getData().get(0).getBooking_status().equals("1002") || modelActiveRide.getData().get(0).getBooking_status().equals("1003") || modelActiveRide.getData().get(0).getBooking_status().equals("1004")) {
                        if (sessionManager.getAppConfig().getData().getRide_config().isMultiple_rides()) {

                        } else {
                            if (openTrackScreen == 0) {
                                openTrackScreen = 1;
                                startActivity(new Intent(NewTaxiHomeActivity.this, TrackingActivity.class)
                                        .putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                            }
                        }
                    } else if (modelActiveRide.getData().get(0).getBooking_status().equals("1005")) {
                        if (modelActiveRide.getData().get(0).getPayment_status() != 1) {
                            startActivity(new Intent(NewTaxiHomeActivity.this, FareActivity.class)
                                    .putExtra("BOOKING_ID", "" + modelActiveRide.getData().get(0).getId()));
                        }
                    }
                    break;

                case "LOGOUT":
                    // Logout succeeded. The polling loop is stopped before finishing, so its
                    // runnable stops re-posting for a finished screen.
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    try {
                        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
                    } catch (Exception e) {
                    }
                    finish();
                    startActivity(new Intent(getApplicationContext(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;

                case "CHECK_DROP_AREA":
                    // Drop area approved. When the ride-now drop location flag is set in the
                    // config, a destination and a vehicle are required, and the pickup comes from
                    // the destination screen's result. Otherwise the map centre is used as the
                    // pickup and the drop list is sent empty.
                    if (sessionManager.getAppConfig().getData().getRide_config().getNormal().getDrop_location().isRide_now()) {
                        if (jsonArray != null) {
                            if(SELECTED_VEHICLE_ID!=null){
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("SERVICE_VEHICLE_ID", SELECTED_VEHICLE_ID);
                                map.put("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID);
                                map.put("VEHICLE_NAME", VEHICLE_NAME);
                                map.put("VEHICLE_ETA", VEHICLE_ETA);
                                map.put("VEHICLE_ESTIMATE_FARE", VEHICLE_ESTIMATE_FARE);
                                map.put("VEHICLE_IMAGE", VEHICLE_IMAGE);
                                map.put("estimateTimeOfVehicle", estimateTimeOfVehicle);
                                map.put("SELECTED_AREA_ID", SELECTED_AREA_ID);
                                map.put("PICK_LAT", PICK_LAT);
                                map.put("PICK_LNG", PICK_LNG);
                                map.put("PICKUP_ADDRESS", PICKUP_ADDRESS);
                                map.put("DROP_OFF", "" + DROP_OFF);
                                map.put("JSON_ARRAY", jsonArray);

                                // Resets the sheets to the category view before leaving, so the
                                // screen shows its starting layout on return.
                                bottomSheetBackgroundLayer.setVisibility(View.GONE);
                                bottom_sheet.setVisibility(View.GONE);
                                cat_bottom_sheet.setVisibility(View.VISIBLE);
                                DROP_LAT_CHECK="0";

                                // The first drop's latitude is read again. If it is missing or the
                                // text does not parse, "0" stays and checkout is refused with a
                                // toast. Clearing jsonArray afterwards means the next booking
                                // needs a new destination.
                                try {
                                    String drop_loc = map.get("JSON_ARRAY");
                                    JSONArray array = new JSONArray(drop_loc);
                                    JSONObject jsonObject = array.getJSONObject(0);
                                     DROP_LAT_CHECK = jsonObject.getString("drop_latitude");
                                     DROP_LNG_CHECK = jsonObject.getString("drop_longitude");
                                    Log.d("DROP_LAT_CHECK",DROP_LNG_CHECK);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if(DROP_LAT_CHECK !=null && !DROP_LAT_CHECK.equals("0")){
                                    startActivity(new Intent(NewTaxiHomeActivity.this, NewCheckoutActivity.class).putExtra("hashMap", map));
                                    jsonArray ="";
                                }else{
                                    Toast.makeText(NewTaxiHomeActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                                }

                            }
                            else{
                                Toast.makeText(this, "Please Select Vehicle", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(NewTaxiHomeActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                        }
                    } else {


                        // Without the ride-now drop requirement there is no vehicle or destination
                        // check, so unset selection values go into the map as null.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("SERVICE_VEHICLE_ID", SELECTED_VEHICLE_ID);
                        map.put("SELECTED_SERVICE_ID", SELECTED_SERVICE_ID);
                        map.put("VEHICLE_NAME", VEHICLE_NAME);
                        map.put("VEHICLE_ETA", VEHICLE_ETA);
                        map.put("VEHICLE_ESTIMATE_FARE", VEHICLE_ESTIMATE_FARE);
                        map.put("VEHICLE_IMAGE", VEHICLE_IMAGE);
                        map.put("estimateTimeOfVehicle", estimateTimeOfVehicle);
                        map.put("SELECTED_AREA_ID", SELECTED_AREA_ID);
                        map.put("PICK_LAT", "" + mGoogleMap.getCameraPosition().target.latitude);
                        map.put("PICK_LNG", "" + mGoogleMap.getCameraPosition().target.longitude);
                        map.put("PICKUP_ADDRESS", PICKUP_ADDRESS);
                        map.put("DROP_OFF", "" + DROP_OFF);
                        map.put("JSON_ARRAY", "");

                        bottomSheetBackgroundLayer.setVisibility(View.GONE);
                        bottom_sheet.setVisibility(View.GONE);
                        cat_bottom_sheet.setVisibility(View.VISIBLE);
                        DROP_LAT_CHECK="0";
                        startActivity(new Intent(NewTaxiHomeActivity.this, NewCheckoutActivity.class).putExtra("hashMap", map));
                        jsonArray ="";
                    }
                    break;
                case "VIEW_CARS_AND_SERVICES":
                    Log.e("Obejetc", "" + response);
                    ResultCheckHomeServices resultCheckHomeServices = SingletonGson.getInstance().fromJson("" + response, ResultCheckHomeServices.class);
                    // Only a result of "1" is handled. Both lists are emptied first, so views from
                    // a previous reply do not remain. The sheets are rebuilt only when the reply
                    // has no home_screen part.
                    if (resultCheckHomeServices.getResult().equals("" + 1)) {
                        llServices.setVisibility(View.VISIBLE);
                        placeHolderServices.getAdapter().notifyDataSetChanged();
                        placeHolderServices.removeAllViews();
                        place_holder2.getAdapter().notifyDataSetChanged();
                        place_holder2.removeAllViews();
                        if (resultCheckHomeServices.getHome_screen() == null) {
                            try {
                                // A parse failure leaves the previous model in place. If there is
                                // none, the loops below throw and the outer catch logs it.
                                mModelViewServcesAndCars = SingletonGson.getInstance().fromJson("" + response, ModelViewServcesAndCarsCategory.class);

                            } catch (Exception e) {

                            }
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            bottom_sheet.setVisibility(View.GONE);
                            cat_bottom_sheet.setVisibility(View.VISIBLE);

                            bottomSheetBackgroundLayer.setVisibility(View.GONE);

                            // The peek height is 300 dp converted to pixels; for example, at
                            // density 2.0 that is 600 px.
                            catbehaviour.setPeekHeight(dpToPx(NewTaxiHomeActivity.this, 300));


                            placeHolderServices.setVisibility(View.VISIBLE);
                            placeHolderServices.removeAllViews();
                            placeHolderServices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

                            // There is one chip per service type, but the category tiles come only
                            // from the first service type. The area id taken from this reply then
                            // drives the driver search that follows.
                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().size(); i++) {
                                placeHolderServices.addView(new HolderServicesCtegory(placeHolderServices, mModelViewServcesAndCars, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(i)));
                            }
                            categoryPlaceholder.removeAllViews();

                            for (int i = 0; i < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().size(); i++) {
                                categoryPlaceholder.addView(new HolderCatgoryServices(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getArr_category().get(i)));
                            }

                            SELECTED_AREA_ID = String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getId());

                            callHomeDriversAPI();
                        }
                    }

                    break;

                case "HOME_SCREEN_DRIVERS":
                    ModelHomeScreen model_drivers___ = SingletonGson.getInstance().fromJson("" + response, ModelHomeScreen.class);
                    try {
                        if (model_drivers___.getData().getResponse_data().size() > 0) {
                            try {
                                // The map and marker bank are reset only when the bank's size
                                // differs from the driver count. For example, 3 markers and 5
                                // drivers clear everything before setHomeMarker places markers; 5
                                // and 5 keep the existing markers and bank. GoogleMap.clear
                                // removes every marker and shape on the map, not only drivers.
                                if (MapUtils.Markerbank.markers_data.size() != model_drivers___.getData().getResponse_data().size()) {
                                    mGoogleMap.clear();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }
                                final String marker_source = String.valueOf(getResources().getDrawable(R.drawable.car));

                                MapUtils.setHomeMarker(model_drivers___, mGoogleMap, marker_source);
                            } catch (Exception e) {
                                DrarovelLog.logE(TAG, "Exception caught while setting marker " + e.getMessage());
                            }

                        } else {
                            // No drivers: every marker is removed and both bank lists are emptied.
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();

                        }

                        // A term status of 1 opens the terms screen once per process, through the
                        // static openScreenTerms flag.
                        if (model_drivers___.getData().getTerm_status() == 1 && openScreenTerms == 0) {
                            startActivity(new Intent(NewTaxiHomeActivity.this, TermsAndConditionActivity.class).putExtra("termscondition", "acceptmain").putExtra("from", "1"));
                            openScreenTerms = 1;

                        }
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while setting marker " + e.getMessage());
                    }

                    break;

                    case "GOOGLE_PLACE_PICKER":
                    Log.e("Obejetc", "" + response);
                    // Web geocoding reply: only status "OK" is used. The first result's formatted
                    // address becomes the pickup and a cars request follows; both branches of the
                    // estimate-fare setting make the same call.
                    ModelGoogleApiStatus model = SingletonGson.getInstance().fromJson("" + response, ModelGoogleApiStatus.class);
                    if (model.getStatus().equals("OK")) {
                         ModelGetAddress address = SingletonGson.getInstance().fromJson("" + response, ModelGetAddress.class);

                        try{
                            PICKUP_ADDRESS = "" + address.getResults().get(0).getFormatted_address();

                            if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                                try {
                                   callViewCarsApi();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    callViewCarsApi();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){}


                    }
                    break;



                case "DRIVERS":
                    // Same marker handling as HOME_SCREEN_DRIVERS, except the marker image is the
                    // vehicle type's map image from the reply.
                    ModelDrivers model_drivers = SingletonGson.getInstance().fromJson("" + response, ModelDrivers.class);
                    try {
                        if (model_drivers.getData().getResponse_data().size() > 0) {
                            try {
                                if (MapUtils.Markerbank.markers_data.size() != model_drivers.getData().getResponse_data().size()) {
                                    mGoogleMap.clear();
                                    MapUtils.Markerbank.driver_id_data.clear();
                                    MapUtils.Markerbank.markers_data.clear();
                                }

                                MapUtils.setMarker(model_drivers, mGoogleMap, model_drivers.getData().getVehicle().getVehicleTypeMapImage());
                            } catch (Exception e) {
                                DrarovelLog.logE(TAG, "Exception caught while setting marker " + e.getMessage());
                            }
                        } else {
                            mGoogleMap.clear();
                            MapUtils.Markerbank.driver_id_data.clear();
                            MapUtils.Markerbank.markers_data.clear();

                        }
                        if (model_drivers.getData().getTerm_status() == 1 && openScreenTerms == 0) {
                            startActivity(new Intent(NewTaxiHomeActivity.this, TermsAndConditionActivity.class).putExtra("termscondition", "acceptmain").putExtra("from", "1"));
                            openScreenTerms = 1;

                        }
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while setting marker " + e.getMessage());
                    }


                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }

    }

    /**
     * Zero-result replies. No cars for the spot swaps the category sheet for the not-available
     * notice, and a rejected drop area shows the server's message. Other names are ignored.
     */
    @Override
    public void onFetchResultZero(String message, String API_NAME) {
        switch (API_NAME) {
            case "VIEW_CARS_AND_SERVICES":
                cat_bottom_sheet.setVisibility(View.GONE);
                llServiceAvailable.setVisibility(View.VISIBLE);
                break;
            case "CHECK_DROP_AREA":
                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Sets the map style and a maximum zoom of 20, and starts location if permission is already
     * held. It then stores the initial centre in the session and installs the camera listeners.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                this, R.raw.style_uber));
        mGoogleMap.setMaxZoomPreference(20);
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        try {
            // Stores the initial camera centre, which before any location fix is the map's
            // starting position.
            sessionManager.setLocation("" + mGoogleMap.getCameraPosition().target.latitude, "" + mGoogleMap.getCameraPosition().target.longitude);
        } catch (Exception e) {

        }
        // While the camera moves, the drop pin shows. At rest, the pickup pin returns and the new
        // centre is stored and geocoded. Each rest starts a GetAddressTask, which leads to a cars
        // request.
        mGoogleMap.setOnCameraMoveStartedListener(i -> {
            pick_pin.setVisibility(View.GONE);
            drop_pin.setVisibility(View.VISIBLE);
        });
        mGoogleMap.setOnCameraIdleListener(() -> {
            pick_pin.setVisibility(View.VISIBLE);
            drop_pin.setVisibility(View.GONE);
            try {
                // No geocoding happens until a location fix has set CURRENT_LOCATION.
                if (CURRENT_LOCATION == null) return;
                targetLocation = new Location("");//provider name is unecessary
                targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                sessionManager.setLocation("" + mGoogleMap.getCameraPosition().target.latitude, "" + mGoogleMap.getCameraPosition().target.longitude);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                return;
            }
            try {
                new GetAddressTask(getApplicationContext()).execute(targetLocation);
            } catch (Exception e) {
            }
        });

    }

    /**
     * Returns true if fine or coarse location is granted. Otherwise it requests fine location,
     * shows a toast and returns false, so each failed call also raises a new permission request.
     */
    private boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(NewTaxiHomeActivity.this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks permission again because setMyLocationEnabled requires it. It then turns on the
     * my-location layer, moves a control inside the map view, and centres the camera on the last
     * known location.
     */
    private void onLocationPermissionGranted() {
        if (!checkPermission()) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        // Finds the view with id 2 beside the view with id 1 inside the map fragment's view. It
        // moves that view from the top to the centre of its parent, with a 30 px right margin and
        // a 200 px bottom margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 30, 200);
        // On success, the camera jumps to the fix at zoom 17, CURRENT_LOCATION is set so the idle
        // listener starts working, and the fix is sent to OneSignal as a "lat,lng" tag. A null fix
        // leaves CURRENT_LOCATION unset.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    if (location != null) {
                        userLocation = location;
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()))
                                .zoom(17).build();
                        CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                        OneSignal.sendTag("user_location", location.getLatitude() + "," + location.getLongitude());
                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    } else {
                        userLocation = null;
                    }
                });
    }

    /**
     * Polling runnable, kept in a field so onPause, onResume and the logout reply can remove it
     * from the handler.
     */
    Runnable mRunnableDrivers;

    /**
     * The runnable is assigned before runOnUiThread runs it, so its own postDelayed call can
     * reference the field. Called from onResume on the main thread, it runs once immediately and
     * then re-posts itself every 4000 ms, whether or not a search was made.
     */
    private void startDriverFetchingInterval() {
        try {
            runOnUiThread(mRunnableDrivers = () -> {
                // A search runs only when an area, service and vehicle are chosen, the map centre
                // is non-zero, the user is logged in, and lat_long_storing_at is 1 in the config.
                // Otherwise the tick only logs.
                if (SELECTED_AREA_ID != "" && SELECTED_SERVICE_ID != "" && SELECTED_VEHICLE_ID != "" &&
                        mGoogleMap.getCameraPosition().target.latitude != 0.0 && mGoogleMap.getCameraPosition().target.longitude != 0.0) {
                    if (sessionManager.isLoggedIn()) {
                        Log.e("CallDriverApi", "CallDriverApi");
                        if (sessionManager.isLoggedIn()) {
                            if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {

                                callDriversAPI();

                            }
                        }


                    }

                } else {
                    DrarovelLog.logE(TAG, "Unable to fetch drivers in a runnable thread as requirments are not yet set up properly");
                }

                try {
                    mHandelerDrivers.postDelayed(mRunnableDrivers, 4000);
                } catch (Exception e) {
                }
            });
        } catch (Exception e) {
        }


    }


    /**
     * The first press shows the press-again toast and sets the flag. Once the flag is set, a press
     * closes an open start-side drawer or finishes. super.onBackPressed runs first on every press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (doubleBackToExitPressedOnce) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                finish();
            }
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.back_click), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling and resets the stored service type and main id to 0, so the first chip and
        // the first category tile are highlighted when the lists bind again.
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        sessionManager.setServiceType(0);
        sessionManager.setServiceMainId(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any pending tick is removed first, so returning to the screen never runs two loops at
        // once. The profile header is read from the session again on each resume.
        mHandelerDrivers.removeCallbacks(mRunnableDrivers);
        if (sessionManager.getAppConfig().getData().getGeneral_config().getLat_long_storing_at() == 1) {
            startDriverFetchingInterval();
        }
        if (!((String) sessionManager.getUserDetails().get("user_image")).equals("null")) {
            Glide.with(this).load("" + (String) sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }
        tvPhoneNumber.setText((String) sessionManager.getUserDetails().get("user_phone_code") + " " + (String) sessionManager.getUserDetails().get("user_phone_number"));
        tvName.setText((String) sessionManager.getUserDetails().get("user_first_name") + " " + (String) sessionManager.getUserDetails().get("user_last_name"));
    }

    /**
     * Requires a connection. It reads the first drop's coordinates from jsonArray and asks the
     * server whether that drop lies in the selected area for the selected service; the reply comes
     * as CHECK_DROP_AREA. For example, [{"drop_latitude":"28.6","drop_longitude":"77.2"}] sends
     * latitude 28.6 and longitude 77.2.
     */
    private void checkDropLoactionArea() {
        if (Config.isConnectingToInternet(this)) {
            // Reset so coordinates from an earlier check cannot pass when the current list has
            // none.
            DROP_LAT_CHECK="0";
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("JSON_ARRAY", jsonArray);
            try {
                String drop_loc = map.get("JSON_ARRAY");
                // A null jsonArray (read as the text "null"), or the "" set after checkout, makes
                // the JSONArray constructor throw. That is a JSONException, so "0" stays and the
                // toast is shown.
                JSONArray array = new JSONArray("" + drop_loc);
                JSONObject jsonObject = array.getJSONObject(0);
                DROP_LAT_CHECK = jsonObject.getString("drop_latitude");
                DROP_LNG_CHECK = jsonObject.getString("drop_longitude");
                Log.d("DROP_LAT_CHECK",DROP_LNG_CHECK);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(DROP_LAT_CHECK !=null && !DROP_LAT_CHECK.equals("0")){
                data.clear();
                data.put("area_id", "" + SELECTED_AREA_ID);
                data.put("latitude", "" + DROP_LAT_CHECK);
                data.put("longitude", "" + DROP_LNG_CHECK);
                data.put("service_type", "" + SELECTED_SERVICE_ID);
                try {
                    apiManagerNew._post("CHECK_DROP_AREA", "https://api.example/multi-service-v2/public/api/user/check-droplocation/area", data, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(NewTaxiHomeActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(NewTaxiHomeActivity.this, getResources().getString(R.string.no_internet_connectivity), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Turns the map centre into pickup text off the main thread with the platform Geocoder. It
     * falls back to the web geocoding request, whose reply lands in GOOGLE_PLACE_PICKER.
     * onPostExecute then starts the cars request.
     */
    private class GetAddressTask extends AsyncTask<Location, Void, String> {
        Context mContext;

        public GetAddressTask(Context context) {
            super();
            mContext = context;
        }

        /**
         * Asks for at most one address. An I/O failure or an empty result starts the web request
         * and returns "", which onPostExecute treats as not found.
         */
        @Override
        protected String doInBackground(Location... params) {
            Geocoder geocoder;
            geocoder = new Geocoder(mContext, Locale.getDefault());
            Location location = params[0];
            List<Address> addresses = null;
            String addressText = "";
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException ioException) {
                Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
                ioException.printStackTrace();
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(NewTaxiHomeActivity.this) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
                return "";
            } catch (IllegalArgumentException illegalArgumentException) {
                String errorString = "Illegal arguments " +
                        Double.toString(location.getLatitude()) +
                        " , " +
                        Double.toString(location.getLongitude()) +
                        " passed to address service";
                Log.e("LocationSampleActivity", errorString);
                illegalArgumentException.printStackTrace();
                return errorString;
            }
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                try {
                    // Stores the match's country code in the session; a failure here does not stop
                    // the address from being returned.
                    String counCode = addresses.get(0).getCountryCode();
                    sessionManager.setCountrCode(counCode);
                } catch (Exception e) {
                }


                Log.i("***Address", "" + address);

                // Only a single-line address is used; otherwise an empty text is returned
                return String.format("%s",
                        address.getMaxAddressLineIndex() <= 0 ?
                                address.getAddressLine(0) :
                                addressText)
                        .toString();
            } else {
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(NewTaxiHomeActivity.this) + "&sensor=true");

                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
                return "";
            }
        }

        private void setAddressTet(String address) {
            PICKUP_ADDRESS = address;
        }


        /**
         * A found address becomes the pickup unless showAddress skips it or the text contains
         * "Unnamed"; in that case the web geocoder is asked instead. A cars request follows in
         * every non-empty case.
         */
        @Override
        protected void onPostExecute(String address) {
            try {
                if (!address.equals("")) {
                    if (showAddress == 1) {
                        showAddress = 0;
                    } else {
                        if (!address.contains("Unnamed")) {
                            setAddressTet("" + address);
                        } else {
                            try {
                                apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(NewTaxiHomeActivity.this) + "&sensor=true");

                            } catch (Exception e) {
                                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                            }

                        }
                    }


                    if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                        try {
                            callViewCarsApi();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            callViewCarsApi();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(NewTaxiHomeActivity.this) + "&sensor=true");

                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                    // For an empty result, the pickup is set to the raw coordinates, for example
                    // "12.5,77.25", until the web reply arrives. A later "OK" reply replaces that
                    // text and sends another cars request.
                    setAddressTet("" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "");
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isHomescreen_estimate_fare()) {
                        try {
                          callViewCarsApi();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            callViewCarsApi();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Converts dp to pixels using the screen density and drops the fraction: 300 dp at density
     * 2.625 gives 787.5, returned as 787.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public void onCompleteDriverRating() {

    }


    /**
     * Acts on a drawer item key; unknown keys do nothing. Most entries open a screen, usually
     * closing the drawer. Logout and account deletion send their request only after a
     * confirmation, and the session is cleared in the matching reply case.
     */
    public void onNavigationMenuClick(String itemName) {
        switch (itemName) {

            case "language":
                drawerLayout.closeDrawers();
                try {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.select_language);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                        arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                    }

                    dialog.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());
                    // Choosing a language stores the locale at the same index as the shown name
                    // and resets the stored string version to "0.0". It then finishes this screen
                    // and MultiHomeScreenActivity.activity, and restarts at the splash screen.
                    dialog.setAdapter(arrayAdapter, (dialog1, which) -> {
                        sessionManager.setUpdatedStringVersion("0.0");
                        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
                        finish();
                        MultiHomeScreenActivity.activity.finish();
                        startActivity(new Intent(NewTaxiHomeActivity.this, MultiServiceSplashScreen.class));
                        dialog1.dismiss();
                    });
                    dialog.show();
                } catch (Exception e) {
                    Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }

                break;
            case "card-list":
                startActivity(new Intent(NewTaxiHomeActivity.this, CardListActivity.class));
                drawerLayout.closeDrawers();
                break;

            case "trip-history":
                startActivity(new Intent(NewTaxiHomeActivity.this, TripHistoryActivity.class));
                drawerLayout.closeDrawers();
                break;

            case "wallet-activity":
                startActivity(new Intent(NewTaxiHomeActivity.this, WalletActivity.class));
                drawerLayout.closeDrawers();
                break;

            case "contact-us":
                drawerLayout.closeDrawers();

                try {
                    // Opens a mail chooser addressed to the configured support address with a
                    // report-issue subject; a failure shows its message in a snackbar.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "" + sessionManager.getAppConfig().getData().getCustomer_support().getMail(), null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.report_issue));
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(intent, "" + getResources().getString(R.string.send_email)));
                    intent.setType("text/plain");


                } catch (Exception e) {
                    Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case "terms-and-condition":
                drawerLayout.closeDrawers();
                startActivity(new Intent(NewTaxiHomeActivity.this, TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            case "about-us":
                drawerLayout.closeDrawers();
                // AboutActivity is reused for several pages, chosen by the "from" extra. The
                // version text is passed only for about-us and help_center.
                startActivity(new Intent(NewTaxiHomeActivity.this, AboutActivity.class).putExtra("from", "1").putExtra("app_version", "" + getIntent().getStringExtra("app_version")));
                break;
            case "logout":
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(R.string.logout_small);
                builder.setMessage(R.string.are_you_sure_to_log_out)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Only sends the request; session cleanup happens when the
                                    // LOGOUT reply arrives.
                                    apiManagerNew._post("LOGOUT", "https://api.example/multi-service-v2/public/api/user/logout", null, sessionManager);
                                } catch (Exception e) {
                                    Snackbar.make(drawerLayout, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                drawerLayout.closeDrawers();
                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            case "refer-and-earn":

                startActivity(new Intent(NewTaxiHomeActivity.this, ReferAndEarnActivity.class));
                drawerLayout.closeDrawers();
                break;

            case "customer-support":
                drawerLayout.closeDrawers();
                startActivity(new Intent(NewTaxiHomeActivity.this, CustomerSupportActivity.class));
                break;

            case "emergency-contacts":
                startActivity(new Intent(NewTaxiHomeActivity.this, EmergencyContactsActivity.class));
                break;

            case "promotion-views":
                startActivity(new Intent(NewTaxiHomeActivity.this, NotificationActivity.class));
                drawerLayout.closeDrawers();
                break;
            case "refund-policy":
                drawerLayout.closeDrawers();
                startActivity(new Intent(NewTaxiHomeActivity.this, AboutActivity.class).putExtra("from", "5"));
                break;
            case "favourite-driver":
                startActivity(new Intent(NewTaxiHomeActivity.this, FavouriteDriverActivity.class));
                break;
            case "help_center":
                drawerLayout.closeDrawers();
                startActivity(new Intent(NewTaxiHomeActivity.this, AboutActivity.class).putExtra("from", "9").putExtra("app_version", "" + getIntent().getStringExtra("app_version")));
                break;
            case "privacy-policy":
                drawerLayout.closeDrawers();
                startActivity(new Intent(NewTaxiHomeActivity.this, AboutActivity.class).putExtra("from", "2"));
                break;
            case "child-list":
                startActivity(new Intent(NewTaxiHomeActivity.this, ChildListActivity.class));
                break;
            case "price-card":
                // The price card gets the current area id, which is empty until a cars reply has
                // arrived.
                startActivity(new Intent(NewTaxiHomeActivity.this, PriceCardActivity.class).putExtra("SELECTED_AREA_ID", "" + SELECTED_AREA_ID).putExtra("segment", "1"));
                break;
            case "account-delete":
                AlertDialog.Builder builder1 = new AlertDialog.Builder(NewTaxiHomeActivity.this);
                builder1.setCancelable(false);
                builder1.setTitle("Account Delete");
                builder1.setMessage("Are you sure you want to delete account")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    apiManagerNew._post("ACCOUNT_DELETE", "https://api.example/multi-service-v2/public/api/user/account-delete", null, sessionManager);
                                } catch (Exception e) {
                                    Toast.makeText(NewTaxiHomeActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog dialog1 = builder1.create();
                dialog1.show();
                break;
        }
    }

    /**
     * Full-screen transparent dialog shown to guests in place of the drawer; back cannot close it.
     * The cross and later buttons dismiss it. Continue ends the guest session and restarts at the
     * splash screen with the task cleared.
     */
    private void showDailog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dailog);
        CardView continure = (CardView) dialog.findViewById(R.id.btnContinue);
        CardView doitlater = (CardView) dialog.findViewById(R.id.doitlater);
        ImageView cross = (ImageView) dialog.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        doitlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        continure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                finish();
                startActivity(new Intent(NewTaxiHomeActivity.this, MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        dialog.show();
    }

}
