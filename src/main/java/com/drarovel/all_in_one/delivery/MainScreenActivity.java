package com.drarovel.all_in_one.delivery;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.TripHistoryActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivery home: the user picks the pickup and drop points (and more stops), the kinds of goods,
 * a carrier and now or later, then checks out. A checkout with one drop goes on to RideInfoActivity,
 * one with several drops to DeliveryProductsSteps. Pickup and drop can also be saved as favourite
 * places. Views are bound by MainScreenActivity$$ViewBinder.
 */
public class MainScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private static final int PICKUP_REQUEST = 101;
    private static final int DROP_REQUEST = 102;
    private static final int STOPS_REQUEST = 103;
    private static final int PACKAGE_REQUEST = 104;

    /**
     * The carrier chosen in ph_carrier; 0 means none is chosen.
     */
    public static int SELECTED_CARRIER_ID = 0;

    LinearLayout carLayout;
    PlaceHolderView recentlaceholder;
    LinearLayout packageLayout;
    LinearLayout rentalPackages;
    LinearLayout topLayout;
    LinearLayout transferPackages;
    LinearLayout llBottomBttons;
    LinearLayout bottomLayout;
    LinearLayout llBottomBttonsDelivery;
    LinearLayout favouriteLayout;
    LinearLayout bottom_layout_new;
    RadioButton home;
    RadioButton work;
    RadioButton others;
    RadioGroup radio;
    EditText favAddress;
    TextView cancelFav;
    TextView save;
    ImageView current_location;
    TextView drop_address_txt_new;
    TextView pick_address_first_screen;
    LinearLayout bottomSheetSearch;
    LinearLayout top_layout_mainscreen;
    Button btnContinue;
    DrawerLayout drawerLayout;
    ImageView menuBtn;
    ImageView ivProfilePic;
    TextView tvName;
    TextView tvPhoneNumber;
    PlaceHolderView nav_placeholder;
    ImageView backBtn;
    LinearLayout ll_pickup_delivery;
    PlaceHolderView ph_carrier;
    TextView pick_address_txt;
    TextView tv_drop_point;
    LinearLayout ll_instant;
    LinearLayout ll_latter_delivery;
    LinearLayout llStops;
    TextView tvStops;
    PlaceHolderView placeHolderCar;
    TextView tv_checkout_delivery;
    ProgressBar linearProgress_bar;
    ImageView profile_menu_btn;
    TextView loadingRideTypeText;
    ImageView green_icon;
    LinearLayout loadingLayout;
    PulsatorLayout pulsator;
    TextView cancel;
    LinearLayout llServiceAvailable;
    TextView addressName;
    ImageView pickFavImage;
    ImageView dropFavImage;
    LinearLayout first_layout;

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    ModelResponsePackageList modelResponsePackageList;
    ArrayList<ModelSelectedPackage> selectedPackages;
    String PICK_LOCATION = "", PICK_LATITUDE = "", PICK_LONGITUDE = "";
    String DROP_LOCATION = "", DROP_LATITUDE = "", DROP_LONGITUDE = "";
    /**
     * The drop stops as AddStopsDelivery returns them; null until more stops are added, and then
     * entry 0 is the main drop.
     */
    String stopsJson;
    String LATER_DATE = "", LATER_TIME = "";
    /**
     * The area the carriers serve, in which AddStopsDelivery checks each stop.
     */
    String SELECTED_AREA_ID = "";
    String FAVOURITE_LOCATION = "", FAVOURITE_LATITUDE = "", FAVOURITE_LONGITUDE = "";
    int total_drop_location = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        SELECTED_CARRIER_ID = 0;
        setDrawer();

        pick_address_txt.setOnClickListener(v -> startActivityForResult(new Intent(this, DropLoacationActivity.class).putExtra("from", "pickup"), PICKUP_REQUEST));
        tv_drop_point.setOnClickListener(v -> startActivityForResult(new Intent(this, DropLoacationActivity.class).putExtra("from", "drop"), DROP_REQUEST));
        llStops.setOnClickListener(v -> openStops());
        packageLayout.setOnClickListener(v -> {
            if (modelResponsePackageList == null) {
                callApi("PACKAGE_LIST_API", "https://delivery.example/multi-service-v2/public/api/user/delivery/homescreen");
            } else {
                startActivityForResult(new Intent(this, GoodsTypeActivity.class)
                        .putExtra("PACKAGE_LIST", modelResponsePackageList)
                        .putExtra("SELECTED_PACKAGES", selectedPackages), PACKAGE_REQUEST);
            }
        });
        ll_instant.setOnClickListener(v -> callCheckOut("1"));
        ll_latter_delivery.setOnClickListener(v -> pickLaterDateAndCheckOut());
        tv_checkout_delivery.setOnClickListener(v -> callCheckOut("1"));
        pickFavImage.setOnClickListener(v -> showFavouriteLayout(PICK_LOCATION, PICK_LATITUDE, PICK_LONGITUDE));
        dropFavImage.setOnClickListener(v -> showFavouriteLayout(DROP_LOCATION, DROP_LATITUDE, DROP_LONGITUDE));
        radio.setOnCheckedChangeListener((group, checkedId) -> favAddress.setVisibility(checkedId == R.id.others ? View.VISIBLE : View.GONE));
        cancelFav.setOnClickListener(v -> favouriteLayout.setVisibility(View.GONE));
        save.setOnClickListener(v -> saveFavourite());
        backBtn.setOnClickListener(v -> finish());

        callApi("PACKAGE_LIST_API", "https://delivery.example/multi-service-v2/public/api/user/delivery/homescreen");
        callApi("CARRIER_LIST", "https://delivery.example/multi-service-v2/public/api/user/delivery/vehicleType");
    }

    private void setDrawer() {
        menuBtn.setOnClickListener(view -> drawerLayout.openDrawer(sessionManager.getLanguage().equals("ar") ? Gravity.RIGHT : Gravity.LEFT));
        try {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
                nav_placeholder.addView(new Holder_Navigation(this, sessionManager, i, this));
            }
            if (!("" + sessionManager.getUserDetails().get("user_image")).equals("null")) {
                Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
            }
            tvPhoneNumber.setText(sessionManager.getUserDetails().get("user_phone_code") + " " + sessionManager.getUserDetails().get("user_phone_number"));
            tvName.setText(sessionManager.getUserDetails().get("user_first_name") + " " + sessionManager.getUserDetails().get("user_last_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by Holder_Navigation with the slug of the drawer item tapped.
     */
    public void onNavigationMenuClick(String slug) {
        drawerLayout.closeDrawers();
        switch (slug) {
            case "trip-history":
                startActivity(new Intent(this, TripHistoryActivity.class));
                break;
            case "wallet-activity":
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case "card-list":
                startActivity(new Intent(this, CardListActivity.class));
                break;
            default:
                break;
        }
    }

    private void callApi(String tag, String url) {
        try {
            apiManagerNew._post(tag, url, new HashMap<>(), sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openStops() {
        if (PICK_LOCATION.equals("") || DROP_LOCATION.equals("")) {
            Toast.makeText(this, getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(this, AddStopsDelivery.class)
                .putExtra("MAIN", "DELIVERY")
                .putExtra("PICK_LATITUDE", PICK_LATITUDE)
                .putExtra("PICK_LONGITUDE", PICK_LONGITUDE)
                .putExtra("PICK_LOCATION", PICK_LOCATION)
                .putExtra("DROP_LATITUDE", DROP_LATITUDE)
                .putExtra("DROP_LONGITUDE", DROP_LONGITUDE)
                .putExtra("DROP_LOCATION", DROP_LOCATION)
                .putExtra("SELECTED_SERVICE_ID", "")
                .putExtra("SELECTED_AREA_ID", SELECTED_AREA_ID)
                .putExtra("jsonArray", stopsJson)
                .putExtra("total_destionation", "" + sessionManager.getAppConfig().getData().getRide_config().getTotal_distination()), STOPS_REQUEST);
    }

    private void pickLaterDateAndCheckOut() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            LATER_DATE = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            new TimePickerDialog(this, (timeView, hour, minute) -> {
                LATER_TIME = String.format(Locale.US, "%02d:%02d", hour, minute);
                callCheckOut("2");
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * booking_type 1 delivers now, 2 at LATER_DATE and LATER_TIME.
     */
    private void callCheckOut(String booking_type) {
        if (PICK_LOCATION.equals("") || DROP_LOCATION.equals("")) {
            Toast.makeText(this, getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
        } else if (selectedPackages == null || selectedPackages.isEmpty()) {
            Toast.makeText(this, "Select packages", Toast.LENGTH_SHORT).show();
        } else if (SELECTED_CARRIER_ID == 0) {
            Toast.makeText(this, getString(R.string.delivery_select_carrier), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONArray drops = stopsJson == null ? new JSONArray() : new JSONArray(stopsJson);
                if (stopsJson == null) {
                    drops.put(new JSONObject().put("stop", 0).put("drop_latitude", DROP_LATITUDE)
                            .put("drop_longitude", DROP_LONGITUDE).put("drop_location", DROP_LOCATION).put("status", "1"));
                }
                total_drop_location = drops.length();
                JSONArray packages = new JSONArray();
                for (ModelSelectedPackage selectedPackage : selectedPackages) {
                    packages.put(new JSONObject().put("id", selectedPackage.getId())
                            .put("quantity", "" + selectedPackage.getQuantity()).put("unit", "" + selectedPackage.getQuantityUnit()));
                }
                HashMap<String, String> data = new HashMap<>();
                data.put("pickup_latitude", PICK_LATITUDE);
                data.put("pickup_longitude", PICK_LONGITUDE);
                data.put("pick_up_location", PICK_LOCATION);
                data.put("drop_location", drops.toString());
                data.put("total_drop_location", "" + total_drop_location);
                data.put("vehicle_type", "" + SELECTED_CARRIER_ID);
                data.put("packages", packages.toString());
                data.put("booking_type", booking_type);
                data.put("later_date", booking_type.equals("2") ? LATER_DATE : "");
                data.put("later_time", booking_type.equals("2") ? LATER_TIME : "");
                apiManagerNew._post("DELIVERY_CHECK_OUT_API", "https://delivery.example/multi-service-v2/public/api/user/delivery/checkout", data, sessionManager);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showFavouriteLayout(String location, String latitude, String longitude) {
        if (location.equals("")) {
            Toast.makeText(this, getString(R.string.please_select_add), Toast.LENGTH_SHORT).show();
            return;
        }
        FAVOURITE_LOCATION = location;
        FAVOURITE_LATITUDE = latitude;
        FAVOURITE_LONGITUDE = longitude;
        addressName.setText(location);
        favouriteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Category 1 is home, 2 work and 3 another place named in favAddress.
     */
    private void saveFavourite() {
        HashMap<String, String> map = new HashMap<>();
        map.put("latitude", FAVOURITE_LATITUDE);
        map.put("longitude", FAVOURITE_LONGITUDE);
        map.put("location", FAVOURITE_LOCATION);
        map.put("category", radio.getCheckedRadioButtonId() == R.id.work ? "2" : radio.getCheckedRadioButtonId() == R.id.others ? "3" : "1");
        if (radio.getCheckedRadioButtonId() == R.id.others) {
            map.put("other_name", favAddress.getText().toString().trim());
        }
        try {
            apiManagerNew._post("ADD_FAVOURITE_LOCATION", "https://backend.example/multi-service-v2/public/api/user/add-favourite-location", map, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case PICKUP_REQUEST:
                PICK_LOCATION = "" + data.getStringExtra("pick_point");
                PICK_LATITUDE = "" + data.getStringExtra("lat");
                PICK_LONGITUDE = "" + data.getStringExtra("lng");
                pick_address_txt.setText(PICK_LOCATION);
                break;
            case DROP_REQUEST:
                DROP_LOCATION = "" + data.getStringExtra("drop_point");
                DROP_LATITUDE = "" + data.getStringExtra("lat");
                DROP_LONGITUDE = "" + data.getStringExtra("lng");
                tv_drop_point.setText(DROP_LOCATION);
                stopsJson = null;
                tvStops.setText("");
                break;
            case STOPS_REQUEST:
                stopsJson = data.getStringExtra("jsonArray");
                try {
                    tvStops.setText("" + (new JSONArray(stopsJson).length() - 1));
                } catch (JSONException e) {
                    stopsJson = null;
                }
                break;
            case PACKAGE_REQUEST:
                selectedPackages = (ArrayList<ModelSelectedPackage>) data.getSerializableExtra("PACKAGE_LIST");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
        linearProgress_bar.setVisibility(stage == KEY_API_IS_STARTED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        switch (tag) {
            case "PACKAGE_LIST_API":
                modelResponsePackageList = SingletonGson.getInstance().fromJson("" + data, ModelResponsePackageList.class);
                break;
            case "CARRIER_LIST":
                ModelCarrierList modelCarrierList = SingletonGson.getInstance().fromJson("" + data, ModelCarrierList.class);
                SELECTED_AREA_ID = "" + modelCarrierList.getArea_id();
                ph_carrier.removeAllViews();
                for (int i = 0; i < modelCarrierList.getData().size(); i++) {
                    ph_carrier.addView(new HolderCarrier(this, ph_carrier, modelCarrierList.getData().get(i)));
                }
                break;
            case "DELIVERY_CHECK_OUT_API":
                ModelResponseCheckOut modelResponseCheckOut = SingletonGson.getInstance().fromJson("" + data, ModelResponseCheckOut.class);
                String charges = Boolean.TRUE.equals(modelResponseCheckOut.getData().getAdditional_mover_enable())
                        ? "" + modelResponseCheckOut.getData().getAdditional_mover_charge() : "";
                startActivity(new Intent(this, total_drop_location > 1 ? DeliveryProductsSteps.class : RideInfoActivity.class)
                        .putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut)
                        .putExtra("charges", charges));
                break;
            case "ADD_FAVOURITE_LOCATION":
                favouriteLayout.setVisibility(View.GONE);
                Toast.makeText(this, "" + SingletonGson.getInstance().fromJson("" + data, ModelResultCheck.class).message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFetchResultZero(String data, String tag) {
        Toast.makeText(this, "" + data, Toast.LENGTH_SHORT).show();
    }
}
