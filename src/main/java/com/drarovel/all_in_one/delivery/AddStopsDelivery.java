/*
 * Lets the user build a list of drop stops and return it to the calling screen as JSON. The pickup
 * and main drop come from intent extras, and stops passed back in as "jsonArray" are restored into
 * the parallel lists arrayList, latLngs and stops and shown as rows in placeHolderView. New stops
 * come from a place picker or a map screen through onActivityResult. Most picks go through a
 * CHECK_DROP_AREA post whose answer reaches onCheckDropLocation before the stop is appended. Done,
 * back and the system back button all confirm first, then serialise the lists into the result.
 */
package com.drarovel.all_in_one.delivery;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own API callback, as the row callback through which HolderDropOffDelivery reports
 * removals, and as the click listener for the done and back views.
 */
public class AddStopsDelivery extends BaseActivity implements ApiManagerNew.APIFETCHER, HolderDropOffDelivery.callback, View.OnClickListener {
    PlaceHolderView placeHolderView;
    LinearLayout drop_fav_image;
    Button btnDone;
    TextView pick_address_txt;
    TextView drop_address_txt;
    LinearLayout bck;
    SessionManager sessionManager;
    LatLng lng = new LatLng(0.0, 0.0);
    JSONObject jsonObject;
    JSONArray jsArray;
    /**
     * 111 is the request code for NewPlacePickerActivity; onActivityResult matches it by the
     * literal value 111, next to the map screen's 112.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int CONFIRM_RIDE_ACTIVITY = 222;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    Double PICK_LATITUDE, PICK_LONGITUDE, DROP_LATITUDE, DROP_LONGITUDE;
    /**
     * arrayList and latLngs are index-aligned. Index 0 holds the main drop, appended first by
     * getIntentsForLocations, and each later index is one added stop.
     */
    ArrayList<String> arrayList;
    ArrayList<LatLng> latLngs;
    /**
     * STOP_ADDRESS and the STOP_DROP coordinates hold the latest pick while the area check is in
     * flight. onCheckDropLocation appends whatever they hold when the answer arrives.
     */
    String PICK_LOCATION, DROP_LOCATION, STOP_ADDRESS = "", SELECTED_AREA_ID, STOP_DROP_LATITUDE, STOP_DROP_LONGITUDE;
    private SamLocationRequestService samLocationRequestService;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    private FusedLocationProviderClient mFusedLocationClient;
    private HashMap<String, String> data1 = new HashMap<>();
    /**
     * stopsInt starts at 1, and stopsInt-1 is the number recorded in stops, so the main drop gets
     * 0 and the first stop added afterwards gets 1.
     */
    int poistion = 0, totalDestinations = 0, stopsInt = 1;
    public static int stopCount;
    String jsonArray, main = "", SELECTED_SERVICE_ID;
    ArrayList<Boolean> select_add;
    ArrayList<String> address = new ArrayList<>();
    ArrayList<Integer> stops = new ArrayList<>();
    int position_click = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stops_delivery);
        initialization();
    }

    private void initialization() {
        // Binding must come first: the generated binder fills placeHolderView, the address views
        // and the buttons that the steps below use.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this, this);
        samLocationRequestService = new SamLocationRequestService(this, false);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The lists must exist before getIntentsForLocations runs, because it appends the main
        // drop to them.
        initializeListsForMultipleLocations();
        DrarovelLog.logE("Stops",""+arrayList.size());
        // The four coordinate extras must be present and numeric. They are parsed here, outside
        // the try block below, which only catches JSONException.
        getIntentsForLocations();
        try {
            main = getIntent().getStringExtra("MAIN");
            SELECTED_AREA_ID = getIntent().getStringExtra("SELECTED_AREA_ID");
            SELECTED_SERVICE_ID = getIntent().getStringExtra("SELECTED_SERVICE_ID");
            if (getIntent().getStringExtra("jsonArray") != null) {
                jsonArray = getIntent().getStringExtra("jsonArray");
            }
            // With no stops passed (the first open) there is nothing to restore.
            if (jsonArray != null && jsonArray.length() > 1) {
                // Each restored entry carries the keys written by ShowAlertDialog. Entry 0 is the
                // main drop, already in the lists from the intent, so only later entries become
                // rows, while every entry still advances the counters.
                jsArray = new JSONArray(jsonArray);
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject jsonObject = jsArray.getJSONObject(i);
                    Double dropLatitude = Double.valueOf(jsonObject.getString("drop_latitude"));
                    Double dropLongitude = Double.valueOf(jsonObject.getString("drop_longitude"));
                    String dropLocation = jsonObject.getString("drop_location");
                    if (i != 0) {
                        arrayList.add(dropLocation);
                        LatLng lng = new LatLng(dropLatitude, dropLongitude);
                        latLngs.add(lng);
                        placeHolderView.addView(new HolderDropOffDelivery(AddStopsDelivery.this, placeHolderView, "" + dropLocation, this, this));

                    }
                    totalDestinations++;
                    stopsInt++;
                    stops.add(stopsInt - 1);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        drop_fav_image.setOnClickListener(view -> {
            // check the limit for add location
            if (arrayList.size() != Integer.parseInt(getIntent().getStringExtra("total_destionation")) + 1) {
                startPlacePickerActivity();
            } else {
                // "3" is shown only if reading the extra throws; otherwise the extra's own text is
                // used.
                String size = "3";
                try {
                    size = getIntent().getStringExtra("total_destionation");
                } catch (Exception e) {
                }
                showAlertDialog(getResources().getString(R.string.add_stops_message) + " " + size + " " + getResources().getString(R.string.stops));
            }

        });
        btnDone.setOnClickListener(this);
        bck.setOnClickListener(this);
    }

    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddStopsDelivery.this);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(
                getResources().getString(R.string.ok),
                (dialog, id) -> dialog.cancel());
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Reads the pickup and main drop from the intent and shows both addresses. It then puts the
     * main drop at index 0 of the lists with stop number 0.
     */
    private void getIntentsForLocations() {
        PICK_LATITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LATITUDE"));
        PICK_LONGITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LONGITUDE"));
        DROP_LATITUDE = Double.valueOf(getIntent().getStringExtra("DROP_LATITUDE"));
        DROP_LONGITUDE = Double.valueOf(getIntent().getStringExtra("DROP_LONGITUDE"));
        PICK_LOCATION = getIntent().getStringExtra("PICK_LOCATION");
        DROP_LOCATION = getIntent().getStringExtra("DROP_LOCATION");
        pick_address_txt.setText("" + PICK_LOCATION);
        drop_address_txt.setText("" + DROP_LOCATION);

        LatLng lng = new LatLng(DROP_LATITUDE, DROP_LONGITUDE);
        arrayList.add(DROP_LOCATION);
        latLngs.add(lng);

        stops.add(stopsInt - 1);
    }

    private void initializeListsForMultipleLocations() {
        arrayList = new ArrayList<>();
        latLngs = new ArrayList<>();
    }

    private void startPlacePickerActivity() {
        // If the permission is missing, checkPermission requests it, shows a toast and returns
        // false, so nothing opens on this tap.
        if (checkPermission()) {
            onLocationPermissionGranted();
        }
    }

    private boolean checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            Toast.makeText(this, "Please give location permission", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void onLocationPermissionGranted() {
        // Checked again because the last-location lookup below needs the permission.
        if (!checkPermission()) {
            return;
        }

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // main comes from the "MAIN" extra and must be non-null here. DELIVERY opens the
                // map screen under request 112 without using the location. Other services open
                // NewPlacePickerActivity with the coordinates as text extras. If the last location
                // is null, a fresh fix from SamLocationRequestService is used instead.
                if (main.equals("DELIVERY")) {
                    Intent i = new Intent(AddStopsDelivery.this, DropLoacationActivity.class).putExtra("from", "pickup");
                    startActivityForResult(i, 112);
                } else {
                    if (location != null) {
                        Intent i = new Intent(AddStopsDelivery.this, NewPlacePickerActivity.class)
                                .putExtra("LATITUDE", "" + location.getLatitude())
                                .putExtra("LONGITUDE", "" + location.getLongitude());
                        startActivityForResult(i, PLACE_PICKER_ACTIVITY);
                    } else {
                        samLocationRequestService.executeService(new SamLocationRequestService.SamLocationListener() {
                            @Override
                            public void onLocationUpdate(Location location) {
                                Intent i = new Intent(AddStopsDelivery.this, NewPlacePickerActivity.class)
                                        .putExtra("LATITUDE", "" + location.getLatitude())
                                        .putExtra("LONGITUDE", "" + location.getLongitude());
                                startActivityForResult(i, PLACE_PICKER_ACTIVITY);
                            }
                        });

                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception here is caught by the empty handler and the pick is dropped, for example
        // when data is null because the picker returned without a result.
        try {
            switch (requestCode) {

                case 111:
                    // An empty ADDRESS_NAME means nothing was chosen, so no stop is added and no
                    // request is sent.
                    if (!data.getExtras().getString("ADDRESS_NAME").equals("")) {
                        STOP_ADDRESS = data.getExtras().getString("ADDRESS_NAME");
                        STOP_DROP_LATITUDE = data.getExtras().getString("LATITUDE");
                        STOP_DROP_LONGITUDE = data.getExtras().getString("LONGITUDE");
                        // A DELIVERY pick from this picker is added at once (one from the map
                        // screen, under 112, is checked); other services first ask the server
                        // whether the point is inside the area, and onCheckDropLocation adds the
                        // stop only if it is.
                        if (main.equals("DELIVERY")) {
                            arrayList.add("" + STOP_ADDRESS);
                            LatLng lng = new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE));
                            latLngs.add(lng);
                            placeHolderView.addView(new HolderDropOffDelivery(AddStopsDelivery.this, placeHolderView, "" + STOP_ADDRESS, this, this));
                            totalDestinations++;
                            stopsInt++;
                            stops.add(stopsInt - 1);

                        } else {
                            // data1 is reused for each request, so it is cleared to drop the keys
                            // from the previous check.
                            data1.clear();
                            data1.put("area_id", "" + SELECTED_AREA_ID);
                            data1.put("latitude", "" + data.getExtras().getString("LATITUDE"));
                            data1.put("longitude", "" + data.getExtras().getString("LONGITUDE"));
                            data1.put("service_type", "" + SELECTED_SERVICE_ID);
                            try {
                                apiManagerNew._post("CHECK_DROP_AREA", "https://api.example/multi-service-v2/public/api/user/check-droplocation/area", data1, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    break;

                case 112:
                    // The stop picked on the map is added once the server finds it inside the
                    // area (onCheckDropLocation).
                    STOP_ADDRESS = data.getStringExtra("pick_point");
                    STOP_DROP_LATITUDE = data.getExtras().getString("lat");
                    STOP_DROP_LONGITUDE = data.getExtras().getString("lng");
                    data1.clear();
                    data1.put("area_id", "" + SELECTED_AREA_ID);
                    data1.put("latitude", "" + STOP_DROP_LATITUDE);
                    data1.put("longitude", "" + STOP_DROP_LONGITUDE);
                    data1.put("service_type", "" + SELECTED_SERVICE_ID);
                    apiManagerNew._post("CHECK_DROP_AREA", "https://api.example/multi-service-v2/public/api/user/check-droplocation/area", data1, sessionManager);
                    break;


            }
        } catch (Exception e) {

        }
    }


    @Override
    public void setPostion(int postion) {
        poistion = postion;
    }

    @Override
    public void setPostionCancel(int postion) {
        // Holder positions run one behind list indexes because the main drop at index 0 has no
        // row: removing row 0 removes list entry 1.
        totalDestinations--;
        arrayList.remove(postion + 1);
        latLngs.remove(postion + 1);
        placeHolderView.removeView(postion);
        placeHolderView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Done and back both open the same confirm dialog, so the list is returned only after OK
        // is pressed.
        switch (v.getId()) {
            case R.id.btnDone:
                ShowAlertDialog(1);
                break;
            case R.id.bck:
                ShowAlertDialog(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ShowAlertDialog(1);
    }

    /**
     * Only the value 1 makes OK build and return the result; the other branch of the dialog just
     * dismisses it.
     */
    public void ShowAlertDialog(final int i) {
        android.app.AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new android.app.AlertDialog.Builder(this);
        }
        builder.setMessage(R.string.are_you_sure_you_want_to_make_changes)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (i == 1) {
                            // Rebuilt from scratch on each confirm so that the result mirrors the
                            // current lists.
                            jsArray = null;
                            jsArray = new JSONArray();
                            for (int j = 0; j < arrayList.size(); j++) {
                                try {
                                    jsonObject = new JSONObject();
                                    // LatLng.toString gives text such as "lat/lng: (12.5,77.1)".
                                    // Stripping the brackets and the prefix and splitting on the
                                    // comma yields the strings "12.5" and "77.1".
                                    String value = latLngs.get(j).toString();
                                    value = value.replace(")", "");
                                    value = value.replace("(", "");
                                    value = value.replace("lat/lng:", "");
                                    value = value.trim();
                                    String latLngValue[] = value.split(",");
                                    // Each address is paired with the stop number at the same
                                    // index. If an entry throws, it is logged and left out while
                                    // the other entries are still written.
                                    jsonObject.put("stop", stops.get(j));
                                    jsonObject.put("drop_latitude", latLngValue[0]);
                                    jsonObject.put("drop_longitude", latLngValue[1]);
                                    jsonObject.put("drop_location", arrayList.get(j));
                                    jsonObject.put("status", "1");
                                    jsArray.put(jsonObject);
                                } catch (Exception e) {
                                    Log.e("Exception", "" + e);
                                }
                            }
                            // The array text goes back under "jsonArray", the same key that
                            // initialization reads to restore stops when the screen is opened
                            // again.
                            Intent intent = new Intent();
                            intent.putExtra("jsonArray", jsArray.toString());
                            setResult(RESULT_OK, intent);
                            dialog.dismiss();
                            finish();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // State 0 marks a request starting; any other state hides the dialog.
        if (state == 0) {
            progressDialog.show();

        } else {
            progressDialog.hide();

        }
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        try {
            switch (tag) {
                // Only CHECK_DROP_AREA is handled. Exceptions while handling the reply are
                // swallowed, so a reply that cannot be read adds no stop.
                case "CHECK_DROP_AREA":
                    onCheckDropLocation(data);
                    break;
            }
        } catch (Exception e) {

        }
    }

    private void onCheckDropLocation(Object data) {
        // A result of "1" means the point is inside the area; any other value leaves the lists
        // unchanged. The stop's address and coordinates come from the fields set in
        // onActivityResult.
        if (SingletonGson.getInstance().fromJson("" + data, ModelResultCheck.class).result.equals("1")) {
            arrayList.add("" + STOP_ADDRESS);
            LatLng lng = new LatLng(Double.parseDouble("" + STOP_DROP_LATITUDE), Double.parseDouble("" + STOP_DROP_LONGITUDE));
            latLngs.add(lng);
            placeHolderView.addView(new HolderDropOffDelivery(AddStopsDelivery.this, placeHolderView, "" + STOP_ADDRESS, this, this));
            totalDestinations++;
            stopsInt++;
            stops.add(stopsInt - 1);

        }

    }

    @Override
    public void onFetchResultZero(String tag, String message) {
        // The toast shows the request tag, not the message.
        Toast.makeText(this, "" + tag, Toast.LENGTH_SHORT).show();

    }
}
