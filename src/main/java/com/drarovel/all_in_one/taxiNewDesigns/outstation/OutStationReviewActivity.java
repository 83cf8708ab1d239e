/*
 * Shows a review of an outstation trip decoded from the JSON text in the "SCRIPT" extra: pickup,
 * drop, vehicle, fare breakdown and estimated bill. Pressing the cabs button posts the checkout id
 * to the confirm endpoint under the tag "CONFIRM_BOOKING". ApiManagerNew reports back through the
 * three APIFETCHER callbacks. The running-state callback toggles the progress dialog. On
 * completion the server message is shown and this screen closes along with two earlier outstation
 * screens. A zero result only shows the response text. modelCheckOut is set once in onCreate and
 * read again by the click handler.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

public class OutStationReviewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Built as non-cancelable in onCreate and shown or hidden only from onAPIRunningState, so
     * while it is up the user cannot back out of a running confirm.
     */
    ProgressDialog progressDialog;
    private ApiManagerNew apiManagerNew;
    SessionManager sessionManager;

    TextView pick_up_location_txt;
    TextView destination_txt;
    TextView tvVehiclePackage;
    TextView tvDescription;
    TextView tvPrice;
    ImageView iv_car;
    PlaceHolderView placeHolder;
    Button btnViewCabs;


    /**
     * Decoded once in onCreate; the confirm click reads its id, and every field filled in onCreate
     * comes from its data.
     */
    private ModelCheckOut modelCheckOut;
    String vehicleDescription;


    private String  SCRIPT = "";
    String PICKUP_LAT,PICKUP_LNG,DROP_LAT,DROP_LNG;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station_review);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout; before this line all view fields are null.
        ButterKnife.bind(this);



        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Passing this activity as the callback receiver routes every request result into the
        // onAPIRunningState, onFetchComplete and onFetchResultZero methods below.
        apiManagerNew = new ApiManagerNew(this, getApplicationContext());
        sessionManager = new SessionManager(this);


        // The vehicle description comes from its own extra rather than from the checkout JSON, so
        // a caller must supply both.
        vehicleDescription = getIntent().getStringExtra("Vehicle_description");

        // Requires the starting intent to carry extras with a "SCRIPT" string holding checkout
        // JSON; everything filled in below depends on it.
        Bundle b = getIntent().getExtras();
        SCRIPT = b.getString("SCRIPT");
        Gson gson = SingletonGson.getInstance();
        // Prefixing with "" turns a missing string into the text "null", which Gson decodes to a
        // null model, so the getData calls below then throw.
        modelCheckOut = gson.fromJson("" + SCRIPT, ModelCheckOut.class);


        findViewById(R.id.cardViewBack).setOnClickListener(v -> finish());


        // Each tap builds and sends a fresh request; once ApiManagerNew reports loading state 0,
        // the non-cancelable dialog covers the screen until another state arrives.
        btnViewCabs.setOnClickListener(view -> {
            HashMap<String, String> param = new HashMap<>();
            // The checkout id is sent as a string, and the segment id is always the fixed value
            // "1".
            param.put("checkout", "" + modelCheckOut.getData().getId());
            param.put("segment_id", "1");
            try {
                // The tag passed here must equal the case labels in the callbacks below, or the
                // result is ignored; an exception while starting the post is only printed.
                apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", param, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        pick_up_location_txt.setText("" + modelCheckOut.getData().getPickup_location());
        destination_txt.setText("" + modelCheckOut.getData().getDrop_location());


        PICKUP_LAT = modelCheckOut.getData().getPickup_latitude();
        PICKUP_LNG = modelCheckOut.getData().getPickup_longitude();
        DROP_LAT = modelCheckOut.getData().getDrop_latitude();
        DROP_LNG = modelCheckOut.getData().getDrop_longitude();


        tvVehiclePackage.setText(modelCheckOut.getData().getVehicleTypeName());
        tvDescription.setText(vehicleDescription);
        Glide.with(this).load("" + modelCheckOut.getData().getVehicleTypeImage()).into(iv_car);

        // The fare breakdown from the checkout data is rendered as a single HolderShowFareEstimate
        // item inside the placeholder list.
        placeHolder.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));

        tvPrice.setText("" + modelCheckOut.getData().getEstimate_bill());

    }


    /**
     * A loading value of 0 shows the dialog and any other value hides it; other tags are ignored,
     * and any exception is swallowed.
     */
    @Override
    public void onAPIRunningState(int loading, String apiTAg) {


        try {

            switch (apiTAg) {
                case "CONFIRM_BOOKING":
                    if (loading == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.hide();
                    }
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Decodes the response's string form as ModelConfirm and shows its message. It then finishes
     * the screens held in the static OutStationDetailsNewActivity.activity and
     * OutStationMainActivity.activity fields, and finally this one. If the first static is null,
     * the thrown exception skips finishing the second. The inner catch still lets finish() here
     * run, so this screen always closes once the message has been shown.
     */
    @Override
    public void onFetchComplete(Object response, String apiTAg) {


        try {

            switch (apiTAg) {
                case "CONFIRM_BOOKING":

                    Gson gson = SingletonGson.getInstance();
                    ModelConfirm modelConfirm = gson.fromJson("" + response, ModelConfirm.class);
                    Toast.makeText(this, "" + modelConfirm.getMessage(), Toast.LENGTH_SHORT).show();

                    try {
                        OutStationDetailsNewActivity.activity.finish();
                        OutStationMainActivity.activity.finish();
                    } catch (Exception e) {

                    }
                    finish();
                    break;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shows the response text as given, for any request code, and leaves the screen open so the
     * user can press the button again.
     */
    @Override
    public void onFetchResultZero(String response, String reqcode) {

        Toast.makeText(this, "" + response, Toast.LENGTH_SHORT).show();

    }
}
