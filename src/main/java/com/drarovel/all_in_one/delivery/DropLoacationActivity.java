/*
 * Lets the user choose a pickup or drop point by panning a map, then returns the address text and
 * coordinates to the caller. Once permission is held, the map moves to the device's last known
 * location. Each time the camera stops, its centre goes into lat/lng, and, once a fix exists,
 * GetAddressTask reverse-geocodes it. If the platform Geocoder fails or finds nothing, the Google
 * geocoding API is asked through ApiManagerNew and answers in onFetchComplete. A place picker
 * opened from the drop row can also overwrite the address and coordinates.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.drarovel.all_in_one.taxi.utils.Config;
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
import java.util.List;
import java.util.Locale;

public class DropLoacationActivity extends AppCompatActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER {
    Location userLocation;
    /**
     * Request code passed to requestPermissions in checkPermission and matched in
     * onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    /**
     * Set only from the last-known-location fix; while it is null, the camera-idle listener skips
     * geocoding.
     */
    private LatLng CURRENT_LOCATION;
    private LatLng FAV_LOCATION;
    private LatLng PICK_LOCATION;
    private LatLng DROP_LOCATION;
    private String SELECTED_CITY_DROP = "";
    /**
     * City shown in pickup_point. GetAddressTask writes the Geocoder locality here, and
     * onFetchComplete writes the short name of the fourth address component.
     */
    private String SELECTED_CITY = "";
    private final String TAG = "DropLocation";
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code for the place picker, checked in onActivityResult.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    /**
     * Root view of the map fragment, searched in onLocationPermissionGranted for the layout params
     * of the map's own location button.
     */
    View locationButtonView;

    private GoogleMap mGoogleMap;
    SupportMapFragment mapFragment;
    SessionManager sessionManager;
    /**
     * Camera centre most recently sent for geocoding; the fallback URLs in GetAddressTask read
     * this field.
     */
    Location targetLocation;
    private boolean IS_FAV_SHOW = false;

    LinearLayout drop_layout;
    TextView drop_location,pickup_point;
    ImageView select_loaction;
    TextView dropAddressTxt;

    // api manger
    ApiManagerNew apiManagerNew;
    /**
     * Coordinates returned to the caller, updated by every camera stop and by an accepted
     * place-picker result.
     */
    double lat, lng;
    /**
     * Value of the "from" extra: "pickup" selects the pick_point result key, and any other value
     * selects drop_point.
     */
    String location_type;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_loacation);
        // Must follow setContentView so the binder finds the views; the listeners below use the
        // bound fields.
        ButterKnife.bind(this);


        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_frag_main);
        locationButtonView = mapFragment.getView();
        // onMapReady runs later and sets mGoogleMap, which startPlacePickerActivity reads for the
        // camera target.
        mapFragment.getMapAsync(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // api manager
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);

        //get data from intent
        location_type=getIntent().getStringExtra("from");



        drop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlacePickerActivity();
            }
        });


        // Sends back the shown address plus lat and lng as strings, then closes; only the key for
        // the address depends on location_type.
        select_loaction.setOnClickListener(v -> {
            if(location_type.equals("pickup")) {

                Intent i = new Intent();
                i.putExtra("pick_point", "" + dropAddressTxt.getText().toString());
                // Concatenating with "" turns each double into text, e.g. 12.5 becomes "12.5".
                i.putExtra("lat", "" + lat).putExtra("lng", "" + lng);
                setResult(RESULT_OK, i);
                finish();
            }
            else{
                Intent i = new Intent();
                i.putExtra("drop_point", "" + dropAddressTxt.getText().toString());
                i.putExtra("lat", "" + lat).putExtra("lng", "" + lng);
                setResult(RESULT_OK, i);
                finish();
            }

        });
    }

    /**
     * Opens the place picker centred on the current camera target, passing the coordinates as
     * strings; the answer returns in onActivityResult under PLACE_PICKER_ACTIVITY.
     */
    private void startPlacePickerActivity() {
        Intent i = new Intent(this, NewPlacePickerActivity.class);
        i.putExtra("LATITUDE", "" + mGoogleMap.getCameraPosition().target.latitude);
        i.putExtra("LONGITUDE", "" + mGoogleMap.getCameraPosition().target.longitude);
        startActivityForResult(i, PLACE_PICKER_ACTIVITY);
    }
    /**
     * Stores the map and caps zoom at 20. If permission is held it centres on the user; otherwise
     * checkPermission asks, and onRequestPermissionsResult resumes. Then it installs the
     * camera-idle listener that drives the address lookup.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        mGoogleMap.clear();

        mGoogleMap.setMaxZoomPreference(20.0f);
        if (checkPermission()) {
            onLocationPermissionGranted();
        }

        googleMap.setOnCameraIdleListener(() -> {
            DROP_LOCATION = new LatLng(mGoogleMap.getCameraPosition().target.latitude, mGoogleMap.getCameraPosition().target.longitude);
            lat=mGoogleMap.getCameraPosition().target.latitude;
            lng=mGoogleMap.getCameraPosition().target.longitude;
            try {
                // Until the first fix sets CURRENT_LOCATION, camera stops only update lat/lng and
                // do no lookup.
                if (CURRENT_LOCATION != null) {
                    targetLocation = new Location("");
                    targetLocation.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
                    targetLocation.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
                    sessionManager.setLocation(String.valueOf(mGoogleMap.getCameraPosition().target.latitude), String.valueOf(mGoogleMap.getCameraPosition().target.longitude));
                    try {
                        // Reverse geocoding runs on a worker thread; its text reaches the screen
                        // in onPostExecute.
                        new GetAddressTask(getApplicationContext()).execute(targetLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                DrarovelLog.logE("error ", "Exception caught while calling API " + e.getMessage());
            }
        });


    }
    /**
     * Turns on the my-location layer and repositions the map's location button. It then moves the
     * camera to the last known fix at zoom 17; a null fix leaves the camera and CURRENT_LOCATION
     * unchanged, so geocoding stays off.
     */
    @SuppressLint("MissingPermission")
    private void onLocationPermissionGranted() {
        if (!checkPermission())
            return;
        mGoogleMap.setMyLocationEnabled(true);


        // Move the built-in my-location button of the map fragment
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) locationButtonView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
        // Removes the default top alignment before centring the button, with margins of 30 px on
        // the right and 200 px at the bottom.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.setMargins(0, 0, 30, 200);

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    userLocation = location;
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()))
                            .zoom(17.0f)
                            .build();
                    // Setting CURRENT_LOCATION here is what enables geocoding; the moveCamera
                    // below then ends in a camera-idle event that looks up this position.
                    CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                    // Sends the fix as one "lat,lng" tag string, e.g. "12.97,77.59".
                    OneSignal.sendTag("user_location", location.getLatitude() + "," + location.getLongitude());
                    mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                } else {
                    userLocation = null;
                }
            }
        });
    }
    /**
     * Returns true when either fine or coarse location is granted. Otherwise it requests fine
     * location and shows a toast, so each false return also opens a dialog whose answer goes to
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * Handles the geocoding-API fallback. The JSON is parsed once for its status and, only when
     * that is "OK", again into ModelGetAddress. The city and the formatted address of the first
     * result sit in separate try blocks, so a short component list still lets the address show.
     */
    @Override
    public void onFetchComplete(Object obejetc, String type) {
        switch (type) {

            case "GOOGLE_PLACE_PICKER":
                Log.e("Obejetc", "" + obejetc);
                if (SingletonGson.getInstance().fromJson("" + obejetc, ModelGoogleApiStatus.class).getStatus().equals("OK")) {
                    ModelGetAddress modelgetaddress = SingletonGson.getInstance().fromJson("" + obejetc, ModelGetAddress.class);
                    try {
                        this.SELECTED_CITY = modelgetaddress.getResults().get(0).getAddress_components().get(3).getShort_name();
                    } catch (Exception e) {

                    }
                    try {
                        setAddressTet("" + modelgetaddress.getResults().get(0).getFormatted_address());
                    } catch (Exception e) {

                    }
                }
                break;

        }

    }

    @Override
    public void onFetchResultZero(String type, String message) {

    }
    /**
     * Writes the same text to the address field and the drop row; "" + turns a null into the text
     * "null".
     */
    private void setAddressTet(String addresstet){
        dropAddressTxt.setText(""+addresstet);
        drop_location.setText(""+addresstet);
    }

    /**
     * Reverse-geocodes one Location on a worker thread and returns the display text; onPostExecute
     * shows it together with SELECTED_CITY.
     */
    private class GetAddressTask extends AsyncTask<Location, Void, String> {
        Context mContext;

        public GetAddressTask(Context context) {
            super();
            mContext = context;
        }

        @Override
        protected String doInBackground(Location... params) {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            Location loc = params[0];
            List<Address> addresses = null;

            try {
                // Asks for at most one address.
                addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            } catch (IOException e1) {
                Log.e("LocationSampleActivity",
                        "IO Exception in getFromLocation()");
                e1.printStackTrace();

                // Fall back to the Google geocoding API
                try {
                    // On an I/O failure the HTTP fallback is started and "" is returned, so
                    // onPostExecute blanks the address until onFetchComplete fills it.
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(getApplicationContext()) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE("errorwhilecalling", "Exception caught while calling API " + e.getMessage());
                }

                return ("");


            } catch (IllegalArgumentException e2) {
                // Error message to post in the log
                String errorString = "Illegal arguments "
                        + Double.toString(loc.getLatitude()) + " , "
                        + Double.toString(loc.getLongitude())
                        + " passed to address service";
                Log.e("LocationSampleActivity", errorString);
                e2.printStackTrace();
                // The error text itself becomes the shown address.
                return errorString;
            }
            // If the reverse geocode returned an address
            if (addresses != null && addresses.size() > 0) {
                // Get the first address
                Address address = addresses.get(0);
                // Format the first line of address
                String addressText = String.format("%s",
                        address.getMaxAddressLineIndex() > 0 ? "" : address.getAddressLine(0));

                // Written on the worker thread; onPostExecute reads it afterwards on the main
                // thread.
                SELECTED_CITY = address.getLocality();
                Log.e("SELECTED_CITY", "" + SELECTED_CITY);

                // Return the text
                return addressText;
            } else {
                // Fall back to the Google geocoding API
                try {
                    // Same fallback when the Geocoder returns no address; the empty return blanks
                    // the field meanwhile.
                    apiManagerNew._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + targetLocation.getLatitude() + "," + targetLocation.getLongitude() + "&key=" + Config.getEncodedApiKey(getApplicationContext()) + "&sensor=true");
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }

                return "";
            }
        }

        @Override
        protected void onPostExecute(String address) {
            try {
                setAddressTet("" + address);
                // pickup_point receives the city name, not an address.
                pickup_point.setText(""+SELECTED_CITY);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onAPIRunningState(int state, String type) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes location setup only if the first result is a grant and the map already exists;
        // before onMapReady, its own checkPermission covers the setup.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mGoogleMap != null) {
            onLocationPermissionGranted();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the picker's answer only if address, latitude and longitude are all non-empty. A
        // null data or a missing extra throws and is caught, keeping the earlier values. The
        // address is set before parsing, so a non-numeric latitude shows the new address but keeps
        // the old lat and lng.
        if (requestCode == PLACE_PICKER_ACTIVITY) {
            try {
                if(!data.getExtras().getString("ADDRESS_NAME").equals("") &&
                        !data.getExtras().getString("LATITUDE").equals("") &&
                        !data.getExtras().getString("LONGITUDE").equals("")) {

                    setAddressTet("" + data.getExtras().getString("ADDRESS_NAME"));
                    lat = Double.parseDouble(data.getExtras().getString("LATITUDE"));
                    lng = Double.parseDouble(data.getExtras().getString("LONGITUDE"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
