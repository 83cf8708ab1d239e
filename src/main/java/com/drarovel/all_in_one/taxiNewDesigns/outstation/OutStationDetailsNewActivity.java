/*
 * Shows the outstation packages for a chosen trip and starts checkout for the one the user picks.
 * onCreate reads the pickup, drop, date and type extras, parses the SCRIPT extra into
 * ModelOutStationDetails and fills either the round-trip list or the one-way list with holders. An
 * empty list shows a message dialog that closes the screen. Holders report a choice through
 * onHolderSendData or onHolderSendRoundData, which set the shared position, description and
 * SELECTED_TYPE fields. The Continue button then posts a checkout request through ApiManagerNew,
 * whose callbacks drive the progress dialog and, on success, open OutStationReviewActivity with
 * the response.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderOutStationPackage;
import com.drarovel.all_in_one.taxi.holders.HolderOutStationRoundPackage;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ApiManagerNew.APIFETCHER so the manager created in onCreate can report request state
 * and results back here, keyed by the apiFor tag passed to _post.
 */
public class OutStationDetailsNewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Set to the current instance in onCreate and used as the Toast context in onFetchResultZero.
     */
    public static Activity activity;

    PlaceHolderView placeHolderSingle, placeHolderRound;

    ProgressDialog progressDialog;
    private ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    TextView tvPickDate, tvPickTime, tvDropDate, tvDropTime,tv_destCity,tv_PickUpCity;
    LinearLayout llDropOn;
    String SCRIPT = "";
    /**
     * Request parameters shared by both checkout builders; each builder clears the map first, so
     * keys from the other trip type are not sent.
     */
    private HashMap<String, String> data = new HashMap<>();

    /**
     * SELECTED_TYPE starts from the intent ("1" for a round trip, any other value for one-way) and
     * is overwritten by the holder callbacks.
     */
    String SELECTED_TYPE = "",PICK_LATITUDE,PICK_LONGITUDE,DROP_LATITUDE,DROP_LONGITUDE;
    String SEND_LEAVE_ON = "", SEND_LEAVE_ON_TIME = "", SEND_RETURN_BY = "", SEND_RETURN_BY_TIME = "";
    String PICK_LOCATION="",DROP_LOCATION="";

    ModelOutStationDetails modelOutStationDetails;
    String veehicleDescription;
    /**
     * Index into whichever list SELECTED_TYPE names; it stays 0 until a holder reports a choice,
     * so pressing Continue without a tap books the first package.
     */
    int position = 0;
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station_details_new);
        // Binding must happen before the text views below are used, because the ViewBinder is what
        // fills these fields.
        ButterKnife.bind(this);
        activity = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        apiManagerNew = new ApiManagerNew(this, getApplicationContext());
        sessionManager = new SessionManager(this);


        PICK_LOCATION=getIntent().getStringExtra("PICK_LOCATION");
        PICK_LATITUDE=getIntent().getStringExtra("PICK_LAT");
        PICK_LONGITUDE=getIntent().getStringExtra("PICK_LNG");


        DROP_LOCATION=getIntent().getStringExtra("DROP_LOCATION");
        DROP_LATITUDE=getIntent().getStringExtra("DROP_LAT");
        DROP_LONGITUDE=getIntent().getStringExtra("DROP_LNG");




        SEND_LEAVE_ON = getIntent().getStringExtra("SEND_LEAVE_ON");
        SEND_LEAVE_ON_TIME = getIntent().getStringExtra("SEND_LEAVE_ON_TIME");
        SEND_RETURN_BY = getIntent().getStringExtra("SEND_RETURN_BY");
        SEND_RETURN_BY_TIME = getIntent().getStringExtra("SEND_RETURN_BY_TIME");


        SELECTED_TYPE = getIntent().getStringExtra("SELECTED_TYPE");
        SCRIPT = getIntent().getExtras().getString("SCRIPT");
        // SCRIPT holds the JSON text of the package lists; every list and message used below comes
        // from this parsed model.
        modelOutStationDetails = SingletonGson.getInstance().fromJson("" + SCRIPT, ModelOutStationDetails.class);


        tvPickDate.setText(getIntent().getStringExtra("LEAVE_DATE"));
        tvPickTime.setText(getIntent().getStringExtra("LEAVE_TIME"));
        tvDropDate.setText(getIntent().getStringExtra("RETURN_DATE"));
        tvDropTime.setText(getIntent().getStringExtra("RETURN_TIME"));

        tv_PickUpCity.setText(modelOutStationDetails.getData().getPickup_city());
        tv_destCity.setText(modelOutStationDetails.getData().getDestination_city());
        // Round trip: only the round list and the return-date row are shown.
        if (SELECTED_TYPE.equals("1")) {
            placeHolderSingle.setVisibility(View.GONE);
            placeHolderRound.setVisibility(View.VISIBLE);
            llDropOn.setVisibility(View.VISIBLE);
            placeHolderRound.getViewAdapter().notifyDataSetChanged();
            if(modelOutStationDetails.getData().getRound().size()>0) {
                placeHolderRound.refresh();
                // The first round package's description is the default sent to the review screen
                // until a holder reports another one.
                veehicleDescription = modelOutStationDetails.getData().getRound().get(0).getVechile_description();
                for (int i = 0; i < modelOutStationDetails.getData().getRound().size(); i++) {
                    placeHolderRound.addView(new HolderOutStationRoundPackage(placeHolderRound, OutStationDetailsNewActivity.this,
                            getApplicationContext(), modelOutStationDetails.getData().getRound().get(i)));
                }
            }else {

                // With no round packages there is nothing to book, so the server's message is
                // shown in a dialog that finishes the activity.
                showOutStationMessage("" +modelOutStationDetails.getMessage());
            }


        } else {
            llDropOn.setVisibility(View.GONE);
            placeHolderSingle.setVisibility(View.VISIBLE);
            placeHolderRound.setVisibility(View.GONE);
            placeHolderSingle.getViewAdapter().notifyDataSetChanged();

            if(modelOutStationDetails.getData().getSingle().size()>0) {



                placeHolderSingle.refresh();
                // Existing holders are removed before adding, so the list ends with one holder per
                // single package.
                placeHolderSingle.removeAllViews();
                // The description is taken from the round list even in the one-way branch, when
                // the round list has an entry.
                if (modelOutStationDetails.getData().getRound().size() > 0) {
                    veehicleDescription = modelOutStationDetails.getData().getRound().get(0).getVechile_description();
                }
                for (int i = 0; i < modelOutStationDetails.getData().getSingle().size(); i++) {
                    placeHolderSingle.addView(new HolderOutStationPackage(placeHolderSingle, OutStationDetailsNewActivity.this,
                            getApplicationContext(), modelOutStationDetails.getData().getSingle().get(i)));
                }
            }else {
                showOutStationMessage(""+modelOutStationDetails.getMessage());
            }
        }


        findViewById(R.id.cardViewBack).setOnClickListener(view -> finish());
        // The branch follows SELECTED_TYPE as last set, either by the intent or by a holder
        // callback, and position must index that same list.
        findViewById(R.id.llContinue).setOnClickListener(view -> {

            if (SELECTED_TYPE.equals("1")) {

                callAPiForRoundWay();
            } else {

                callAPiForOneWay();

            }
        });
    }

    /**
     * Builds the round-trip checkout request from the package at position plus the pickup, leave
     * and return fields, then posts it with the CHECK_OUT_RIDE_NOW tag that the callbacks below
     * match on.
     */
    private void callAPiForRoundWay() {
        data.clear();
        data.put("service_type", "" + modelOutStationDetails.getData().getRound().get(position).getService_type_id());
        data.put("vehicle_type", "" + modelOutStationDetails.getData().getRound().get(position).getVehicle_type_id());
        data.put("area", "" + modelOutStationDetails.getData().getRound().get(position).getCountry_area_id());
        data.put("pick_up_location", "" + PICK_LOCATION);
        data.put("return_date", "" + SEND_RETURN_BY);
        data.put("return_time", "" + SEND_RETURN_BY_TIME);
        data.put("later_date", "" + SEND_LEAVE_ON);
        data.put("later_time", "" + SEND_LEAVE_ON_TIME);
        data.put("pickup_latitude", "" + PICK_LATITUDE);
        data.put("pickup_longitude", "" + PICK_LONGITUDE);

        // The drop list is a JSON array with one stop; "" + jsonArray sends its JSON text, an
        // array holding one object with stop, the drop coordinates, drop_location and status, so
        // total_drop_location is then 1.
        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("stop", "1");
            jsonObject1.put("drop_latitude", "" + DROP_LATITUDE);
            jsonObject1.put("drop_longitude", "" + DROP_LONGITUDE);
            jsonObject1.put("drop_location", DROP_LOCATION);
            jsonObject1.put("status", "1");
            jsonArray.put(jsonObject1);
        } catch (Exception e) {

        }
        data.put("service_package_id", "");
        data.put("drop_location", "" + jsonArray);
        data.put("segment_id", "" + "1");
        data.put("total_drop_location", "" + jsonArray.length());
        data.put("booking_type", "" + "2");


        // Errors thrown while starting the request are only printed; results come back through the
        // APIFETCHER callbacks.
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "https://backend.example/multi-service-v2/public/api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the one-way checkout request; unlike the round trip, it sends no return fields.
     */
    private void callAPiForOneWay() {
        // Clearing first drops return_date and return_time if the round-trip builder filled the
        // map earlier.
        data.clear();
        data.put("service_type", "" + modelOutStationDetails.getData().getSingle().get(position).getService_type_id());
        data.put("vehicle_type", "" + modelOutStationDetails.getData().getSingle().get(position).getVehicle_type_id());
        data.put("area", "" + modelOutStationDetails.getData().getSingle().get(position).getCountry_area_id());
        data.put("pick_up_location", "" + PICK_LOCATION);
        data.put("later_date", "" + SEND_LEAVE_ON);
        data.put("later_time", "" + SEND_LEAVE_ON_TIME);
        data.put("pickup_latitude", "" + PICK_LATITUDE);
        data.put("pickup_longitude", "" + PICK_LONGITUDE);


        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("stop", "1");
            jsonObject1.put("drop_latitude", "" + DROP_LATITUDE);
            jsonObject1.put("drop_longitude", "" + DROP_LONGITUDE);
            jsonObject1.put("drop_location", DROP_LOCATION);
            jsonObject1.put("status", "1");
            jsonArray.put(jsonObject1);
        } catch (Exception e) {

        }
        // segment_id and booking_type are fixed at "1" and "2" for both trip types.
        data.put("segment_id", "" + "1");
        data.put("drop_location", "" + jsonArray);
        data.put("total_drop_location", "" + jsonArray.length());
        data.put("booking_type", "" + "2");



        if (String.valueOf(modelOutStationDetails.getData().getSingle().get(position).getPackage_id()) == null) {
            data.put("service_package_id", "");
        } else {
            data.put("service_package_id", "" + modelOutStationDetails.getData().getSingle().get(position).getPackage_id());
        }
        data.put("segment_id", "" + "1");


        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "https://backend.example/multi-service-v2/public/api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows message in a centred, transparent, cancelable dialog. Cancelling it and pressing Okay
     * both finish the activity, because the screen has no packages to offer when onCreate calls
     * this.
     */
    public void showOutStationMessage(String message) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> finish());
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_outstation_message);

        TextView textView = dialog.findViewById(R.id.tvMessage);
        textView.setText(message);
        // cancel() also fires the cancel listener above, which calls finish() as well.
        dialog.findViewById(R.id.btnOkay).setOnClickListener(v -> {
            dialog.cancel();
            finish();
        });
        dialog.show();
    }

    /**
     * Callback from a one-way package holder: records the chosen index and description and sets
     * SELECTED_TYPE to "2", so Continue takes the one-way path.
     */
    public void onHolderSendData(String packageName, int positionn, int amount, ModelOutStationDetails.DataBean.SingleBean singleBean) {
        this.veehicleDescription = packageName;
        this.position = positionn;
        SELECTED_TYPE = "2";
    }

    /**
     * Round-trip counterpart: sets SELECTED_TYPE to "1", so Continue builds the round-trip request
     * with this index.
     */
    public void onHolderSendRoundData(String packageName, int positionn, int amount, ModelOutStationDetails.DataBean.RoundBean singleBean) {
        this.veehicleDescription = packageName;
        this.position = positionn;

        SELECTED_TYPE = "1";
    }


    //---------APi Call Back------//
    @Override
    public void onAPIRunningState(int state, String apiFor) {
        // Only the checkout tag is handled; state 0 means the request started and shows the
        // progress dialog, and any other state hides it.
        switch (apiFor) {
            case "CHECK_OUT_RIDE_NOW":
                if (state == 0) {
                    progressDialog.show();
                } else {
                    progressDialog.hide();
                }
                break;
        }


    }



    @Override
    public void onFetchComplete(Object script, String apiFor) {
        try {
            switch (apiFor) {
                case "CHECK_OUT_RIDE_NOW":
                    // jsonArray is reset, and the response goes on as text through "" + script,
                    // together with the description of the chosen package.
                    jsonArray=null;
                    startActivity(new Intent(this, OutStationReviewActivity.class).putExtra("Vehicle_description", veehicleDescription).
                            putExtra("SCRIPT", "" + script));
                    break;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFetchResultZero(String string, String apiFor) {
        // Shows the text the manager passes for this outcome as a short toast, using the static
        // activity set in onCreate.
        Toast.makeText(activity, ""+string, Toast.LENGTH_SHORT).show();
    }


}
