package com.drarovel.all_in_one.multiService.ui.placepicker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Picks a place on the map, which opens at the LATITUDE/LONGITUDE extras: the map's centre is the
 * place, its address is looked up each time the map settles and, on done, ADDRESS_NAME, LATITUDE
 * and LONGITUDE (as text) are handed back with RESULT_OK.
 */
public class NewPlacePickerActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, OnMapReadyCallback {

    private TextView addressText;
    private String address = "";
    private String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_place_picker);
        addressText = findViewById(R.id.place_address);
        latitude = getIntent().getStringExtra("LATITUDE");
        longitude = getIntent().getStringExtra("LONGITUDE");
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btnDone).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("ADDRESS_NAME", address)
                    .putExtra("LATITUDE", latitude)
                    .putExtra("LONGITUDE", longitude));
            finish();
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnCameraIdleListener(() -> {
            latitude = "" + googleMap.getCameraPosition().target.latitude;
            longitude = "" + googleMap.getCameraPosition().target.longitude;
            SessionManager sessionManager = new SessionManager(this);
            new ApiManagerNew(this, this)._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                    + latitude + "," + longitude + "&key=" + sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey());
        });
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 17.0f));
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        if (state == 0) {
            addressText.setText(R.string.loading);
        }
    }

    @Override
    public void onFetchComplete(Object value, String tag) {
        if (SingletonGson.getInstance().fromJson("" + value, ModelGoogleApiStatus.class).getStatus().equals("OK")) {
            address = SingletonGson.getInstance().fromJson("" + value, ModelGetAddress.class).getResults().get(0).getFormatted_address();
        }
        addressText.setText(address);
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
