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

/**
 * Picks the place at the LATITUDE/LONGITUDE extras: looks up its address and, on done, hands back
 * ADDRESS_NAME, LATITUDE and LONGITUDE (as text) with RESULT_OK.
 */
public class NewPlacePickerActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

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
        SessionManager sessionManager = new SessionManager(this);
        new ApiManagerNew(this, this)._getgoogleAPI("GOOGLE_PLACE_PICKER", "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                + latitude + "," + longitude + "&key=" + sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey());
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
