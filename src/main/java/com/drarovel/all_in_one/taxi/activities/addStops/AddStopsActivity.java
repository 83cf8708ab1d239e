/*
 * Lets the rider add extra drop stops to a trip and hands the ordered stop list back to the
 * caller. The caller's drop is seeded as entry 0 of two parallel lists: arrayList holds address
 * text and latLngs holds coordinates. Each later stop is appended to both lists or replaces an
 * entry at the same index. Stops come from the Places autocomplete overlay, from favourite or
 * recent rows, from result code 112 or from a server check reply, and FLAG names the slot that an
 * autocomplete pick fills. Confirming the exit dialog turns the lists into a JSON result, while a
 * map tracks the user and reverse-geocodes each camera stop.
 */
package com.drarovel.all_in_one.taxi.activities.addStops;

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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.ModelDropLocationAddress;
import com.drarovel.all_in_one.taxi.holders.HolderDropOff;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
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

public class AddStopsActivity extends BaseActivity  implements ApiManagerNew.APIFETCHER , HolderDropOff.callback , View.OnClickListener, OnMapReadyCallback {

    /**
     * These views are filled by the generated binder when ButterKnife.bind runs in initialization.
     * They are null before that and after unbinding.
     */
    PlaceHolderView placeHolderView;
    LinearLayout drop_fav_image;
    Button btnDone;
    TextView pick_address_txt;
    TextView drop_address_txt;
    LinearLayout bck;

    LinearLayout lldrop_point_one;
    TextView tv_drop_one;
    View edit_text_view_one;
    View view_one;
    LinearLayout circle_one;
    TextView tv_pick_up;
    TextView tvDestination;
    View view_two;
    View circle_two;
    ImageView plus2;
    View edit_text_view_two;
    LinearLayout lldrop_point_two;
    TextView tv_drop_two;
    PlaceHolderView placeholder;
    PlaceHolderView placeholderRecent;
    View view_oe;
    RelativeLayout setlocationmapnew;
    LinearLayout fav_layout;
    ImageView plus;


    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    /**
     * Category values are compared against each row's type in HolderAddress and
     * HolderAddressRecent to choose its title, its icon and whether the delete icon shows.
     */
    int CATEGORY_HOME=1;
    int CATEGORY_WORK=2;
    int CATEGORY_OTHER=3;
    int CATEGORY_SEARCHED=4;


    ArrayList<ModelDropLocationAddress> locationclass;
    SessionManager sessionManager;
    ArrayList<Boolean> select_add;
    // Variables for multiple drop locations...
    ArrayList<String> arrayList;
    private String SELECTED_CITY_DROP = "";
    private String SELECTED_CITY = "";
    /**
     * latLngs runs parallel to arrayList: entry i holds the coordinates of address i, and entry 0
     * is the drop passed in by the caller. Both lists must change together because the result
     * builder in ShowAlertDialog reads them by the same index.
     */
    ArrayList<LatLng> latLngs;
    String main = "";
    /**
     * FLAG is 0 when autocomplete was opened from the favourite-drop button, and 1 or 2 when it
     * was opened from the first or second stop slot. onActivityResult reads it to decide which
     * slot text to update and which list entry may be replaced.
     */
    int FLAG = 0;
    ArrayList<String> address = new ArrayList<>();
    ArrayList<Integer> stops = new ArrayList<>();
    private HashMap<String, String> data1 = new HashMap<>();



    int poistion = 0;
    /**
     * totalDestinations, stopsInt and stops are bumped together whenever a stop is appended
     * through the autocomplete, 112 or server-check paths. stopsInt starts at 1 for the seeded
     * drop, so after the first added stop it is 2 and stops holds [1].
     */
    int totalDestinations = 0;
    int stopsInt = 1;
    int position_click = 0;

    String PICK_LATITUDE;
    String PICK_LONGITUDE;
    String PICK_LOCATION;
    String DROP_LATITUDE;
    String DROP_LONGITUDE;
    String DROP_LOCATION;

    LatLng lng = new LatLng(0.0,0.0);
    JSONArray jsArray;
    JSONObject jsonObject;
    String jsonArray;
    String STOP_DROP_LATITUDE;
    String STOP_DROP_LONGITUDE;
    /**
     * The STOP_ fields hold the stop read from result 112. The CHECK_DROP_AREA reply appends
     * whatever they hold, so they must be set before that reply arrives.
     */
    String STOP_ADDRESS = "";


    ProgressDialog progressDialog;
    ApiManagerNew apiManagerNew;
    private SamLocationRequestService samLocationRequestService;
    private FusedLocationProviderClient mFusedLocationClient;
    private LatLng CURRENT_LOCATION;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    private GoogleMap mGoogleMap;
    SupportMapFragment mapFragment;
    double lat_new;
    double lng_new;
    private ModelFavourite modelFavourite;
    /**
     * targetLocation is the map camera target at its last idle, and the geocoding fallback reads
     * it again. userLocation is the last known device location, or null when none was available.
     */
    Location targetLocation, userLocation;
    private Realm realm;
    View locationButtonView;
    public static int stopCount = 0;

    String SELECTED_SERVICE_ID;
    String SELECTED_AREA_ID;


    /**
     * The layout must be set before initialization, because binding looks the views up in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stops);
        initialization();
    }

    /**
     * Requests the saved favourites; the reply arrives in onFetchComplete under the same name. Any
     * exception thrown while sending is swallowed, and the favourites list then stays empty.
     */
    private void callApiForViewFavoriteAddress() {

        try {
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION","https://api.backend.example/multi-service-v2/public/api/user/get-favourite-location",null,sessionManager);

        } catch (Exception e) {
        }
    }

    private void initialization() {
        // Binding comes first, because every listener and text setter below uses the bound views.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(AddStopsActivity.this,this);
        samLocationRequestService = new SamLocationRequestService(this, false);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationclass = new ArrayList<ModelDropLocationAddress>();
        // The lists must exist before the log below reads arrayList.size and before
        // getIntentsForLocations seeds them with the drop.
        initializeListsForMultipleLocations();
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main);
        // The fragment's root view is kept so that onLocationPermissionGranted can later find the
        // map's location button inside it.
        locationButtonView = mapFragment.getView();
        // Map work waits for onMapReady. mGoogleMap stays null until then, which
        // startPlacePickerActivity checks before using it.
        mapFragment.getMapAsync(this);
        DrarovelLog.logE("Stops",""+arrayList.size());
        getIntentsForLocations();
        // Favourites are requested here and again at the end of setUpDataBase, so two replies can
        // arrive. onFetchComplete clears the list before refilling it, which keeps rows from
        // doubling.
        callApiForViewFavoriteAddress();
        setUpDataBase();
        setlocationmapnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the map area hides the favourites panel.
                fav_layout.setVisibility(View.GONE);

            }
        });
        // The first plus reveals the first stop slot and hides itself, so it acts only once.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text_view_one.setVisibility(View.VISIBLE);
                lldrop_point_one.setVisibility(View.VISIBLE);
                circle_one.setVisibility(View.VISIBLE);
                view_one.setVisibility(View.VISIBLE);
                plus.setVisibility(View.INVISIBLE);
            }
        });

        // Each slot sets FLAG before opening autocomplete so the result knows which slot to write.
        // An exception while building the intent is only printed.
        lldrop_point_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open Google places...
                try {
                    FLAG = 1;
                    openGooglePlaceAPiDialogedest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lldrop_point_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open Google places...
                try {
                    FLAG = 2;
                    openGooglePlaceAPiDialogedest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second slot opens only once the first slot no longer shows its placeholder
                // text, so stops are filled in order.
                if (tv_drop_one.getText().toString().equals("Enter Destination")){
                    Toast.makeText(AddStopsActivity.this, ""+getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                }
                else {
                    edit_text_view_two.setVisibility(View.VISIBLE);
                    lldrop_point_two.setVisibility(View.VISIBLE);
                    circle_two.setVisibility(View.VISIBLE);
                    view_two.setVisibility(View.VISIBLE);
                    plus2.setVisibility(View.INVISIBLE);
                }

            }
        });

        // The caller passes its stop limit as "total_destionation", and the list holds the seeded
        // drop plus any added stops. With a limit of "3", the dialog appears only when arrayList
        // has exactly 4 entries, and at any other size autocomplete opens. A missing or
        // non-numeric extra makes parseInt throw here.
        drop_fav_image.setOnClickListener(v -> {
            if (arrayList.size() == Integer.parseInt( getIntent().getStringExtra("total_destionation"))+1){
                // laungth keeps "3" only if reading the extra below throws.
                String laungth = "3";
                try {
                    laungth = getIntent().getStringExtra("total_destionation");
                }catch (Exception e){

                }
                showAlertDialog(getResources().getString(R.string.add_stops_message)+" "+ laungth+" "+getResources().getString(R.string.stops));
            }
            else{
                startPlacePickerActivity();
            }
        });
        btnDone.setOnClickListener(this);
        bck.setOnClickListener(this);
    }


    /**
     * Builds a Places autocomplete overlay that returns name, coordinates, address and address
     * components, and starts it with request code 200 so onActivityResult receives the pick.
     * Places is initialised once, on first use. When the app config asks for country-restricted
     * search, results are limited to the session's country code. Failures are thrown to the
     * caller, which prints them.
     */
    private void openGooglePlaceAPiDialogedest() throws Exception {
        Intent intent;
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }
        // Set the fields to specify which types of place data to return.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        // Start the autocomplete intent.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields).setCountry(sessionManager.getCountryCode())
                    .build(this);
        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(this);
        }
        startActivityForResult(intent, 200);
    }

    /**
     * Fills the recent-search list from every SearchData row in the default Realm and shows it
     * with its divider, or hides both when the store is empty. It then requests the favourites a
     * second time.
     */
    private void setUpDataBase() {
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<SearchData> allData = realm.where(SearchData.class).findAll();
            allData.load();
            if (allData.size()>0){

                placeholderRecent.setVisibility(View.VISIBLE);
                view_oe.setVisibility(View.VISIBLE);
                for (int i = 0; i < allData.size(); i++) {
                    Log.e("-----------SearchData", "" + allData.get(i).getAddress_description());
                    // Each row's TYPE is parsed as an int. A row that fails to parse ends the loop
                    // through the outer catch, and the rows added before it stay shown.
                    placeholderRecent.addView(new HolderAddressRecent(allData.get(i).getAddress_name(), "" + allData.get(i).getAddress_description(), allData.get(i).getLatitude(), allData.get(i).getLongitude(), "" + allData.get(i).getPlace_id(),Integer.parseInt(allData.get(i).getTYPE())));
                }

            }
            else{
                placeholderRecent.setVisibility(View.GONE);
                view_oe.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        try{

            apiManagerNew._post("VIEW_FAVOURITE_LOCATION","https://api.backend.example/multi-service-v2/public/api/user/get-favourite-location",null,sessionManager);

        }catch (Exception e){}
    }

    /**
     * This is a one-button notice: OK and tapping outside both just close it.
     */
    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * Reads the trip's pickup and drop from the intent into both header and row texts. A missing
     * location text shows as "null" because of the string concatenation.
     */
    private void getIntentsForLocations() {
        PICK_LATITUDE = getIntent().getStringExtra("PICK_LATITUDE");
        PICK_LONGITUDE = getIntent().getStringExtra("PICK_LONGITUDE");
        DROP_LATITUDE = getIntent().getStringExtra("DROP_LATITUDE");
        DROP_LONGITUDE = getIntent().getStringExtra("DROP_LONGITUDE");
        PICK_LOCATION = getIntent().getStringExtra("PICK_LOCATION");
        DROP_LOCATION = getIntent().getStringExtra("DROP_LOCATION");
        pick_address_txt.setText(""+PICK_LOCATION);
        drop_address_txt.setText(""+DROP_LOCATION);
        tv_pick_up.setText(""+PICK_LOCATION);
        tvDestination.setText(""+DROP_LOCATION);

        // DROP_LATITUDE and DROP_LONGITUDE must be numeric strings; otherwise parseDouble throws
        // and onCreate fails. The drop then becomes index 0 of both lists.
        LatLng latLng2 = new LatLng(Double.parseDouble(DROP_LATITUDE), Double.parseDouble(DROP_LONGITUDE));
        arrayList.add(DROP_LOCATION);
        latLngs.add(latLng2);
    }

    private void initializeListsForMultipleLocations() {
        arrayList = new ArrayList<String>();
        latLngs = new ArrayList<LatLng>();
    }




    /**
     * FLAG 0 tells onActivityResult that neither slot is being edited, so the chosen place is
     * appended without changing any slot text. The location refresh runs first only when the map
     * is ready and permission is held.
     */
    private void startPlacePickerActivity() {
        if(mGoogleMap != null && checkPermission()){
            onLocationPermissionGranted();
        }
        try {
            FLAG = 0;
            openGooglePlaceAPiDialogedest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when either fine or coarse location is granted. When both are denied it
     * requests fine location with LOCATION_PERMISSION_REQUEST_CODE, shows a toast and returns
     * false, so the caller skips its location work this time.
     */
    private boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }


    /**
     * Permission is checked again here because this method is reached from both
     * startPlacePickerActivity and onMapReady.
     */
    private void onLocationPermissionGranted() {

        if(!checkPermission()){
            return;
        }

        // Turns on the my-location layer and moves the location button. It then centres the camera
        // on the last known location at zoom 17 and sends that location as the OneSignal tag
        // "user_location" in "lat,lng" form. A null last location clears userLocation and leaves
        // the camera where it is.
        mGoogleMap.setMyLocationEnabled(true);
        int locationButton = Integer.parseInt("1");
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) locationButtonView.findViewById(locationButton).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 30, 200);

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    userLocation = location;
                    CameraPosition cameraPosition = null;
                    if (userLocation != null) {
                        cameraPosition = new CameraPosition.Builder().target(new LatLng(userLocation.getLatitude(), userLocation.getLongitude())).zoom(17f).build();
                    }
                    CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                    OneSignal.sendTag("user_location", location.getLatitude() + "," + location.getLongitude());
                    mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                } else {
                    userLocation = null;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result 112 carries a stop as the extras "pick_point", "lat" and "lng", which are
            // appended and counted like any added stop. A null data intent throws before anything
            // is added, and the result is then ignored.
            case 112:
                try {
                    STOP_ADDRESS = data.getStringExtra("pick_point");
                    STOP_DROP_LATITUDE = data.getExtras().getString("lat");
                    STOP_DROP_LONGITUDE = data.getExtras().getString("lng");
                    arrayList.add("" + STOP_ADDRESS);
                    latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));
                    totalDestinations++;
                    stopsInt++;
                    stops.add(stopsInt - 1);
                } catch (Exception e) {
                }
                break;

            // Autocomplete result. On success the place is saved to the recent-search store and
            // appended to both lists, or replaces the stop already shown in the chosen slot.
            case 200:
            {
                try {
                    // Any other result code, such as a cancelled overlay, leaves everything
                    // unchanged; an error result only logs its status.
                    if (resultCode == RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        Log.d("*#*# getAddress", data.getExtras().toString());
                        Log.d("*#*# getAddress", "" + place.getAddress());
                        Log.d("*#*# getAttributions", "" + place.getAttributions());
                        Log.d("*#*# getname", "" + place.getName());
                        Log.d("*#*# getId", "" + place.getId());
                        Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());
                        // The chosen place is first stored in the recent-search table through
                        // MyApplication, before the stop lists change.
                        MyApplication.addToDataBase(place.getName(),place.getAddress(),String.valueOf(place.getLatLng().latitude),String.valueOf(place.getLatLng().longitude),String.valueOf(place.getLatLng().latitude),"5");

                        // oldIndex stays -1 when FLAG is 0. It is also -1 when the slot's current
                        // text is not in the list, for example while the slot still shows its
                        // placeholder.
                        int oldIndex = -1;
                        if (FLAG == 1) {
                            oldIndex = arrayList.lastIndexOf(tv_drop_one.getText().toString());
                        } else if (FLAG == 2) {
                            oldIndex = arrayList.lastIndexOf(tv_drop_two.getText().toString());
                        }
                        // Only an index above 0 is replaced, so the seeded drop at index 0 is
                        // never overwritten. Example: with arrayList ["Drop A", "Stop B"] and FLAG
                        // 1, if slot one shows "Stop B" then oldIndex is 1 and entry 1 takes the
                        // new address. lastIndexOf means that when two entries share the same
                        // text, the later one is replaced.
                        if (oldIndex > 0) {
                            arrayList.set(oldIndex, "" + place.getAddress());
                            latLngs.set(oldIndex, new LatLng(place.getLatLng().latitude,place.getLatLng().longitude));
                        } else {
                            arrayList.add("" + place.getAddress());
                            latLngs.add(new LatLng(place.getLatLng().latitude,place.getLatLng().longitude));
                        }
                        if (FLAG == 1) {
                            tv_drop_one.setText("" + place.getAddress());

                        } else if (FLAG == 2) {
                            tv_drop_two.setText("" + place.getAddress());
                        }

                        // The counters advance only when the place was appended, matching the
                        // branch taken above.
                        if (oldIndex <= 0) {
                            totalDestinations++;
                            stopsInt++;
                            stops.add(stopsInt - 1);
                        }
                    } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Log.i("*****", status.getStatusMessage());

                    }
                }catch (Exception e){

                }
            }
            break;
        }

    }

    @Override
    public void setPostion(int poistion) {
        this.poistion = poistion;
    }

    /**
     * Removes a stop by its row position, and the +1 offset skips the seeded drop at index 0, so
     * row 0 maps to list entry 1. Both lists and the row view change together and
     * totalDestinations drops by one, while stopsInt and stops keep their values.
     */
    @Override
    public void setPostionCancel(int poistion) {
        totalDestinations--;
        arrayList.remove(poistion + 1);
        latLngs.remove(poistion + 1);
        placeHolderView.removeView(poistion);
        placeHolderView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The back arrow and the done button both ask through the same confirmation dialog, so done
     * returns nothing until OK is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bck:
                ShowAlertDialog(1);
                break;
            case R.id.btnDone:
                ShowAlertDialog(1);
                break;
        }
    }

    /**
     * The hardware back button also goes through confirmation; Cancel keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        ShowAlertDialog(1);
    }


    public void ShowAlertDialog(final int type) {
        android.app.AlertDialog.Builder builder;
        // The Material alert theme is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new android.app.AlertDialog.Builder(AddStopsActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new android.app.AlertDialog.Builder(AddStopsActivity.this);
        }
        builder.setMessage(R.string.are_you_sure_you_want_to_make_changes)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Only type 1 builds a result, and every caller passes 1.
                        if (type == 1) {
                            jsArray = null;
                            jsArray = new JSONArray();
                            // Entries are read by index from both lists, so arrayList and latLngs
                            // must be the same length. An entry whose build throws is logged and
                            // left out of the array.
                            for (int i = 0; i < arrayList.size(); i++) {
                                try {
                                    jsonObject = new JSONObject();
                                    // Coordinates come from LatLng's text form. For "lat/lng:
                                    // (12.9,77.6)", removing the brackets and the prefix gives
                                    // "12.9,77.6", which splits into "12.9" and "77.6". Stop
                                    // numbers start at 1, so the seeded drop is stop 1.
                                    String[] separated = latLngs.get(i).toString().replace(")", "").replace("(", "").replace("lat/lng:","").trim().split(",");
                                    jsonObject.put("stop", "" + (i + 1));
                                    jsonObject.put("drop_latitude", separated[0]);
                                    jsonObject.put("drop_longitude", separated[1]);
                                    jsonObject.put("drop_location", arrayList.get(i));
                                    jsonObject.put("status", "1");
                                    jsArray.put(jsonObject);
                                } catch (Exception e) {
                                    Log.e("Exception", "" + e);
                                }
                            }
                            Intent intent = new Intent();
                            // The caller receives the array as a string under "jsonArray", with
                            // RESULT_OK.
                            intent.putExtra("jsonArray", jsArray.toString());
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            finish();
                        }

                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void onAPIRunningState(int id, String apiname) {

    }

    /**
     * Dispatches API replies by request name. A parse or null error inside a branch is swallowed
     * and leaves the screen unchanged.
     */
    @Override
    public void onFetchComplete(Object output, String apiname) {
        try{
            switch (apiname){

                case "VIEW_FAVOURITE_LOCATION":
                    String data = ""+output;
                    modelFavourite = SingletonGson.getInstance().fromJson(data, ModelFavourite.class);

                    // An empty favourites list keeps whatever rows are already shown.
                    if (modelFavourite.getData().size() >0){

                        // Clears placeholder, the view that addfavouriteBlock fills.
                        placeholder.removeAllViews();
                        placeholder.getViewAdapter().notifyDataSetChanged();
                        addfavouriteBlock(modelFavourite);
                    }
                    break;
                case "CHECK_DROP_AREA":
                    ModelResultCheck responseApi = SingletonGson.getInstance().fromJson("" + output, ModelResultCheck.class);
                    // Only a result of "1" accepts the stop held in STOP_ADDRESS,
                    // STOP_DROP_LATITUDE and STOP_DROP_LONGITUDE. That stop is then appended and
                    // counted like an autocomplete stop.
                    if (responseApi.result.equals("1")){
                        arrayList.add("" + STOP_ADDRESS);
                        latLngs.add(new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE)));
                        totalDestinations++;
                        stopsInt++;
                        stops.add(stopsInt - 1);
                    }
                    break;

            }

        }catch (Exception e){

        }

    }

    /**
     * Adds one HolderAddress row per favourite, passing its category so the row can pick its title
     * and icon. The caller clears the list first.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) {
        if (modelFavourite.getData().size()>0){
            for (int i =0;i<modelFavourite.getData().size();i++){
                placeholder.addView(new HolderAddress(""+modelFavourite.getData().get(i).getAddress_title(),modelFavourite.getData().get(i).getAddress(),modelFavourite.getData().get(i).getLatitude(),modelFavourite.getData().get(i).getLongitude(),""+modelFavourite.getData().get(i).getId(),modelFavourite.getData().get(i).getCategory()));
            }

        }
    }

    /**
     * Stores the map, enables scrolling, caps zoom at 20 and, when permission is held, centres on
     * the user. After every camera stop, the listener records the target in lat_new, lng_new,
     * CURRENT_LOCATION and targetLocation. It then saves the target in the session and
     * reverse-geocodes it in the background.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
        mGoogleMap.clear();
        mGoogleMap.setMaxZoomPreference(20f);
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        mGoogleMap.setOnCameraIdleListener(() -> {
            lat_new = mGoogleMap.getCameraPosition().target.latitude;
            lng_new = mGoogleMap.getCameraPosition().target.longitude;
            CURRENT_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            if (CURRENT_LOCATION != null) {
                try {
                    targetLocation = new Location("");
                    targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                    targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                    CURRENT_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
                    sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                    try {
                        // A new task is created for each idle event, since an AsyncTask instance
                        // can run only once.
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

    /**
     * Replies that report no result show their message text as a toast.
     */
    @Override
    public void onFetchResultZero(String output, String apiname) {
        Toast.makeText(this, ""+output, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Reverse-geocodes one Location off the main thread and passes the resulting text to
     * setAddressTet on the main thread.
     */
    private class GetAddressTask extends AsyncTask<Location, Void, String> {
        Context mContext;

        public GetAddressTask(Context context) {
            super();
            mContext = context;
        }

        @Override
        protected void onPostExecute(String address) {
            try {
                setAddressTet("" + address);
            } catch (Exception e) {

            }

        }

        @Override
        protected String doInBackground(Location... params) {
            // The Geocoder uses the device locale, and only the first match is requested.
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            Location loc = params[0];
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

            } catch (IOException e1) {
                // On an IOException, the web geocoding API is asked through apiManagerNew and the
                // task returns an empty string. That request uses the activity's targetLocation
                // rather than the task's argument, and its reply arrives in onFetchComplete as
                // "GOOGLE_PLACE_PICKER".
                Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
                e1.printStackTrace();
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(getApplicationContext()) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE("errorwhilecalling", "Exception caught while calling API " + e.getMessage());

                }
                return "";
            } catch (IllegalArgumentException e2) {
                String errorString = "Illegal arguments " +
                        Double.toString(loc.getLatitude()) +
                        " , " +
                        Double.toString(loc.getLongitude()) +
                        " passed to address service";
                Log.e("LocationSampleActivity", errorString);
                e2.printStackTrace();
                return errorString;
            }
            // If the reverse geocode returned an address

            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                Log.i("***Address", "" + address);
                String addressText = String.format("%s", address.getMaxAddressLineIndex() > 0 ? "" : address.getAddressLine(0));
                // SELECTED_CITY is written from the background thread.
                SELECTED_CITY = address.getLocality();
                Log.e("SELECTED_CITY", "" + SELECTED_CITY);
                return addressText.toString();
            } else {
                // An empty match list falls back to the same web geocoding request as the
                // IOException path.
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(getApplicationContext()) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE("££££", "Exception caught while calling API " + e.getMessage());
                }
                return "";
            }
        }
    }

    private void setAddressTet(String address) {

    }


    private void onCheckDropLocation() {


    }

    @Layout(R.layout.holder_save_address)
    class HolderAddress {
        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        private String addressName;
        private String addressdescription;
        int mType;
        private String mLatitude;
        private String mLongitude;
        private String place_id;

        HolderAddress(String namee, String description, String latitude,String longitude,String place_id,int type) {
            this.addressName = namee;
            this.addressdescription = description;
            this.mType = type;
            this.mLatitude = latitude;
            this.mLongitude = longitude;
            this.place_id = place_id;
        }

        @Resolve
        private void setdata() {
            // The type picks the title and icon: searched and other rows show their own name,
            // while home and work rows show fixed labels. Only searched rows hide the delete icon,
            // and a type matching none of the four keeps the layout's defaults.
            addressDescription.setText("" + addressdescription);

            if (mType == CATEGORY_SEARCHED){
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText(""+addressName);
                addressImage.setImageResource(R.drawable.ic_location);
            }

            if (mType == CATEGORY_OTHER){
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }

            if (mType == CATEGORY_HOME){
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }

            if (mType == CATEGORY_WORK){
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }
        }

        @Click(R.id.drop_location_text)
        private void setOnClick(){
            // The first slot still showing the placeholder text is filled. With both slots filled,
            // the stop is not added.
            if (tv_drop_one.getText().toString().equals("Enter Destination")){
                tv_drop_one.setText(""+addressDescription.getText().toString());
            }
            else if (tv_drop_two.getText().toString().equals("Enter Destination")){
                tv_drop_two.setText(""+addressDescription.getText().toString());
            }
            else {
                return;
            }
            // The description text, not the name, is appended, and the latitude and longitude
            // strings must parse as doubles. Unlike the autocomplete path, this one leaves the
            // counters unchanged.
            arrayList.add(""+addressDescription.getText().toString());
            latLngs.add(new LatLng(Double.parseDouble(mLatitude),Double.parseDouble(mLongitude)));
        }

        /**
         * Sends this row's place_id as "id" to the delete endpoint. The row itself is not removed
         * here.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick(){
            HashMap<String,String> data = new HashMap<>();
            data.put("id",place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION","https://api.backend.example/multi-service-v2/public/api/user/delete-favourite-location",data,sessionManager);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * A recent-search row built from the local store. It follows HolderAddress but uses its own
     * layout and a final fallback branch.
     */
    @Layout(R.layout.holder_address)
    class HolderAddressRecent {
        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        private String addressName;
        private String addressdescription;
        int mType;
        private String mLatitude;
        private String mLongitude;
        private String place_id;

        HolderAddressRecent(String namee, String description, String latitude,String longitude,String place_id,int type) {
            this.addressName = namee;
            this.addressdescription = description;
            this.mType = type;
            this.mLatitude = latitude;
            this.mLongitude = longitude;
            this.place_id = place_id;
        }

        @Resolve
        private void setdata() {
            addressDescription.setText("" + addressdescription);
            // The else-if chain ends in a fallback that shows the name with the recent icon and no
            // delete icon. A type outside 1 to 4, such as the "5" stored for autocomplete picks in
            // onActivityResult, therefore displays like a searched row.
            if (mType == CATEGORY_SEARCHED){
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText(""+addressName);
                addressImage.setImageResource(R.drawable.ic_new_time);
            }

            else if (mType == CATEGORY_OTHER){
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+addressName);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }

            else if (mType == CATEGORY_HOME){
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }

            else if (mType == CATEGORY_WORK){
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText(""+getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }
            else {
                delete_favorite_location.setVisibility(View.GONE);
                mainAddress.setText(""+addressName);
                addressImage.setImageResource(R.drawable.ic_new_time);
            }
        }

        @Click(R.id.drop_location_text)
        private void setOnClick(){
            // Same filling rule as HolderAddress: the first placeholder slot takes the text, and
            // the lists grow only when a slot took it.
            if (tv_drop_one.getText().toString().equals("Enter Destination")){
                tv_drop_one.setText(""+addressDescription.getText().toString());
            }
            else if (tv_drop_two.getText().toString().equals("Enter Destination")){
                tv_drop_two.setText(""+addressDescription.getText().toString());
            }
            else {
                return;
            }
            // This is the same append as in HolderAddress, and the counters are not changed.
            arrayList.add(""+addressDescription.getText().toString());
            latLngs.add(new LatLng(Double.parseDouble(mLatitude),Double.parseDouble(mLongitude)));

        }

        /**
         * Posts this row's place_id as "id" to the delete endpoint; the local recent-search row is
         * not touched here.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick(){
            HashMap<String,String> data = new HashMap<>();
            data.put("id",place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION","https://api.backend.example/multi-service-v2/public/api/user/delete-favourite-location",data,sessionManager);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
