/*
 * Books a rental car. The pickup comes from the launching intent, the server returns vehicle types
 * with their packages, the user picks a drop place through Places autocomplete and then a date and
 * a time, and a checkout request is posted. ApiManagerNew reports back through onAPIRunningState,
 * which shows or hides the progress dialog, and onFetchComplete, which receives the raw result;
 * both are keyed by the names RENTAL_DETAILS and CHECK_OUT_RIDE_NOW. onHolderSendRoundData and
 * onHolderSendRoundDataForPackage are public entry points that change the selected vehicle and
 * package; the activity passes itself into each card it creates. Fields carry the state between
 * these steps: jsArray holds the drop stop from onActivityResult until checkout.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sam.placer.PlaceHolderView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentalMainActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    PlaceHolderView placeHolderView;

    PlaceHolderView placeHolderPackage;

    ProgressDialog progressDialog;

    /**
     * Holds the most recently created instance; onFetchResultZero shows its toast through it.
     */
    public static Activity activity;

    private ApiManagerNew apiManagerNew;
    /**
     * callApiForRentalDetails and callCheckOutAPI both clear and refill this one map before
     * posting, so it only ever holds the parameters of the latest request.
     */
    private HashMap<String, String> data = new HashMap<>();
    String PICK_LOCATION;
    Double PICK_LATITUDE = 0.0;
    Double PICK_LONGITUDE = 0.0;
    Double DROP_LATITUDE = 0.0;
    Double DROP_LONGITUDE;
    /**
     * An empty DROP_LOCATION is how the View cabs handler tells that no drop place has been chosen
     * yet.
     */
    String DROP_LOCATION = "";
    /**
     * Stays null until a place is picked; after that it holds a single stop object.
     */
    JSONArray jsArray;
    JSONObject jsonObject;
    private FusedLocationProviderClient mFusedLocationClient;
    SessionManager sessionManager;
    String area_id = "";
    TextView pick_up_location_txt;
    TextView destination_txt;
    /**
     * Ids of the chosen vehicle and package, kept as strings. The first entry of the
     * RENTAL_DETAILS response sets them, and the holder callbacks replace them.
     */
    String SELECTED_VEHICLE_ID = "";
    String SELECTED_RENTAL_PACKAGE = "";
    /**
     * onDateSet fills LATERDATE as yyyy/MM/dd and onTimeSet fills LATERTIME as HH:mm; both are
     * sent as later_date and later_time at checkout.
     */
    String LATERDATE = "";
    String LATERTIME = "";
    /**
     * onActivityResult checks for this same request code to recognise the autocomplete result.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;

    LinearLayout llDropLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_main);
        ButterKnife.bind(this);
        activity = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, getApplicationContext());
        // If PICK_LAT or PICK_LNG is missing, Double.valueOf(null) throws NullPointerException.
        // The catch swallows it, so the coordinates stay 0.0 and the pickup text is not set, while
        // area_id and PICK_LOCATION keep whatever was already read.
        try {
            area_id = getIntent().getStringExtra("AREA_ID");
            PICK_LOCATION = getIntent().getStringExtra("PICKUP_ADDRESS");
            PICK_LATITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LAT"));
            PICK_LONGITUDE = Double.valueOf(getIntent().getStringExtra("PICK_LNG"));
            pick_up_location_txt.setText("" + PICK_LOCATION);

        } catch (Exception e) {

        }
        // Runs after the extras are read so that the area and pickup coordinates go into the
        // request.
        callApiForRentalDetails();

        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.llbtnViewCabsBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the booking chain: drop place check, then the date picker, whose onDateSet opens
        // the time picker, whose onTimeSet posts the checkout.
        findViewById(R.id.llbtnViewCabs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DROP_LOCATION.equals("")) {
                    Toast.makeText(RentalMainActivity.this, getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                } else {

                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dpd = DatePickerDialog.newInstance(
                            RentalMainActivity.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    dpd.setOkText("" + getResources().getString(R.string.ok));
                    dpd.setCancelText("" + getResources().getString(R.string.cancel));
                    // Using today as the minimum stops past dates from being picked.
                    dpd.setMinDate(calendar);
                    dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
                    dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {

                        }
                    });
                    dpd.show(getFragmentManager(), "Date Picker Dialog");


                }
            }
        });

        llDropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openGooglePlaceAPiDialoge();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void callApiForRentalDetails() {
        try {
            data.clear();
            data.put("area_id", "" + area_id);
            data.put("latitude", "" + PICK_LATITUDE);
            data.put("longitude", "" + PICK_LONGITUDE);
            // At the call in onCreate jsArray is still null, so string concatenation sends the
            // text null for this parameter.
            data.put("drop_location", "" + jsArray);
            data.put("service_type", "2");
            data.put("segment_id", "1");
            data.put("ride_type", "1");
            // The response comes back in onFetchComplete under the name RENTAL_DETAILS.
            apiManagerNew._post("RENTAL_DETAILS", "https://api.services.example/multi-service-v2/public/api/user/rental-cars", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();


        }
    }


    /**
     * Initialises Places only on first use, with the key from Config. It then requests name,
     * coordinates, address and address components, and restricts results to the session's country
     * code when the app config flag is set. The chosen place arrives in onActivityResult.
     */
    private void openGooglePlaceAPiDialoge() throws Exception {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }
        List<Place.Field> fieldList
                = Arrays.asList(
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS
        );
        Intent place;
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            place = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fieldList
            ).setCountry(sessionManager.getCountryCode())
                    .build(RentalMainActivity.this);
        } else {
            place = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fieldList
            ).build(RentalMainActivity.this);
        }

        startActivityForResult(place, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }


    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    Place details = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", details.getAddress() + "");
                    Log.d("*#*# getAttributions", details.getAttributions() + "");
                    Log.d("*#*# getname", details.getName() + "");
                    Log.d("*#*# getId", details.getId() + "");
                    Log.d("*#*# geWebsiteURI", details.getWebsiteUri() + "");
                    // The drop text is name and address joined by a space, and it is shown in
                    // destination_txt.
                    DROP_LOCATION = details.getName() + " " + details.getAddress();
                    DROP_LATITUDE = details.getLatLng().latitude;
                    DROP_LONGITUDE = details.getLatLng().longitude;
                    destination_txt.setText("" + DROP_LOCATION);
                    // Building a new array means a second choice replaces the earlier stop instead
                    // of adding another. For example, a pick at latitude 12.5 yields one object
                    // with stop "0", drop_latitude "12.5" and status "1".
                    jsArray = null;
                    jsArray = new JSONArray();
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("stop", "0");
                        jsonObject.put("drop_latitude", "" + DROP_LATITUDE);
                        jsonObject.put("drop_longitude", "" + DROP_LONGITUDE);
                        jsonObject.put("drop_location", "" + DROP_LOCATION);
                        jsonObject.put("status", "1");
                        jsArray.put(jsonObject);
                    } catch (Exception e) {
                        Log.e("Exception", "" + e);
                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            }catch (Exception e){

            }
        }

    }

    @Override
    public void onAPIRunningState(int enentLoggingState, String API_Name) {
        try {
            switch (API_Name) {
                case "RENTAL_DETAILS":
                    // State 0 marks a request as started and shows the dialog; any other value
                    // dismisses it. Both request names are handled the same way.
                    if (enentLoggingState == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                case "CHECK_OUT_RIDE_NOW":
                    if (enentLoggingState == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchComplete(final Object result, String API_Name) {
        try {
            switch (API_Name) {
                case "CHECK_OUT_RIDE_NOW":
                    // Passes the raw checkout response as a string in the SCRIPT extra to
                    // RentalCheckoutActivity.
                    startActivity(new Intent(RentalMainActivity.this, RentalCheckoutActivity.class).putExtra("SCRIPT", "" + result));
                    break;
                case "RENTAL_DETAILS":

                    ModleRentalDetails modle = SingletonGson.getInstance().fromJson("" + result, ModleRentalDetails.class);
                    placeHolderView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    // Resets both stored rental selection indexes to 0 to match the preselection
                    // below.
                    sessionManager.setServiceTypeForRental(0);
                    sessionManager.setServiceTypeForRentalPackage(0);

                    // Preselects the first vehicle and its first package so that a checkout has
                    // ids even without a tap. If data or its package list is empty, get(0) throws,
                    // the catch discards the exception, and no cards are added.
                    SELECTED_VEHICLE_ID = ""+modle.getData().get(0).getVehicle_type_id();
                    SELECTED_RENTAL_PACKAGE = ""+modle.getData().get(0).getArr_package().get(0).getId();
                    for (int i = 0; i < modle.getData().size(); i++) {
                        placeHolderView.addView(new RentalCartYpes(RentalMainActivity.this, placeHolderView, RentalMainActivity.this, modle.getData().get(i)));
                    }
                    // Only the first vehicle's packages are listed at first; onHolderSendRoundData
                    // swaps them when another vehicle is chosen.
                    for (int m = 0; m < modle.getData().get(0).getArr_package().size(); m++) {
                        placeHolderPackage.addView(new RentalCartYpesForPackage(RentalMainActivity.this, placeHolderPackage, RentalMainActivity.this, modle.getData().get(0).getArr_package().get(m)));
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String errormessage, String errorcode) {
        try {
            Toast.makeText(activity, errormessage + "", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Empties the package list and refills it with the chosen vehicle's packages.
     * SELECTED_RENTAL_PACKAGE is not touched here, so it keeps the earlier package id until
     * onHolderSendRoundDataForPackage runs.
     */
    public void onHolderSendRoundData(ModleRentalDetails.DataBean dataBean) {
        placeHolderPackage.removeAllViews();
        placeHolderPackage.getAdapter().notifyDataSetChanged();
        placeHolderPackage.refresh();
        SELECTED_VEHICLE_ID = ""+dataBean.getVehicle_type_id();
        for (int i = 0; i < dataBean.getArr_package().size(); i++) {
            placeHolderPackage.addView(new RentalCartYpesForPackage(RentalMainActivity.this, placeHolderPackage, RentalMainActivity.this, dataBean.getArr_package().get(i)));
        }
    }

    public void onHolderSendRoundDataForPackage(ModleRentalDetails.DataBean.ArrPackageBean dataBean) {
        // Records the tapped package's id for service_package_id at checkout.
        SELECTED_RENTAL_PACKAGE = ""+dataBean.getId();
    }

    /**
     * Builds the checkout parameters from the fields filled by the earlier steps; onTimeSet passes
     * booking_type "2".
     */
    private void callCheckOutAPI(String booking_type, String checkout_type) throws Exception {

        data.clear();
        data.put("service_type", "2");
        data.put("vehicle_type", "" + SELECTED_VEHICLE_ID);
        data.put("area", "" + area_id);
        data.put("pick_up_location", "" + PICK_LOCATION);
        data.put("drop_off_location", "" + DROP_LOCATION);
        data.put("later_date", "" + LATERDATE);
        data.put("later_time", "" + LATERTIME);
        data.put("number_of_rider", "1");
        // PICK_LOCATION is null when the PICKUP_ADDRESS extra was absent, and then the pickup
        // coordinates are sent as empty strings.
        if (PICK_LOCATION == null) {
            data.put("pickup_latitude", "");
            data.put("pickup_longitude", "");
        } else {
            data.put("pickup_latitude", "" + PICK_LATITUDE);
            data.put("pickup_longitude", "" + PICK_LONGITUDE);
        }


        data.put("service_package_id", "" + SELECTED_RENTAL_PACKAGE);
        data.put("drop_location", "" + jsArray);
        // After one place has been chosen the array holds one stop, so this sends "1".
        data.put("total_drop_location", "" + jsArray.length());
        data.put("booking_type", "" + booking_type);

        callRideNowApi();

    }

    private void callRideNowApi() {
        // Adds segment_id to the map built by callCheckOutAPI; the response comes back under
        // CHECK_OUT_RIDE_NOW.
        data.put("segment_id", "1");
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "https://api.services.example/multi-service-v2/public/api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces Arabic-Indic digits (U+0660 to U+0669) and Extended Arabic-Indic digits (U+06F0 to
     * U+06F9) with ASCII digits by subtracting the block's offset, and copies all other characters
     * unchanged. For example, U+0663 minus (U+0660 minus '0') gives '3'.
     */
    private static String arabicToDecimal(final String arabic) {
        final StringBuilder result = new StringBuilder(arabic.length());
        for (int i = 0; i < arabic.length(); i++) {
            char c = arabic.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                // arabic numbers
                c -= '\u0660' - '0';
            } else if (c >= '\u06f0' && c <= '\u06f9') {
                // persian numbers
                c -= '\u06f0' - '0';
            }

            result.append(c);
        }
        return result.toString();
    }

    /**
     * Holds the ride-later offset read from the app config in onDateSet.
     */
    int dynamic_time;

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        // monthOfYear is zero-based, like Calendar's month. Month 2 and day 9 therefore format as
        // 03/09 in the yyyy/MM/dd pattern.
        cal.set(year, monthOfYear, dayOfMonth);
        LATERDATE = "" + dateFormat.format(cal.getTime());
        // When the app language is ar, the formatted date goes through arabicToDecimal so the
        // server receives ASCII digits.
        if (sessionManager.getLanguage().equals("ar")) {
            LATERDATE = arabicToDecimal("" + LATERDATE);
        }
        final Calendar calendar = Calendar.getInstance();
        // The configured value is added as seconds to the current time to choose the picker's
        // initial hour and minute. For example, 3600 starts the picker one hour ahead.
        calendar.add(Calendar.SECOND, dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRental_ride_later_hours()));

        TimePickerDialog dpd = TimePickerDialog.newInstance(
                this,
               calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
        );
        Calendar today = Calendar.getInstance();
        // The minimum time applies only when the chosen date is today, and it is the current time
        // rather than the offset time; on later dates any time is allowed.
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == monthOfYear
                && today.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
            Date d1 = Calendar.getInstance().getTime();
            try {
                Timepoint timepoint = new Timepoint(d1.getHours(), d1.getMinutes(), d1.getSeconds());
                Log.e("SECONDS", "" + timepoint);
                dpd.setMinTime(timepoint);
            } catch (Exception e) {
                DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
            }
        }
        dpd.setOkText("" + getResources().getString(R.string.ok));
        dpd.setCancelText("" + getResources().getString(R.string.cancel));
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        dpd.show(getFragmentManager(), "Time Picker Dialog");

    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Pads hour and minute to two digits, so 9 and 5 become 09:05.
        LATERTIME = ((hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay) + ":" + ((minute < 10) ? "0" + minute : "" + minute);
        try {
            // Both branches post the checkout with booking type "2"; the config flag only adds a
            // null check on DROP_LOCATION first.
            if (sessionManager.getAppConfig().getData().getRide_config().getRental().getDrop_location().isRide_later()) {

                if (DROP_LOCATION == null) {
                    Toast.makeText(this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                    } catch (Exception e) {
                        DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                    }
                }
            } else {
                try {
                    callCheckOutAPI("2", "CHECK_OUT_RIDE_LATER");
                } catch (Exception e) {
                    DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                }
            }
        } catch (Exception e) {
            DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
        }
    }
}
