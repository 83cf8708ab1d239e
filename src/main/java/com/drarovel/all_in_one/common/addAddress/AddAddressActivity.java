/*
 * Lets the user pick an address on a map and save it to the server. The camera starts at a
 * location passed in the intent or at the device's last known location; each time the camera
 * stops, its centre is reverse-geocoded off the main thread and shown in a text view. A bottom
 * sheet with office, floor, tower and landmark fields expands on the first confirm tap, and a tap
 * while expanded posts the form with the camera centre as coordinates. A successful save returns a
 * SelectedAddress to the caller and closes the screen, and a place search can move the camera.
 */
package com.drarovel.all_in_one.common.addAddress;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressRequest;
import com.drarovel.all_in_one.common.AddressResponse;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.di.components.DaggerApplicationComponent;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The map setup runs in the lambda passed to getMapAsync in onCreate; the onMapReady callback is
 * left empty.
 */
public class AddAddressActivity extends BaseActivity implements OnMapReadyCallback {
    private GoogleMap mGoogleMap;
    private SupportMapFragment mapFragment;
    BottomSheetBehavior behavior;
    Button btn_confirm;
    RelativeLayout ll_enter_address;
    TextView txt_address;
    EditText edt_officename;
    EditText edt_floor;
    EditText edt_tower;
    EditText edt_landmark;
    LinearLayout search;
    /**
     * Latest camera centre, set on each camera-idle event; this, not latLng, is the coordinate
     * pair sent with a saved address.
     */
    LatLng new_latlng;
    FusedLocationProviderClient mFusedLocationClient;
    Geocoder geocoder;
    ProgressDialog progressDialog;
    /**
     * Starting point for the camera, taken from the intent extra or from the last known location.
     */
    LatLng latLng;

    @Inject
    NetworkService networkService;
    @Inject
    SessionManager sessionManager;
    /**
     * Holds the geocoding and save subscriptions so onDestroy can cancel them together.
     */
    CompositeDisposable compositeDisposablel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Fills the view fields through the generated binder; every listener set up below relies
        // on them.
        ButterKnife.bind(this);
        // Builds an application component and injects networkService and sessionManager, which the
        // save and the place search both need.
        DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(getApplication())).build().injection(this);
        geocoder = new Geocoder(this, Locale.getDefault());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        compositeDisposablel = new CompositeDisposable();
        View bottomSheet = findViewById(R.id.bottom_sheet);
        progressDialog = new ProgressDialog(this);
        behavior = BottomSheetBehavior.from(bottomSheet);
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        fm.getMapAsync(this);
        if (fm != null) {
            fm.getMapAsync((mGoogleMap) -> {
                this.mGoogleMap = mGoogleMap;
                // Without fine or coarse location permission the callback returns here, so neither
                // the location dot nor the camera-idle listener is installed and the address text
                // is never filled from the map.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                this.mGoogleMap.setMyLocationEnabled(true);
                // Fires after each pan or zoom settles; the new centre becomes new_latlng and its
                // address is looked up, so a drag ending at a new spot refreshes txt_address.
                this.mGoogleMap.setOnCameraIdleListener(() -> {
                    new_latlng =  this.mGoogleMap.getCameraPosition().target;
                    getAddress(new_latlng.latitude, new_latlng.longitude,geocoder);
                });

            });

        } else {
            Toast.makeText(this, "Error - Map Fragment was null!!", Toast.LENGTH_SHORT).show();
        }


        // The intent type chooses the starting point: currentLocation reads the latlong extra,
        // addLocation asks the fused client for the last known fix.
        if(getIntent().getType().equals("currentLocation")) {
            latLng = getIntent().getExtras().getParcelable("latlong");
            Log.e("####","" + latLng.latitude);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(16).build();
            // mGoogleMap is set only inside the async map callback, so it can still be null here
            // in onCreate; the camera is moved once the map is ready.
            fm.getMapAsync(map -> map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)));

        }

        else if(getIntent().getType().equals("addLocation")){
            // The success callback can receive null when no fix is cached; the camera then stays
            // at the map's default position.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {

                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(16).build();
                    fm.getMapAsync(map -> map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)));
                }
            });
        }

        // Address fields are shown only when the sheet is fully expanded and hidden when
        // collapsed; intermediate states leave their visibility unchanged.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ll_enter_address.setVisibility(View.VISIBLE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ll_enter_address.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        // A tap on a sheet that is not expanded only expands it; a tap while expanded builds the
        // request from the form fields, the geocoded text in txt_address and new_latlng, with an
        // empty first argument.
        btn_confirm.setOnClickListener((view) -> {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                view.animate().setDuration(200);
                Log.e("###","kdkf");
                callAddAddress(new AddAddressRequest("", edt_officename.getText().toString(), edt_floor.getText().toString(),
                                edt_tower.getText().toString(),txt_address.getText().toString(),edt_landmark.getText().toString(),
                                 "" + new_latlng.latitude, "" + new_latlng.longitude));

            } else {
                Log.e("###","kadkksddkf");
                view.animate().setDuration(200);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });


        // Any exception from opening the search is printed and otherwise ignored, so the tap then
        // has no visible effect.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openGooglePlaceAPiDialoge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




    }

    /**
     * Request code that onActivityResult matches to recognise the autocomplete result.
     */
    private static int PLACE_AUTOCOMPLETE_REQUEST_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check that the result was from the autocomplete widget.
        try {
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    // Get the user's selected place from the Intent.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", ""+place.getAddress());
                    Log.d("*#*# getAttributions", ""+place.getAttributions());
                    Log.d("*#*# getname", ""+place.getName());
                    Log.d("*#*# getId", ""+place.getId());
                    Log.d("*#*# geWebsiteURI", ""+place.getWebsiteUri());
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder().target(place.getLatLng()).zoom(16).build();
                    // Only the camera moves here; once the idle listener is installed it geocodes
                    // the new centre and updates new_latlng, just as after a manual drag.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * Starts the full-screen place autocomplete, asking only for name and coordinates; the chosen
     * place arrives in onActivityResult under PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    private void openGooglePlaceAPiDialoge() throws Exception {
        // Places is initialised only if it is not already, using the key from Config.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME,
                Place.Field.LAT_LNG);
        // Start the autocomplete intent.
        Intent intent;
        // When the app config restricts searching by country, results are limited to the session's
        // country code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .setCountry(sessionManager.getCountryCode())
                    .build(this);
        } else
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(this);
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);


    }


    /**
     * Builds the result observer, shows the progress dialog and subscribes the request on the io
     * scheduler with results on the main thread; the returned observer is what callAddAddress adds
     * to the composite so it can be disposed.
     */
    private DisposableSingleObserver<AddressResponse> addAddress(AddAddressRequest request) {
        DisposableSingleObserver<AddressResponse> stringDisposableSingleObserver =
                new DisposableSingleObserver<AddressResponse>() {
                    @Override
                    public void onSuccess(@NonNull AddressResponse response) {
                        try {
                            // Each part is appended only when the one before it is non-empty:
                            // house name A, floor 2, building B and address X give "A 2 B, X"; an
                            // empty floor gives "A B, X"; an empty house name gives an empty text,
                            // because the other parts sit inside its branch.
                            SelectedAddress address = new SelectedAddress("" + response.getData().getId(), Double.parseDouble(response.getData().getLatitude()),
                                    Double.parseDouble(response.getData().getLongitude()),
                                    (response.getData().getHouse_name().isEmpty() ? "" : response.getData().getHouse_name() + " " +
                                            (response.getData().getFloor().isEmpty() ? "" : response.getData().getFloor() + " ") +
                                            (response.getData().getBuilding().isEmpty() ? "" : response.getData().getBuilding() + ", " +
                                                    (response.getData().getAddress().isEmpty() ? "" : response.getData().getAddress()))));
                            setResult(RESULT_OK, new Intent().putExtra("address", address));
                        } catch (Exception e) {

                        }
                        // finish runs whether or not setResult was reached, so a response that
                        // fails to parse closes the screen without setting the address result.
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the error message is toasted and the screen stays open.
                        Toast.makeText(AddAddressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                };

        onChanged(Status.FETCHING);
        // The call carries the session's access token and language alongside the request.
        Single<AddressResponse> observable = networkService.doCallForAddAddress(request, sessionManager.getAccessToken(), sessionManager.getLanguage());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(stringDisposableSingleObserver);

        return stringDisposableSingleObserver;
    }

    public void callAddAddress(AddAddressRequest request) {
        // The request's house name, address and building must all be non-empty, while floor, tower
        // and landmark may be empty; if any of the three is empty, the required-field toast is
        // shown and nothing is sent.
        if (!request.getHouse_name().equals("") && !request.getAddress().equals("") && !request.getBuilding().equals(""))  {
            compositeDisposablel.add(addAddress(request));
        } else {
            Toast.makeText(this, getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only FETCHING and COMPLETED change the dialog; any other status leaves it as it is.
     */
    public void onChanged(Status status) {
        if (status == Status.FETCHING) {
            progressDialog.show();
        } else if (status == Status.COMPLETED) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reverse-geocodes a point to its first address line and writes it to txt_address on the main
     * thread; on error the message is logged and the text keeps its previous value.
     */
    public void getAddress(final double latitude, final double longitude, Geocoder geocoder) {
        compositeDisposablel.add(Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                try {
                    // Geocoder does blocking I/O, which is why this runs on the io scheduler. An
                    // empty result list makes get(0) throw, and the error then reaches subscribe,
                    // where it is logged.
                    List<Address> addresses = geocoder.getFromLocation(
                            latitude,
                            longitude, 1);
                    String address = addresses.get(0).getAddressLine(0);
                    emitter.onSuccess(address);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((address) -> {

                    txt_address.setText(address);


                }, (throwable) -> Log.e("getAddress", "" + throwable.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes pending geocoding and save calls so their callbacks no longer run after
        // destruction, while the composite itself stays usable.
        compositeDisposablel.clear();
    }


}
