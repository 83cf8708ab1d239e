/*
 * Lets the user choose a drop-off, optional extra stops and optionally a new pick-up, then returns
 * them to the caller as a JSON array of stops plus the pick-up fields. onCreate reads the pick-up
 * extras, fills the recent-search lists from Realm, requests favourites from the server, and wires
 * clicks that open the Places autocomplete overlay, the saved-address screen, the add-stops
 * screen, or a map mode whose centre is reverse-geocoded. Results and list taps write shared
 * fields, and FLAG tells btnDone which ones to read: 1 for the stop lists, 2 for one selected
 * address.
 */
package com.drarovel.all_in_one.taxiNewDesigns.setAddress;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.ViewListSavedAddress;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.onesignal.OneSignal;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own network callback (onAPIRunningState, onFetchComplete and
 * onFetchResultZero through ApiManagerNew), its own map callback (onMapReady) and its own touch
 * listener. Replies and map events therefore all land on the fields below.
 */
public class SetAddressActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnTouchListener, OnMapReadyCallback {
    private String TAG = SetAddressActivity.class.getSimpleName();
    /**
     * Counts stops appended by PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD results; nothing shown lowers
     * it.
     */
    int totalDestinations = 0;
    /**
     * One more than the highest stop number handed out. It starts at 1, so setFirstDrop records
     * the first drop as stop 1 - 1 = 0, and each added stop first raises it, giving stop numbers
     * 1, 2 and so on.
     */
    int stopsInt = 1 ;
    int poistion = 0;
    String addressStr = "";
    String addressStrPickup = "";
    ArrayList<String> address = new ArrayList<>();
    /**
     * Stop numbers kept index-for-index with arrayList and latLngs. Entry i of the three lists
     * describes one stop, and btnDone pairs them by that index.
     */
    ArrayList<Integer> stops = new ArrayList<>();
    /**
     * Name of the address picked from the saved-address screen or from a list row. Together with
     * selected_lat and selected_lng it forms the single-stop result used when FLAG is 2.
     */
    String address_description_selected = "";
    private String SELECTED_CITY_DROP = "";

    private FusedLocationProviderClient mFusedLocationClient;
    double selected_lat;
    double selected_lng;
    private String SELECTED_CITY = "";

    /**
     * Drop names and coordinates in stop order, written by setFirstDrop and by the add-stop
     * result.
     */
    ArrayList<String> arrayList;
    ArrayList<LatLng> latLngs;
    /**
     * Rebuilt from scratch each time a result is assembled, so nothing from an earlier attempt
     * ends up in the returned array.
     */
    JSONArray jsArray;
    JSONObject jsonObject;

    /**
     * Which selection btnDone returns. 0 means nothing has been chosen yet and the button does
     * nothing; 1 means the stop lists; 2 means the single address held in
     * address_description_selected, selected_lat and selected_lng. Whichever selection path ran
     * last decides the value.
     */
    int FLAG = 0;
    /**
     * Read by the bottom-sheet callback when the sheet collapses. A value of 1 reveals btnDone;
     * any other value (setlocationmap stores 2) switches the screen to the map-pick layout
     * instead.
     */
    int STATE_COLLAPSE = 0;

    /**
     * Address text of the current drop. Every selection path updates it, and the plus handler
     * sends it to the add-stops screen.
     */
    String DROP_LOCATION_ADD = "";
    String PICKUP_LOCATION_ADD = "";

    /**
     * Row types compared with mType in HolderAddress. Favourites carry their category from the
     * server and recent searches carry their Realm TYPE; values outside 1 to 4 take the fallback
     * branches.
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    int CATEGORY_SEARCHED = 4;

    TextView tvDestination;
    PlaceHolderView placeHolderView;
    BottomSheetBehavior behavior;
    /**
     * Static, so it outlives this activity instance. The plus handler creates it empty on first
     * use and only ever sends its text form to the add-stops screen.
     */
    public static JSONArray array1;
    /**
     * Root view of the map fragment, searched later to find and move the built-in my-location
     * button.
     */
    View locationButtonView;
    SupportMapFragment mapFragment;


    Button confirm_destination;
    LinearLayout search;
    PlaceHolderView placeholderRecent;
    PlaceHolderView placeholder;
    TextView tv_pick_up;

    View view_add;

    Button btnDone;
    CardView layout_destination;
    LinearLayout bottom_sheet;
    LinearLayout top_layout;
    TextView destinationTextView;
    LinearLayout back;
    ImageView back_arrow;
    LinearLayout inbetween_layout;
    View Viewone;
    LinearLayout circle_one;
    View edit_text_view_one;
    LinearLayout lldrop_point_one;
    TextView tv_drop_one;
    ImageView plus;
    RelativeLayout setlocationmap;
    RelativeLayout setlocationmapnew;
    RelativeLayout llSavedAddressnew;
    PlaceHolderView placeholdernew;
    LinearLayout llSetAddressnew;
    PlaceHolderView placeholderRecentnew;

    private SessionManager sessionManager;

    private GoogleMap mGoogleMap;

    /**
     * Latest map-pick position, set from the last known fix, from every camera stop and from a
     * request-200 search result. confirm_destination reads its coordinates directly, so one of
     * those must have run before that button is pressed.
     */
    private LatLng CURRENT_LOCATION;

    /**
     * Request code given to requestPermissions in checkPermission.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    Location userLocation, targetLocation;
    private Realm realm;
    /**
     * Non-cancellable dialog shown while an API call runs; onAPIRunningState and onActivityResult
     * dismiss it.
     */
    ProgressDialog progressDialog;

    private ApiManagerNew apiManagerNew;

    private ModelFavourite modelFavourite;
    /**
     * DROP_LOCATION is overwritten on every camera stop as well as by each selection. The result
     * builders recompute the returned coordinates from the lists or from selected_lat and
     * selected_lng instead of reading it, but the plus handler sends it as it is.
     */
    LatLng PICKUP_LOCATION, DROP_LOCATION;
    double lat, lng;

    float dX, dY;
    int lastAction;
    View myView;
    /**
     * Pick-up values come from the launching intent and are returned unchanged unless the pick-up
     * search replaces them. A missing extra leaves a value null, and the "" + concatenations below
     * then turn it into the text null.
     */
    String PICK_LAT, PICK_LNG, PICK_UP_ADDRESS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run after setContentView, because the binder looks each field up in the inflated
        // layout and every listener below uses those fields.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        // The activity is both the context and the reply listener, so replies come back through
        // onFetchComplete and onFetchResultZero.
        apiManagerNew = new ApiManagerNew(this, this);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main);
        // The fragment's view is captured before the map loads. onMapReady arrives later, and only
        // then is the my-location button inside this view moved.
        locationButtonView = mapFragment.getView();
        mapFragment.getMapAsync(this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(SetAddressActivity.this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        arrayList = new ArrayList<>();
        latLngs = new ArrayList<>();

        // These extras seed the pick-up line and are echoed back in every result intent.
        PICK_UP_ADDRESS = getIntent().getStringExtra("PICKUP");
        PICK_LAT = getIntent().getStringExtra("LAT");
        PICK_LNG = getIntent().getStringExtra("LNG");

        // Both calls read the same Realm rows into two separate lists, and each posts the
        // favourites request. Every favourites reply clears both favourite lists before adding
        // rows, so the second reply replaces the first instead of duplicating it.
        setUpDataBase();
        setUpDataBaseNew();
        // The sheet starts expanded over the map; collapsing it is how the screen moves to the
        // map-pick or done states.
        behavior = BottomSheetBehavior.from(bottom_sheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        tv_pick_up.setText(PICK_UP_ADDRESS);

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        // Enters map-pick mode: the top card gives way to the destination card and the back
        // button. STATE_COLLAPSE 2 makes the collapse callback apply that layout again when the
        // sheet settles.
        setlocationmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top_layout.setVisibility(View.GONE);
                layout_destination.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                STATE_COLLAPSE = 2;
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Same map-pick entry as above, but with STATE_COLLAPSE 1, so the callback only reveals
        // btnDone when the sheet settles. The stops row stays hidden until a destination is
        // confirmed.
        setlocationmapnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top_layout.setVisibility(View.GONE);
                layout_destination.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                STATE_COLLAPSE = 1;
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                inbetween_layout.setVisibility(View.GONE);
            }
        });

        llSavedAddressnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request 1033: the saved-address screen returns ADDRESS_NAME, LATITUDE and
                // LONGITUDE, which onActivityResult treats as a single-stop selection.
                startActivityForResult(new Intent(SetAddressActivity.this, ViewListSavedAddress.class)
                        .putExtra("BOOKING_TYPE", "1")
                        .putExtra("PICK_LAT", "" + PICK_LAT)
                        .putExtra("PICK_LNG", "" + PICK_LNG)
                        .putExtra("PICK_LOC", "" + PICK_UP_ADDRESS), 1033);

                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // Only the collapsed state does anything; the other states, and onSlide, only log or do
        // nothing.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                Log.e("££", "hello");
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        // STATE_COLLAPSE is set just before each setState call, so by the time the
                        // sheet settles it tells which action collapsed it.
                        if (STATE_COLLAPSE == 1) {
                            btnDone.setVisibility(View.VISIBLE);
                        } else {
                            top_layout.setVisibility(View.GONE);
                            layout_destination.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(View view, float v) {
                Log.e("££", "hello");
            }
        });

        // Search from the map-pick card uses request 200. Its result only moves the map-pick texts
        // and CURRENT_LOCATION; the user still has to press confirm_destination to make it a stop.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openGooglePlaceAPiDialogedest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the destination line still holds its literal hint text, no drop is set yet,
                // so the add-stops screen is not opened.
                if (tvDestination.getText().toString().equals("Enter Destination")) {
                    Toast.makeText(SetAddressActivity.this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                } else {
                    if (array1 == null) {
                        array1 = new JSONArray();
                    }
                    // Request 199: the add-stops screen gets the pick-up, the current drop and the
                    // configured maximum number of destinations. Its result is forwarded unchanged
                    // to this activity's caller. DROP_LOCATION must be non-null at this point.
                    startActivityForResult(new Intent(SetAddressActivity.this, AddStopsActivity.class)
                            .putExtra("MAIN", "TAXI")
                            .putExtra("PICK_LATITUDE", String.valueOf(PICK_LAT))
                            .putExtra("PICK_LONGITUDE", String.valueOf(PICK_LNG))
                            .putExtra("PICK_LOCATION", PICK_UP_ADDRESS)
                            .putExtra("SELECTED_SERVICE_ID", "")
                            .putExtra("SELECTED_AREA_ID", "")
                            .putExtra("DROP_LATITUDE", String.valueOf(DROP_LOCATION.latitude))
                            .putExtra("DROP_LONGITUDE", String.valueOf(DROP_LOCATION.longitude))
                            .putExtra("jsonArray", array1.toString())
                            .putExtra("DROP_LOCATION", DROP_LOCATION_ADD)
                            .putExtra("total_destionation", "" + sessionManager.getAppConfig().getData().getRide_config().getTotal_distination()), 199);
                }
            }
        });

        // Turns the map-pick choice into stop 0. CURRENT_LOCATION becomes the drop, FLAG becomes
        // 1, and setFirstDrop writes the drop into the stop lists.
        confirm_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top_layout.setVisibility(View.VISIBLE);
                layout_destination.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                tvDestination.setText("" + destinationTextView.getText().toString());
                // The sheet's top margin is set to top_layout's height plus 77 (setMargins takes
                // pixels), so the sheet sits below the top card that was just shown again.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottom_sheet.getLayoutParams();
                layoutParams.setMargins(0, top_layout.getHeight() + 77, 0, 0);
                bottom_sheet.setLayoutParams(layoutParams);

                DROP_LOCATION = new LatLng(CURRENT_LOCATION.latitude, CURRENT_LOCATION.longitude);
                addressStr = "" + destinationTextView.getText().toString();
                DROP_LOCATION_ADD = destinationTextView.getText().toString();
                FLAG = 1;

                inbetween_layout.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.VISIBLE);
                STATE_COLLAPSE = 1;
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                LatLng latLng = new LatLng(DROP_LOCATION.latitude, DROP_LOCATION.longitude);
                setFirstDrop("" + destinationTextView.getText().toString(), latLng);
                tvDestination.setText("" + destinationTextView.getText().toString());
            }
        });
        // Leaves map-pick mode without touching any selection; the margin is recomputed the same
        // way as in confirm_destination.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top_layout.setVisibility(View.VISIBLE);
                layout_destination.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottom_sheet.getLayoutParams();
                layoutParams.setMargins(0, top_layout.getHeight() + 77, 0, 0);
                bottom_sheet.setLayoutParams(layoutParams);

            }
        });


        // Request PLACE_AUTOCOMPLETE_REQUEST_CODE: a result replaces stop 0 and sets FLAG to 1.
        findViewById(R.id.tvDestination).setOnClickListener(view -> {
            try {
                openGooglePlaceAPiDialoge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Request PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP: a result changes only the pick-up
        // fields, not FLAG or the stops.
        findViewById(R.id.tv_pick_up).setOnClickListener(view -> {
            try {
                openGooglePlaceAPiDialogeForPickUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same saved-address request as llSavedAddressnew, opened from the other layout.
        findViewById(R.id.llSavedAddress).setOnClickListener(view -> {

            startActivityForResult(new Intent(this, ViewListSavedAddress.class)
                    .putExtra("BOOKING_TYPE", "1")
                    .putExtra("PICK_LAT", "" + PICK_LAT)
                    .putExtra("PICK_LNG", "" + PICK_LNG)
                    .putExtra("PICK_LOC", "" + PICK_UP_ADDRESS), 1033);

            overridePendingTransition(R.anim.enter, R.anim.exit);
        });


        // Builds the result from whichever selection FLAG names; with FLAG 0 a tap does nothing.
        btnDone.setOnClickListener(view -> {
            if (FLAG == 1) {
                jsArray = null;
                jsArray = new JSONArray();
                // Builds one JSON object per stop index. If one index fails, for instance because
                // stops is shorter than arrayList, the error is logged and that stop is left out,
                // while the others are still returned.
                for (int i = 0; i < arrayList.size(); i++) {

                    try {
                        jsonObject = new JSONObject();
                        // LatLng.toString() has the form "lat/lng: (lat,lng)"
                        String getlat = latLngs.get(i).toString().replace(")", "");
                        // For example, "lat/lng: (12.5,77.25)" loses ")" and "(", then the prefix,
                        // and after trim it splits into "12.5" and "77.25"; the coordinates are
                        // sent as these strings.
                        String getlat2 = getlat.replace("(", "");
                        String getlatlog = getlat2.replace("lat/lng:", "");
                        String lastgetlatlog = getlatlog.trim();
                        String[] latlng = lastgetlatlog.split(",");

                        // The stop number comes from the stops list and is written as an integer.
                        jsonObject.put("stop", stops.get(i));
                        jsonObject.put("drop_latitude", latlng[0]);
                        jsonObject.put("drop_longitude", latlng[1]);
                        jsonObject.put("drop_location", arrayList.get(i));
                        jsonObject.put("status", "1");
                        jsArray.put(jsonObject);

                        // After the loop, DROP_LOCATION and DROP_LOCATION_ADD hold the last stop
                        // in list order.
                        DROP_LOCATION_ADD = arrayList.get(i);
                        DROP_LOCATION = new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));

                    } catch (Exception e) {
                        Log.e("Exception", "" + e);
                    }
                }

                // The result extras are the pick-up values, which the pick-up search may have
                // replaced, plus the stops as a JSON string.
                Intent intent = new Intent();
                intent.putExtra("PICK_LAT", PICK_LAT);
                intent.putExtra("PICK_LNG", PICK_LNG);
                intent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
                intent.putExtra("jsonArray", jsArray.toString());
                setResult(RESULT_OK, intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                finish();




            } else if (FLAG == 2) {
                // FLAG 2 returns exactly one stop built from the selected address; the stop lists
                // are ignored.
                DROP_LOCATION_ADD = address_description_selected;
                DROP_LOCATION = new LatLng(selected_lat, selected_lng);
                finalizeActivity("" + address_description_selected, "" + selected_lat, "" + selected_lng);

            }
        });

    }


    /**
     * super finishes the activity without a result, so the caller gets RESULT_CANCELED; the
     * slide-out animation replaces the default transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Stop 0 is updated in place when it exists, so choosing the first drop again keeps later
     * stops. Otherwise it is appended with number stopsInt - 1. That number is 0 only while no
     * stop has been added through the add-stop result; after one such stop, stopsInt is 2 and the
     * appended number is 1.
     */
    private void setFirstDrop(String name, LatLng latLng) {
        int index = stops.indexOf(0);
        if (index >= 0) {
            arrayList.set(index, name);
            latLngs.set(index, latLng);
        } else {
            arrayList.add(name);
            latLngs.add(latLng);
            stops.add(stopsInt - 1);
        }
    }

    /**
     * Opens the add-stop search; any exception thrown while building the intent is only printed.
     */
    private void startPlacePickerActivity() {
        try {
            openGooglePlaceAPiDialogeForAdd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves v down by its own height over 500 ms. setFillAfter keeps the moved drawing after the
     * animation ends, while the view's layout position stays the same.
     */
    public void slideDown(View v) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, v.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        v.startAnimation(animate);
    }

    /**
     * Fills placeholderRecent from every SearchData row in the default Realm, then requests
     * favourites for placeholder.
     */
    private void setUpDataBase() {
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<SearchData> d = realm.where(SearchData.class).findAll();
            // load() makes the query results available before size() is read.
            d.load();
            // With no rows, the list is hidden instead of being shown empty.
            if (d.size() > 0) {
                placeholderRecent.setVisibility(View.VISIBLE);
                for (int i = 0; i < d.size(); i++) {
                    Log.e("-----------SearchData", "" + d.get(i).getAddress_description());
                    // TYPE is parsed as an int to choose the row style. A non-numeric TYPE throws,
                    // the empty catch ends the loop, and the rows already added stay.
                    placeholderRecent.addView(new HolderAddress(
                            d.get(i).getAddress_name(),
                            "" + d.get(i).getAddress_description(),
                            d.get(i).getLatitude(),
                            d.get(i).getLongitude(),
                            "" + d.get(i).getPlace_id(),
                            Integer.parseInt(d.get(i).getTYPE())));
                }
            } else {
                placeholderRecent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


        try {
            // The reply comes back to onFetchComplete or onFetchResultZero with the
            // VIEW_FAVOURITE_LOCATION tag, and the progress dialog follows onAPIRunningState.
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }

    }

    /**
     * Same as setUpDataBase, but for the second layout's lists: placeholderRecentnew here and,
     * through the favourites reply, placeholdernew. It replaces the realm field with another
     * default instance.
     */
    private void setUpDataBaseNew() {
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<SearchData> d = realm.where(SearchData.class).findAll();
            d.load();
            if (d.size() > 0) {
                placeholderRecentnew.setVisibility(View.VISIBLE);
                for (int i = 0; i < d.size(); i++) {
                    Log.e("-----------SearchData", "" + d.get(i).getAddress_description());
                    placeholderRecentnew.addView(new HolderAddress(
                            d.get(i).getAddress_name(),
                            "" + d.get(i).getAddress_description(),
                            d.get(i).getLatitude(),
                            d.get(i).getLongitude(),
                            "" + d.get(i).getPlace_id(),
                            Integer.parseInt(d.get(i).getTYPE())));
                }
            } else {
                placeholderRecentnew.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


        try {
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
        }

    }


    /**
     * Opens the search with request 200. The four search openers differ only in request code (200,
     * PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP, PLACE_AUTOCOMPLETE_REQUEST_CODE and
     * PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD), and onActivityResult uses that code to decide what the
     * chosen place replaces.
     */
    private void openGooglePlaceAPiDialogedest() throws Exception {
        // Places is initialized once per process with the key from Config; later calls skip this
        // step.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(SetAddressActivity.this));
        }

        // The returned Place holds only these fields. The result handlers read NAME, ADDRESS and
        // LAT_LNG, so removing any of them breaks those handlers.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

        Intent intent;
        // When the app config restricts searching by country, results are limited to the session's
        // country code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode()).build(SetAddressActivity.this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(SetAddressActivity.this);
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Pick-up search; its result changes only PICK_LAT, PICK_LNG and PICK_UP_ADDRESS.
     */
    private void openGooglePlaceAPiDialogeForPickUp() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(SetAddressActivity.this));
        }

        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        Intent intent;
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode()).build(SetAddressActivity.this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(SetAddressActivity.this);
        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP);
    }

    /**
     * Destination search; its result replaces stop 0.
     */
    private void openGooglePlaceAPiDialoge() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(SetAddressActivity.this));
        }

        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        Intent intent;

        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode()).build(SetAddressActivity.this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(SetAddressActivity.this);
        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    /**
     * Extra-stop search; its result appends a stop to the lists.
     */
    private void openGooglePlaceAPiDialogeForAdd() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(SetAddressActivity.this));
        }
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        Intent intent;
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode()).build(SetAddressActivity.this);
        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(SetAddressActivity.this);
        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD);
    }


    /**
     * ApiManagerNew reports state 0 when a call starts and any other state when it ends. Failures
     * to show or dismiss the dialog, such as after the window is gone, are swallowed.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
        try {
            if (state == 0) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gson target for the delete reply. Only result is read, and a value of "1" triggers a
     * favourites reload.
     */
    class ModelDeleteFavorite {
        private String result;
        private String message;
        private List<?> data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }
    }

    /**
     * Favourite rows use the address as both title and description, the favourite id as place_id,
     * and the category as the row type. Categories 1 and 2 get the Home and Work labels, and
     * categories 1 to 3 show the delete icon. An empty list adds nothing.
     */
    private void addfavouriteBlock(ModelFavourite favouriteData) throws Exception {
        if (favouriteData.getData().size() > 0) {
            for (int i = 0; i < favouriteData.getData().size(); i++) {
                placeholder.addView(new HolderAddress(
                        favouriteData.getData().get(i).getAddress(),
                        favouriteData.getData().get(i).getAddress(),
                        favouriteData.getData().get(i).getLatitude(),
                        favouriteData.getData().get(i).getLongitude(),
                        "" + favouriteData.getData().get(i).getId(),
                        favouriteData.getData().get(i).getCategory()));
            }
        }
    }

    /**
     * Adds the same favourite rows to the second layout's favourites list.
     */
    private void addfavouriteBlocknew(ModelFavourite favouriteData) throws Exception {
        if (favouriteData.getData().size() > 0) {
            for (int i = 0; i < favouriteData.getData().size(); i++) {
                placeholdernew.addView(new HolderAddress(
                        favouriteData.getData().get(i).getAddress(),
                        favouriteData.getData().get(i).getAddress(),
                        favouriteData.getData().get(i).getLatitude(),
                        favouriteData.getData().get(i).getLongitude(),
                        "" + favouriteData.getData().get(i).getId(),
                        favouriteData.getData().get(i).getCategory()));
            }
        }
    }


    /**
     * Dispatches on the tag that was given to _post; other tags are ignored.
     */
    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {
                case "VIEW_FAVOURITE_LOCATION": {
                    // ModelFavourite is parsed from the raw response text. A parse error or null
                    // error skips the rest of the case and is logged by the catch below.
                    modelFavourite = SingletonGson.getInstance().fromJson("" + response, ModelFavourite.class);
                    // Both lists are cleared so that a reload (for example after a delete)
                    // replaces the rows.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholdernew.removeAllViews();
                    placeholdernew.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    addfavouriteBlocknew(modelFavourite);
                    break;
                }
                case "DELETE_FAVORITE_LOCATION": {
                    ModelDeleteFavorite deleteFavorite = SingletonGson.getInstance().fromJson("" + response, ModelDeleteFavorite.class);
                    // A successful delete reloads the favourites, which come back through the
                    // VIEW_FAVOURITE_LOCATION case and rebuild both lists. A null result throws
                    // into the catch, and nothing is reloaded.
                    if (deleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    /**
     * Zero-result replies are handled the same way as successful ones, so the favourite lists are
     * still cleared and refilled from whatever the reply parses to.
     */
    @Override
    public void onFetchResultZero(String response, String tag) {
        try {
            switch (tag) {
                case "VIEW_FAVOURITE_LOCATION": {
                    modelFavourite = SingletonGson.getInstance().fromJson("" + response, ModelFavourite.class);
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholdernew.removeAllViews();
                    placeholdernew.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    addfavouriteBlocknew(modelFavourite);

                    break;
                }
                case "DELETE_FAVORITE_LOCATION": {
                    ModelDeleteFavorite deleteFavorite = SingletonGson.getInstance().fromJson("" + response, ModelDeleteFavorite.class);
                    if (deleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    /**
     * Codes 199, 200 and 1033 are used as literals elsewhere. All six request codes must stay
     * distinct so that onActivityResult can tell the results apart.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD = 333;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP = 335;

    /**
     * Each request code has its own independent block. All the blocks share one try with an empty
     * catch, so any exception, such as a missing extra, silently ends the handling of that result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismissed on every return, whatever the request was.
        progressDialog.dismiss();
        try {
            if (requestCode == 1033 && resultCode == RESULT_OK) {


                // ADDRESS_NAME is read from the extras bundle and the coordinates as string
                // extras. FLAG and the UI change before the coordinates are parsed, so a
                // coordinate that fails to parse leaves selected_lat and selected_lng at their
                // earlier values.
                String ADDRESS_NAME = data.getExtras().getString("ADDRESS_NAME");
                String LATITUDE = data.getStringExtra("LATITUDE");
                String LONGITUDE = data.getStringExtra("LONGITUDE");
                FLAG = 2;

                inbetween_layout.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.VISIBLE);
                STATE_COLLAPSE = 1;
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                address_description_selected = ADDRESS_NAME;
                selected_lng = Double.parseDouble(LONGITUDE);
                selected_lat = Double.parseDouble(LATITUDE);
                tvDestination.setText("" + address_description_selected);

                DROP_LOCATION_ADD = address_description_selected;
                DROP_LOCATION = new LatLng(selected_lat, selected_lng);
            }

            // The add-stops screen's stop array is passed through as text. If that screen sent
            // none, "" + null makes the extra the text null.
            if (requestCode == 199 && resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("PICK_LAT", PICK_LAT);
                intent.putExtra("PICK_LNG", PICK_LNG);
                intent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
                intent.putExtra("jsonArray", "" + data.getStringExtra("jsonArray"));
                setResult(RESULT_OK, intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                finish();
            }


            // Request 200 only feeds the map-pick card; turning it into a stop still takes
            // confirm_destination.
            if (requestCode == 200) {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                    // Each chosen place is saved to recent searches with type "5". In
                    // HolderAddress that value takes the fallback branches, so the row shows no
                    // delete icon and a tap uses the stored coordinates. The row appears in the
                    // recent lists the next time the activity is created.
                    MyApplication.addToDataBase(
                            place.getName(),
                            place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),
                            String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude),
                            "5");
                    CURRENT_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    destinationTextView.setText("" + place.getName());
                    tvDestination.setText("" + place.getName());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());
                }
            }


            // Destination search: the place becomes stop 0 through setFirstDrop and FLAG becomes
            // 1, the same end state as confirm_destination.
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                    MyApplication.addToDataBase(
                            place.getName(),
                            place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),
                            String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude),
                            "5");


                    DROP_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    addressStr = "" + place.getName();
                    DROP_LOCATION_ADD = place.getName();
                    FLAG = 1;

                    inbetween_layout.setVisibility(View.VISIBLE);
                    btnDone.setVisibility(View.VISIBLE);
                    STATE_COLLAPSE = 1;
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    LatLng latLng = new LatLng(DROP_LOCATION.latitude, DROP_LOCATION.longitude);
                    setFirstDrop("" + place.getName(), latLng);
                    tvDestination.setText("" + place.getName());


                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());
                }
            }


            // Pick-up search: replaces the pick-up fields that every result intent sends back; the
            // stops and FLAG are untouched.
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_FOR_PICKUP) {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                    MyApplication.addToDataBase(
                            place.getName(),
                            place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),
                            String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude),
                            "5");
                    PICKUP_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    PICK_LAT = "" + PICKUP_LOCATION.latitude;
                    PICK_LNG = "" + PICKUP_LOCATION.longitude;
                    addressStrPickup = "" + place.getName();
                    PICK_UP_ADDRESS = place.getName();

                    tv_pick_up.setText("" + place.getName());
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());
                }
            }

            // Extra stop, appended to the lists. For example, after a first drop, stops is [0] and
            // stopsInt is 1; this raises stopsInt to 2 and appends 1, giving [0, 1]. FLAG is left
            // as it was.
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_ADD) {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                    MyApplication.addToDataBase(
                            place.getName(),
                            place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),
                            String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude),
                            "5");

                    inbetween_layout.setVisibility(View.VISIBLE);
                    STATE_COLLAPSE = 1;
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    btnDone.setVisibility(View.VISIBLE);
                    DROP_LOCATION = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    arrayList.add("" + place.getName());
                    latLngs.add(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude));

                    placeHolderView.setVisibility(View.VISIBLE);
                    totalDestinations++;
                    stopsInt++;
                    stops.add(stopsInt - 1);
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());
                }
            }
        } catch (Exception e) {
        }



    }

    @Layout(R.layout.holder_address)
    class HolderAddress {
        private String addressName;
        private String addressdescription;
        private String place_id;

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;

        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;

        int mType;
        private String mLatitude;
        private String mLongitude;

        /**
         * mLatitude and mLongitude are kept as text and parsed only when a row that is not a
         * searched row is tapped.
         */
        HolderAddress(String name, String description, String mLatitude, String mLongitude, String place_id, int mType) {
            this.addressName = name;
            this.addressdescription = description;
            this.mType = mType;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = place_id;
        }

        /**
         * The row type picks the label, the icon and whether the delete icon is visible. Home and
         * Work show localized labels instead of the stored name.
         */
        @Resolve
        private void setdata() {
            addressDescription.setText("" + addressdescription);
            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(android.view.View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_new_time);
            } else if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            } else if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(android.view.View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            } else {
                delete_favorite_location.setVisibility(android.view.View.GONE);
                mainAddress.setText("" + addressName);
                addressImage.setImageResource(R.drawable.ic_new_time);
            }
        }

        /**
         * Type 4 rows look up their coordinates over HTTP from the place id; every other type
         * parses its stored coordinates. Both paths end with FLAG 2, so btnDone returns this one
         * address through finalizeActivity.
         */
        @Click(R.id.layout_main_address)
        private void setOnClick() {
            if (mType == CATEGORY_SEARCHED) {
                // fields=geometry limits the reply to the location that ModelPlaceIdResponse
                // reads.
                String requestApi = "https://maps.googleapis.com/maps/api/place/details/json?placeid=" + place_id + "&fields=geometry&key=" + Config.getEncodedApiKey(SetAddressActivity.this);
                DrarovelLog.logD("GOOGLE_PLACE_ID_RESPONSE", "" + place_id);
                AndroidNetworking.get(requestApi).build().getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // UI updates and the FLAG change run only once the reply has been parsed;
                        // a parse failure is swallowed and leaves the previous mode.
                        try {
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + response, ModelPlaceIdResponse.class);
                            selected_lat = modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat();
                            selected_lng = modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng();
                            address_description_selected = addressName;
                            inbetween_layout.setVisibility(android.view.View.VISIBLE);
                            btnDone.setVisibility(android.view.View.VISIBLE);
                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            STATE_COLLAPSE = 1;
                            FLAG = 2;
                            tvDestination.setText("" + mainAddress.getText().toString());
                            DROP_LOCATION_ADD = address_description_selected;
                            DROP_LOCATION = new LatLng(selected_lat, selected_lng);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the error body is shown and no selection changes.
                        Toast.makeText(SetAddressActivity.this, "" + anError.getErrorBody(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Stored rows switch to the single-stop selection at once. The row's title text
                // becomes the address, which is the Home or Work label for those categories.
                inbetween_layout.setVisibility(android.view.View.VISIBLE);
                btnDone.setVisibility(android.view.View.VISIBLE);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                STATE_COLLAPSE = 1;
                FLAG = 2;
                tvDestination.setText("" + mainAddress.getText().toString());
                address_description_selected = mainAddress.getText().toString();
                // Double.parseDouble throws on null or non-numeric text, and by then FLAG and the
                // texts above have already changed.
                selected_lat = Double.parseDouble(mLatitude);
                selected_lng = Double.parseDouble(mLongitude);
                DROP_LOCATION_ADD = address_description_selected;
                DROP_LOCATION = new LatLng(selected_lat, selected_lng);
            }
        }

        /**
         * Sends the row's place_id as the id to delete; for favourite rows that is the server id
         * set in addfavouriteBlock. The reply reloads the list through onFetchComplete.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "https://api.example/multi-service-v2/public/api/user/delete-favourite-location", params, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Confirmation dialog. OK builds and returns the stop-list result only when poistion is 1,
     * like btnDone with FLAG 1 but without updating DROP_LOCATION or setting a transition. For any
     * other value, OK only closes the dialog.
     */
    public void ShowAlertDialog(int poistion) {
        AlertDialog.Builder builder;
        // Uses the Material alert theme on API 21 and up, and the default theme below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setMessage("Are you sure you want to proceed")
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                    if (poistion == 1) {
                        jsArray = null;
                        jsArray = new JSONArray();
                        for (int i = 0; i < arrayList.size(); i++) {

                            try {
                                jsonObject = new JSONObject();
                                String getlat = latLngs.get(i).toString().replace(")", "");
                                String getlat2 = getlat.replace("(", "");
                                String getlatlog = getlat2.replace("lat/lng:", "");
                                String lastgetlatlog = getlatlog.trim();
                                String[] latlng = lastgetlatlog.split(",");

                                jsonObject.put("stop", stops.get(i));
                                jsonObject.put("drop_latitude", latlng[0]);
                                jsonObject.put("drop_longitude", latlng[1]);
                                jsonObject.put("drop_location", arrayList.get(i));
                                jsonObject.put("status", "1");
                                jsArray.put(jsonObject);

                            } catch (Exception e) {
                                Log.e("Exception", "" + e);
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra("PICK_LAT", PICK_LAT);
                        intent.putExtra("PICK_LNG", PICK_LNG);
                        intent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
                        intent.putExtra("jsonArray", jsArray.toString());
                        setResult(RESULT_OK, intent);
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * ACTION_DOWN and ACTION_MOVE animate myView down and consume the event. ACTION_UP is consumed
     * only when lastAction is ACTION_DOWN, and any other action is passed on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                slideDown(myView);
                return true;
            case MotionEvent.ACTION_MOVE:
                slideDown(myView);
                return true;
            case MotionEvent.ACTION_UP:
                if (lastAction == MotionEvent.ACTION_DOWN)
                    return true;
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Returns true if either fine or coarse location is granted. Otherwise it asks for fine
     * location and returns false at once, because the permission answer arrives asynchronously.
     */
    private boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread from onPostExecute, the only place that writes the geocoded address.
     */
    private void setAddressTet(String placeName) {
        destinationTextView.setText("" + placeName);
    }

    /**
     * Starts at the user's last fix when permission is present; after that, every camera stop
     * drives the map-pick state.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
        mGoogleMap.clear();
        mGoogleMap.setMaxZoomPreference(20.0f);
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        googleMap.setOnCameraIdleListener(() -> {
            // Each camera stop sets the centre as both the drop and the map-pick position, saves
            // it in the session, and starts a reverse-geocode of it.
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            lat = mGoogleMap.getCameraPosition().target.latitude;
            lng = mGoogleMap.getCameraPosition().target.longitude;
            CURRENT_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            if (CURRENT_LOCATION != null) {
                try {
                    targetLocation = new Location("");
                    targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                    targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                    CURRENT_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
                    sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                    try {
                        // A new task runs for each camera stop. Tasks started with execute() run
                        // one at a time in order, so the shown address follows the last stop.
                        new GetAddressTask(getApplicationContext()).execute(targetLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    DrarovelLog.logE("error ", "Exception caught while calling API " + e.getMessage());
                }

            }
        });
    }

    private void onLocationPermissionGranted() {
        // Checked again because setMyLocationEnabled requires the permission.
        if (checkPermission() == false) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        // Walks from the map fragment's view to the my-location button by view id and re-anchors
        // it. The top rule is cleared, the button is centred in its parent (-1 is
        // RelativeLayout.TRUE), and margins of 30 px right and 200 px bottom are applied.
        View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        rlp.setMargins(0, 0, 30, 200);

        // getLastLocation can return null when no fix is cached, which leaves the camera where it
        // is. Otherwise the camera jumps to zoom 17 on the fix, and that move ends in a camera
        // stop that geocodes the new centre. The fix is also sent to OneSignal as a "lat,lng" tag.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(SetAddressActivity.this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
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
            }
        });

    }

    /**
     * Reverse-geocodes one Location off the main thread and shows the result in
     * destinationTextView.
     */
    private class GetAddressTask extends AsyncTask<Location, Void, String> {

        Context mContext;

        public GetAddressTask(Context context) {
            super();
            mContext = context;
        }

        @Override
        protected String doInBackground(Location... params) {
            // Asks the platform Geocoder for at most one address, in the device locale.
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            Location loc = params[0];
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            } catch (IOException e1) {
                // When the Geocoder service fails, the coordinates are sent to the geocode web API
                // through apiManagerNew, and an empty string is shown meanwhile.
                Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
                e1.printStackTrace();
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() +
                            "&key=" + Config.getEncodedApiKey(getApplicationContext()) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE("errorwhilecalling", "Exception caught while calling API " + e.getMessage());
                }
                return "";
            } catch (IllegalArgumentException e2) {
                // Out-of-range coordinates: the error text itself is returned and ends up in
                // destinationTextView.
                String errorString = "Illegal arguments " + Double.toString(loc.getLatitude()) +
                        " , " + Double.toString(loc.getLongitude()) +
                        " passed to address service";
                Log.e("LocationSampleActivity", errorString);
                e2.printStackTrace();
                return errorString;
            }
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                Log.i("***Address", "" + address);
                String addressText = String.format("%s", address.getMaxAddressLineIndex() > 0 ? "" : address.getAddressLine(0));
                // SELECTED_CITY is written here, on the background thread.
                SELECTED_CITY = address.getLocality();
                Log.e("SELECTED_CITY", "" + SELECTED_CITY);
                return addressText;
            } else {
                // When no address is found, the same web fallback runs as in the IOException case,
                // and an empty string is shown.
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() +
                            "&key=" + Config.getEncodedApiKey(getApplicationContext()) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String address) {
            try {
                // The prefix turns a null result into the text null; any exception here is
                // swallowed.
                setAddressTet("" + address);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Returns one stop numbered "0", a string here but an integer in the stop-list result. Its
     * pickup argument is written as drop_location. Callers pass the selected address and
     * coordinates as text.
     */
    private void finalizeActivity(String pickup, String lat, String lng) {
        jsArray = null;
        jsArray = new JSONArray();

        try {
            jsonObject = new JSONObject();

            jsonObject.put("stop", "0");
            jsonObject.put("drop_latitude", lat);
            jsonObject.put("drop_longitude", lng);
            jsonObject.put("drop_location", pickup);
            jsonObject.put("status", "1");
            jsArray.put(jsonObject);
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }

        Intent intent = new Intent();
        intent.putExtra("PICK_LAT", PICK_LAT);
        intent.putExtra("PICK_LNG", PICK_LNG);
        intent.putExtra("PICK_UP_ADDRESS", PICK_UP_ADDRESS);
        intent.putExtra("jsonArray", jsArray.toString());
        setResult(RESULT_OK, intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

}
