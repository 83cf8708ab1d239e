/*
 * Lets the user confirm a pickup point on a map, then books a ride and waits for a driver.
 * onCreate reads the booking details from the intent and wires the clicks. onMapReady centres the
 * camera on the passed pickup coordinates, and each time the camera stops GetAddressTask
 * reverse-geocodes the centre into the address text, falling back to a web geocoding request. The
 * select button posts a checkout; its reply triggers a confirm request, and that reply starts a
 * one-minute timer that polls booking status every second and asks for auto-cancel when it runs
 * out. Every reply arrives in onFetchComplete keyed by a request-type string, and status replies
 * or EventBus messages open TrackingActivity and close this screen.
 */
package com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxiNewDesigns.newCheckout.NewCheckoutActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements APIFETCHER so that ApiManagerNew reports request start and end to onAPIRunningState
 * and delivers replies to onFetchComplete or onFetchResultZero, each tagged with the type string
 * passed when the request was made.
 */
public class PickUpLocationActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER {

    /**
     * The generated view binder fills these six view fields during ButterKnife.bind in onCreate;
     * they are null before that call.
     */
    TextView dropAddressTxt;
    TextView select_loaction;
    ProgressBar progress;
    CardView rlDesBottomSheet;
    CardView rlLoadingRequest;
    TextView tvCancel;


    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    /**
     * Static, so every instance of this screen shares it. It guards the opening of
     * TrackingActivity: 0 means not yet opened, and it is set to 1 just before opening.
     */
    static int openTrackScreen;
    /**
     * Created only in runProgressBar after a confirm reply, so it stays null until a booking has
     * been confirmed.
     */
    CountDownTimer countDown;
    /**
     * Set from the confirm reply. The cancel button sends it as is, so a cancel before any confirm
     * sends an empty id.
     */
    String booking_id = "";
    String checkout_id = "";
    String DriverId = "";
    String bookingType;
    SupportMapFragment mapFragment;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    private GoogleMap mGoogleMap;
    private final String TAG = "PickUpLocationActivity";
    String location_type;
    double lat, lng;
    private final int PLACE_PICKER_ACTIVITY = 111;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request body handed over by the previous screen. callCheckOutAPI adds the pickup fields to
     * this same map, so if the extra is absent the map is null and the checkout click fails inside
     * its try.
     */
    HashMap<String, String> hashMap;
    private String SELECTED_CITY = "";
    /**
     * CURRENT_LOCATION gates the camera-idle listener: until the last-location callback sets it,
     * moving the map triggers no geocoding.
     */
    private LatLng CURRENT_LOCATION, DROP_LOCATION;
    View locationButtonView;
    Location userLocation;
    Location targetLocation;
    ModelAutoCancel modelAutoCancel1;
    String LATER_DATE = "";
    String LATER_TIME = "";
    String PICKUP_ADDRESS = "";
    /**
     * Pickup coordinates arrive as strings and are only parsed with Double.parseDouble once a last
     * location arrives; a null or non-numeric value throws at that point.
     */
    String PICK_LAT, PICK_LNG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_location);
        // Must run after setContentView so the views exist, and before the listeners below touch
        // dropAddressTxt, tvCancel and select_loaction.
        ButterKnife.bind(this);
        openTrackScreen = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
        });
        // Unchecked cast; the extra is expected to be a HashMap of string keys and values.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        // getStringExtra returns null for an absent key, so these fields can hold null even where
        // they start as "". Concatenation later turns that into text, for example "" + null gives
        // "null" in the checkout request.
        try {
            bookingType = getIntent().getStringExtra("BOOKING_TYPE");
            LATER_DATE = getIntent().getStringExtra("LATERDATE");
            LATER_TIME = getIntent().getStringExtra("LATERTIME");
            PICK_LAT = getIntent().getStringExtra("PICK_LAT");
            PICK_LNG = getIntent().getStringExtra("PICK_LNG");
            checkout_id = getIntent().getStringExtra("CHECKOUT_ID");
            DriverId = getIntent().getStringExtra("Fav_Driver");
        } catch (Exception ex) {

        }
        try {
            // getMapAsync calls onMapReady later, so mGoogleMap stays null until then;
            // startPlacePickerActivity and callCheckOutAPI both read it.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            locationButtonView = mapFragment.getView();
            mapFragment.getMapAsync(this);
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            apiManagerNew = new ApiManagerNew(this, this);
            sessionManager = new SessionManager(this);
            location_type = getIntent().getStringExtra("from");
            dropAddressTxt.setOnClickListener(v -> {
                startPlacePickerActivity();
            });
            // Posts AUTO_CANCEL with the current booking_id. The reply goes through the same
            // AUTO_CANCEL branch of onFetchComplete as the timer's final request.
            tvCancel.setOnClickListener(view -> {
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("booking_id", "" + booking_id);
                    apiManagerNew._post("AUTO_CANCEL", "https://api.multiservice.example/multi-service-v2/public/api/user/booking/autocancel", hashMap, sessionManager);
                } catch (Exception ex) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + ex.getMessage());
                }
            });
            // Starts the chain checkout, then confirm, then status polling, each step driven by
            // the previous reply in onFetchComplete.
            select_loaction.setOnClickListener(v -> {
                try {
                    callCheckOutAPI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception exc) {

        }
    }

    /**
     * Sends the current map centre to the picker as strings; the chosen place comes back to
     * onActivityResult under PLACE_PICKER_ACTIVITY.
     */
    private void startPlacePickerActivity() {
        startActivityForResult(new Intent(this, NewPlacePickerActivity.class)
                .putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude)
                .putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude), PLACE_PICKER_ACTIVITY);

    }

    /**
     * Returns true when either fine or coarse location is granted. Otherwise it asks for fine
     * location, shows a toast and returns false.
     */
    private boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        } else {

            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks permission again because setMyLocationEnabled needs it to be granted.
     */
    private void onLocationPermissionGranted() {
        if (!checkPermission()) {
            return;
        }

        mGoogleMap.setMyLocationEnabled(true);
        View locationButton = ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        // The cast assumes the button's parent lays it out with RelativeLayout parameters.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
// reposition the map's my-location button
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 30, 200);

        // Uses only the last known fix and asks for no fresh one. When it is null the camera is
        // not moved and CURRENT_LOCATION stays unset, so map moves never start a lookup.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
// Got last known location. In some rare situations this can be null.
                        if (location != null) {

                            userLocation = location;
                            // The camera centres on the pickup coordinates passed in the intent,
                            // not on the device; the device position only feeds the tag sent
                            // below.
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG)))      // Sets the center of the map to the pickup location
                                    .zoom(17)                   // Sets the zoom
                                    .build();                   // Creates a CameraPosition from the builder

                            CURRENT_LOCATION = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LAT));


                            // Sends the device's own position as a "latitude,longitude" tag.
                            OneSignal.sendTag("user_location", "" + location.getLatitude() + "," + location.getLongitude());

                            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        } else {
                            userLocation = null;
                        }
                    }
                });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because the permission path and the idle listener below both read
        // mGoogleMap.
        mGoogleMap = googleMap;
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        mGoogleMap.clear();
        mGoogleMap.setMaxZoomPreference(20);
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
        // Fires after each drag or camera animation ends, including the initial moveCamera and the
        // animateCamera in onActivityResult. A place chosen in the picker is therefore geocoded
        // again, and that lookup can replace its name in the text.
        mGoogleMap.setOnCameraIdleListener(() -> {
            //get latlng at the center
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            // lat and lng follow the centre, but callCheckOutAPI reads the camera directly rather
            // than these fields.
            lat = mGoogleMap.getCameraPosition().target.latitude;
            lng = mGoogleMap.getCameraPosition().target.longitude;
            try {
                if (CURRENT_LOCATION != null) {
                    targetLocation = new Location("");
                    targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                    targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                    // Saves the centre in the session as strings on every idle event.
                    sessionManager.setLocation("" + mGoogleMap.getCameraPosition().target.latitude, "" + mGoogleMap.getCameraPosition().target.longitude);
                    try {
                        // A new task starts on each idle event, so several can run at once;
                        // whichever finishes last sets the shown address.
                        new GetAddressTask(getApplicationContext()).execute(targetLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                DrarovelLog.logE("error ", "Exception caught while calling API " + ex.getMessage());
            }

        });
    }

    /**
     * Reverse-geocodes one location off the main thread, and onPostExecute writes the returned
     * string into the address text. An empty result means a web geocoding request was sent
     * instead, and that reply arrives later as GOOGLE_PLACE_PICKER.
     */
    private class GetAddressTask extends AsyncTask<Location, Void, String> {
        Context mContext;

        public GetAddressTask(Context context) {
            super();
            mContext = context;
        }

        /**
         * Get a Geocoder instance, get the latitude and longitude
         * look up the address, and return it
         *
         * @return A string containing the address of the current
         * location, or an empty string if no address can be found,
         * or an error message
         * @params params One or more Location objects
         */
        @Override
        protected String doInBackground(Location... params) {
            // Asks the platform geocoder for at most one address for the point.
            Geocoder geocoder =
                    new Geocoder(mContext, Locale.getDefault());
            // Get the current location from the input parameter list
            Location loc = params[0];
            // Create a list to contain the result address
            List<Address> addresses = null;
            try {

                addresses = geocoder.getFromLocation(loc.getLatitude(),
                        loc.getLongitude(), 1);
            } catch (IOException e1) {
                // On an I/O failure the point is sent to the geocoding web service, and returning
                // "" blanks the text until that reply arrives.
                Log.e("LocationSampleActivity",
                        "IO Exception in getFromLocation()");
                e1.printStackTrace();
                // Fall back to the Google geocoding API

                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + "" + targetLocation.getLatitude() + "," + "" + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(PickUpLocationActivity.this) + "&sensor=true");
                } catch (Exception ex) {
                    DrarovelLog.logE("errorwhilecalling", "Exception caught while calling API " + ex.getMessage());
                }
                return ("");

            } catch (IllegalArgumentException e2) {
                // For an invalid coordinate the error text itself is returned, so it becomes the
                // shown address and, through setAddressTet, the pickup address sent at checkout.
                String errorString = "Illegal arguments "
                        +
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
                // Get the first address
                Address address = addresses.get(0);
                Log.i("***Address", "" + address);
                // Worked case: an address whose highest line index is 2 yields "", while one with
                // index 0 yields its only line.
                String addressText = String.format(
                        "%s",
                        // Use the first address line only when the address has a single line
                        address.getMaxAddressLineIndex() > 0 ?
                                "" :
                                address.getAddressLine(0));
                // Written from the background thread. getLocality can be null, and the string then
                // holds null.
                PickUpLocationActivity.this.SELECTED_CITY = address.getLocality();
                Log.e("SELECTED_CITY", "" + SELECTED_CITY);
                // Return the text
                return addressText.toString();
            } else {
                try {
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + "" + targetLocation.getLatitude() + "," + "" + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(PickUpLocationActivity.this) + "&sensor=true");
                } catch (Exception ex) {
                    DrarovelLog.logE("PickUpLocationActivity", "Exception caught while calling API " + ex.getMessage());
                }

                return ("");
            }
        }

        /**
         * Called once doInBackground() completes; shows the
         * looked-up address.
         */
        @Override
        protected void onPostExecute(String address) {
            // Runs on the main thread, so updating the view here is allowed.
            try {
                setAddressTet("" + address);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onAPIRunningState(int state, String type) {
        try {
            switch (type) {
                case "CHECK_OUT_RIDE_NOW": {
                    if (state == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;

                }

                case "AUTO_CANCEL": {
                    if (state == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                }
                case "CONFIRM_BOOKING": {
                    if (state == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                }
            }
        } catch (Exception ex) {

        }


    }

    @Override
    public void onFetchComplete(Object result, String type) {
        switch (type) {
            case "GOOGLE_PLACE_PICKER":
                Log.e("Obejetc", "" + result);
                // The status is read first, and the full address model is parsed only when it
                // equals "OK".
                ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson(result + "", ModelGoogleApiStatus.class);

                if (modelGoogleApiStatus.getStatus().equals("OK")) {
                    ModelGetAddress modelGetAddress = SingletonGson.getInstance().fromJson(result + "", ModelGetAddress.class);
                    try {
                        // The city is taken from the fourth address component (index 3) of the
                        // first result; if there are fewer components the previous SELECTED_CITY
                        // is kept.
                        SELECTED_CITY = modelGetAddress.getResults().get(0).getAddress_components().get(3).getShort_name();
                    } catch (Exception e) {

                    }
                    try {
                        setAddressTet("" + modelGetAddress.getResults().get(0).getFormatted_address());
                    } catch (Exception ex) {

                    }


                }

                break;


            case "CHECK_OUT_RIDE_NOW":
                try {
                    // The checkout reply's data id becomes the "checkout" field of the confirm
                    // request. fav_driver_id is added only for a non-empty driver id from the
                    // intent, and segment_id is always "1".
                    ModelCheckOut modelCheckOut = SingletonGson.getInstance().fromJson(result + "", ModelCheckOut.class);
                    String checkoutId = String.valueOf(modelCheckOut.getData().getId());
                    HashMap hashMap = new HashMap();
                    hashMap.put("checkout", "" + checkoutId);
                    if (DriverId != null && !DriverId.equals("")) {
                        hashMap.put("fav_driver_id", "" + DriverId);
                    }
                    hashMap.put("segment_id", "1");
                    apiManagerNew._post("CONFIRM_BOOKING", "https://api.multiservice.example/multi-service-v2/public/api/user/confirm", hashMap, sessionManager);
                } catch (Exception ex) {

                }

                break;

            case "CHECK_STATUS":
                // Kept in a field because onMessageEvent reads its booking id, so that handler
                // needs at least one status reply to have arrived first.
                modelAutoCancel1 = SingletonGson.getInstance().fromJson(result + "", ModelAutoCancel.class);
                // Statuses 1006, 1007, 1008 and 1016 close the checkout screen and this one; 1001
                // and 1005 keep waiting; any other value, for example 1002, opens tracking once.
                // parseInt runs outside a try here, so a non-numeric status throws.
                if (Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1006 ||
                        Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1007 ||
                        Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1008 ||
                        Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1016
                ) {
                    try {
                        NewCheckoutActivity.activity.finish();
                    } catch (Exception ex) {
                    }

                    // The timer is not cancelled on this path; onDestroy cancels it when the
                    // screen closes.
                    finish();
                } else if (Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1001 ||
                        Integer.parseInt(modelAutoCancel1.getData().getBooking_status()) == 1005) {

                } else {
                    // openTrackScreen is reset by each new pickup screen's onCreate. It stops
                    // repeated ticks of this screen from opening TrackingActivity more than once.
                    if (openTrackScreen == 0) {
                        openTrackScreen = 1;
                        startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel1.getData().getBooking_id()));
                        try {
                            NewCheckoutActivity.activity.finish();
                        } catch (Exception ex) {
                        }
                        finish();

                    }
                }
                break;
            case "AUTO_CANCEL":
                ModelAutoCancel modelAutoCancel = SingletonGson.getInstance().fromJson(result + "", ModelAutoCancel.class);
                // The three status checks are separate ifs, not else-ifs. 1002 opens tracking,
                // 1006 or 1007 also stops the timer and closes both screens, and 1016 closes only
                // this one.
                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1002) {
                    if (openTrackScreen == 0) {
                        openTrackScreen = 1;
                        startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel.getData().getBooking_id()));
                        try {
                            NewCheckoutActivity.activity.finish();
                        } catch (Exception ex) {
                        }
                        finish();

                    }
                }
                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1006 || Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1007) {
                    // Stops further CHECK_STATUS polls before the screen closes.
                    countDown.cancel();
                    rlLoadingRequest.setVisibility(View.GONE);
                    try {
                        NewCheckoutActivity.activity.finish();
                    } catch (Exception ex) {
                    }
                    finish();
                }

                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1016) {

                    finish();
                }
                break;
            case "CONFIRM_BOOKING":
                ModelConfirm modelConfirm = SingletonGson.getInstance().fromJson(result + "", ModelConfirm.class);
                // Kept so that the cancel button can send the booking id.
                booking_id = String.valueOf(modelConfirm.getData().getId());
                if (bookingType.equals("2")) {
                    // scheduled rides don't show the searching screen
                } else {
                    rlDesBottomSheet.setVisibility(View.GONE);
                    rlLoadingRequest.setVisibility(View.VISIBLE);
                    // The numeric id is captured by the timer and sent with every poll and with
                    // the final auto-cancel.
                    runProgressBar(modelConfirm.getData().getId());
                }

                break;
        }
    }

    @Override
    public void onFetchResultZero(String s, String error) {
        // Shows the first argument as a toast and leaves the screen as it is.
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps PICKUP_ADDRESS in step with the shown text. Checkout sends PICKUP_ADDRESS, so it
     * carries whatever text was set last, including an error string from GetAddressTask.
     */
    private void setAddressTet(String setAddressTet) {
        PICKUP_ADDRESS = "" + setAddressTet;
        dropAddressTxt.setText("" + setAddressTet);
    }

    private void callCheckOutAPI() throws Exception {
        // The pickup coordinates are read from the camera centre at the moment of the click, so
        // the map must be ready by then.
        hashMap.put("booking_type", "" + bookingType);
        hashMap.put("pickup_latitude", "" + mGoogleMap.getCameraPosition().target.latitude);
        hashMap.put("pickup_longitude", "" + mGoogleMap.getCameraPosition().target.longitude);
        hashMap.put("pick_up_location", "" + PICKUP_ADDRESS);
        hashMap.put("later_date", "" + LATER_DATE);
        hashMap.put("later_time", "" + LATER_TIME);
        hashMap.put("checkout_id", "" + checkout_id);
        // Marks this request as checkout step 2 of the booking, with checkout_id taken from the
        // intent.
        hashMap.put("checkout_step", "2");
        callRideNowApi();
    }

    private void callRideNowApi() {
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "https://api.multiservice.example/multi-service-v2/public/api/user/checkout", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. If the picker returns no data, the lookup throws inside the
        // try and the exception is only printed.
        if (requestCode == PLACE_PICKER_ACTIVITY) {
            try {
                // Continues only when the name, latitude and longitude are all non-empty.
                if (!data.getExtras().getString("ADDRESS_NAME").equals("") && !data.getExtras().getString("LATITUDE").equals("") && !data.getExtras().getString("LONGITUDE").equals("")) {
                    setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));
                    lat = Double.parseDouble(data.getExtras().getString("LATITUDE"));
                    lng = Double.parseDouble(data.getExtras().getString("LONGITUDE"));

                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(lat, lng))      // Sets the center of the map to the picked location
                            .zoom(17)                   // Sets the zoom
                            .build();                   // Creates a CameraPosition from the builder
                    mGoogleMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(cameraPosition));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs for 60 seconds with a tick every second; each tick updates the bar and polls the
     * booking status.
     */
    private void runProgressBar(int id) {
        try {
            countDown = new CountDownTimer(((long) (1000 * 60)), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Fills the bar by elapsed share. With 45000 ms left: (60000 − 45000) / 60000
                    // × 100 = 25.
                    progress.setProgress((int) ((((long) (1000 * 60)) - millisUntilFinished) / (1000 * 60.0F) * 100.0));
                    // Each tick posts a CHECK_STATUS request, so up to about 60 polls go out, each
                    // handled in onFetchComplete.
                    HashMap hashMap = new HashMap();
                    hashMap.put("booking_id", "" + id);
                    try {
                        apiManagerNew._post("CHECK_STATUS", "https://api.multiservice.example/multi-service-v2/public/api/check-booking-status", hashMap, sessionManager);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


                @Override
                public void onFinish() {
                    HashMap hashMap = new HashMap();
                    hashMap.put("booking_id", "" + id);
                    try {
                        apiManagerNew._post("AUTO_CANCEL", "https://api.multiservice.example/multi-service-v2/public/api/user/booking/autocancel", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from posting after the screen is gone; if no booking was
        // confirmed the timer is null and the exception is swallowed.
        try {
            countDown.cancel();
        } catch (Exception ex) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        Log.d("onMessageEvent", "" + message.toString());
        if (message.equals("ACCEPT_BOOKING")) {
            startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel1.getData().getBooking_id()));
            try {
                NewCheckoutActivity.activity.finish();
            } catch (Exception ex) {
            }
            finish();
        } else if (message.equals("ARRIVED_AT_PICKUP")) {
            startActivity(new Intent(PickUpLocationActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel1.getData().getBooking_id()));
            try {
                NewCheckoutActivity.activity.finish();
            } catch (Exception ex) {
            }
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so EventBus messages reach this screen
        // only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

}
