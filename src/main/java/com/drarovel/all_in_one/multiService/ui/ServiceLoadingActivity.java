/*
 * Shows a loading screen and holds the pieces that a multi-service fetch reports into. On creation
 * it sets up the session, an API manager that uses this activity as its callback, and a one-shot
 * request for the last known device location. Results from the manager arrive in onFetchComplete
 * keyed by tag. The MULTI_SERVICE_API response is parsed with the shared Gson instance.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

public class ServiceLoadingActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Stays null until the last-location request succeeds with a non-null fix; anything reading it
     * must allow for null.
     */
    LatLng CURRENT_LOCATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_loading);

        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // getLastLocation can succeed with a null location, for example when no fix is cached, so
        // the listener only stores a value when one exists. Passing the activity scopes the
        // listener to its lifecycle.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    if (location != null) {
                        CURRENT_LOCATION = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                });

    }

    @Override
    public void onAPIRunningState(int LOADING_STATE, String TAG) {

    }

    @Override
    public void onFetchResultZero(String MESSAGE, String Tag) {

    }

    @Override
    public void onFetchComplete(Object response, String Tag) {

        switch (Tag) {

            case "MULTI_SERVICE_API":

                // The response object is turned into text with "" + before parsing, so the manager
                // may hand back any object whose toString is the JSON body.
                ModelMultService modelMultService = SingletonGson.getInstance().fromJson("" + response, ModelMultService.class);


                break;

        }

    }
}
