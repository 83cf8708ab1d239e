/*
 * Collects an outstation cab request. The pickup place arrives through the launching Intent, and
 * the drop place comes from the Places autocomplete overlay. Leave and return times come from a
 * date picker, which opens a time picker once a date is set. SELECTED_DATE is set by the row that
 * opened the date picker, and it tells onDateSet and onTimeSet whether to fill the leave or the
 * return values; each stores a display string plus a yyyy-MM-dd or HH:mm string for the server.
 * The View Cabs button validates these fields and posts them. ApiManagerNew reports progress
 * through onAPIRunningState and the reply through onFetchComplete, which opens
 * OutStationDetailsNewActivity with every trip value.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelOutStationDetails;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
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

public class OutStationMainActivity extends BaseActivity implements
        ApiManagerNew.APIFETCHER,
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {


    /**
     * Holds the most recently created instance; onCreate assigns it.
     */
    public static Activity activity;

    /**
     * Request code passed to startActivityForResult for the autocomplete overlay. onActivityResult
     * reads the drop place only when this code comes back.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;

    TextView pick_up_location_txt,destination_txt;

    private FusedLocationProviderClient mFusedLocationClient;
    SessionManager sessionManager;

    String PICK_LOCATION;
    String DROP_LOCATION;
    /**
     * The latitudes start at 0.0, which the View Cabs check reads as not chosen. DROP_LONGITUDE
     * has no initializer and stays null until onActivityResult sets it together with
     * DROP_LATITUDE.
     */
    Double PICK_LATITUDE=0.0,DROP_LATITUDE=0.0,PICK_LONGITUDE=0.0,DROP_LONGITUDE;
    private ApiManagerNew apiManagerNew;
    /**
     * Reused request body. callOutStaionDetailsApi clears it before each post, so keys from an
     * earlier press do not linger.
     */
    private HashMap<String,String> data=new HashMap<>();
    ProgressDialog progressDialog;

    /**
     * SELECTED_DATE becomes 1 when the pickup-date row opens the picker and 2 when the drop-date
     * row does, and onDateSet and onTimeSet branch on it. It starts at 0, which both callbacks
     * treat like 1.
     */
    int SELECTED_DATE,SELECTED_TIME;
    LinearLayout llDropLocation,llDropOn,llPickUpDate,llPickUpTime,llDropDate,llDropTime;
    /**
     * selected_hour holds the leave hour already converted to the 1–12 clock by onTimeSet, and
     * selected_minutes holds the leave minute. onDateSet uses both to set the return picker's
     * minimum.
     */
    int leavedaycount,selected_hour,selected_minutes,leavemonthcount,next_date_for_am_pm;
    /**
     * Each leave and return value has two forms. The display form is built from the day, a month
     * abbreviation and the year. The SEND_ form is yyyy-MM-dd or 24-hour HH:mm and is sent to the
     * server. Empty strings mean not chosen yet.
     */
    String myformat_am_pm,LEAVE_ON = "",RETURN_BY = "",LEAVE_ON_TIME = "",RETURN_BY_TIME = "",
            SEND_LEAVE_ON = "",SEND_RETURN_BY = "",SEND_LEAVE_ON_TIME = "",SEND_RETURN_BY_TIME = "",area_id = "",services_type = "";
    TextView tv_pickUp_date,tv_pickUp_time,tv_drop_date,tv_drop_time;

    /**
     * leave_calender holds the chosen leave date. leave_timer_Calender starts on the same date,
     * then onTimeSet writes the chosen time into it and moves it back one day. Both stay null
     * until a pickup date is set.
     */
    Calendar leave_calender,leave_timer_Calender;

    RadioGroup radioGroup;
    /**
     * Starts as a round trip. The radio group switches it, and callOutStaionDetailsApi maps it to
     * ROUND or ONEWAY.
     */
    int SELECTED_TYPE=1;//01 round ,02 oneWAy


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_station_main);
        // Fills the view fields through the generated ViewBinder. Every listener set below uses
        // those fields, so this must come first.
        ButterKnife.bind(OutStationMainActivity.this);
        activity=OutStationMainActivity.this;

        // Created once here; onAPIRunningState shows or hides it around the details request.
        progressDialog=new ProgressDialog(OutStationMainActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));


        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(OutStationMainActivity.this);
        sessionManager=new SessionManager(OutStationMainActivity.this);
        apiManagerNew=new ApiManagerNew(OutStationMainActivity.this,getApplicationContext());


        try {


            area_id=getIntent().getStringExtra("AREA_ID");
            PICK_LOCATION=getIntent().getStringExtra("PICKUP_ADDRESS");
            // If PICK_LAT is missing or not numeric, Double.valueOf throws and the catch skips the
            // rest. PICK_LATITUDE then stays 0.0, so View Cabs reports the pickup as required. A
            // bad PICK_LNG likewise leaves the longitude at 0.0 and the pickup label unset.
            PICK_LATITUDE=Double.valueOf(getIntent().getStringExtra("PICK_LAT"));
            PICK_LONGITUDE=Double.valueOf(getIntent().getStringExtra("PICK_LNG"));


            pick_up_location_txt.setText(""+PICK_LOCATION);
        }catch (Exception e){

        }


        findViewById(R.id.cardViewBack).setOnClickListener(v -> {
            finish();
        });

        // Checks run in order: pickup, drop, then times. A one-way trip needs only the leave
        // time. For a round trip SELECTED_DATE reflects the last date picker opened, so after a
        // pickup pick only the leave time is required.
        findViewById(R.id.llbtnViewCabs).setOnClickListener(v -> {

            if(PICK_LATITUDE==0.0)
            {
                Toast.makeText(OutStationMainActivity.this, "PickUp location required", Toast.LENGTH_SHORT).show();

            }
            else if(DROP_LATITUDE==0.0)
            {
                Toast.makeText(OutStationMainActivity.this, "please select drop location", Toast.LENGTH_SHORT).show();
            }
            else if(SELECTED_TYPE==2 || SELECTED_DATE==1)
            {
                // LEAVE_ON_TIME is filled only by onTimeSet. A date chosen with its time dialog
                // cancelled still counts as missing.
                if(LEAVE_ON_TIME.equals(""))
                {
                    Toast.makeText(OutStationMainActivity.this, "please select pickup date and time", Toast.LENGTH_SHORT).show();
                }

                else
                {
                    callOutStaionDetailsApi();

                }
            }
            else
            {
                // Round trip whose last date pick was the drop, so both times must be set.
                // RETURN_BY_TIME is emptied whenever a new leave time is chosen, so re-picking the
                // pickup forces the return to be chosen again.
                if(LEAVE_ON_TIME.equals(""))
                {
                    Toast.makeText(OutStationMainActivity.this, "please select pickup date and time", Toast.LENGTH_SHORT).show();
                }

                else if(RETURN_BY_TIME.equals(""))
                {
                    Toast.makeText(OutStationMainActivity.this, "please select drop date and time", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    callOutStaionDetailsApi();

                }
            }
        });

        llDropLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If building the autocomplete intent throws, the stack trace is printed and
                    // the tap does nothing.
                    openGooglePlaceAPiDialoge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llPickUpDate.setOnClickListener(v -> {
            // Marks the pickup side before the dialog opens, so onDateSet and the time picker it
            // chains to fill the leave values. setMinDate(now) disables days before today.
            SELECTED_DATE=1;
            final Calendar now = Calendar.getInstance();
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(OutStationMainActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOkText(""+getResources().getString(R.string.ok));
            datePickerDialog.setCancelText(""+getResources().getString(R.string.cancel));
            datePickerDialog.setMinDate(now);
            datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            datePickerDialog.show(getFragmentManager(), "Date Picker Dialog");
        });

        llPickUpTime.setOnClickListener(v -> {
            // Only records SELECTED_TIME. The time itself is chosen in the picker that opens after
            // a date.
            SELECTED_TIME=1;

        });

        llDropDate.setOnClickListener(v -> {
            // Marks the return side. The return date gets the same today-or-later limit as the
            // leave date; its minimum is not the leave date.
            SELECTED_DATE=2;

            final Calendar now = Calendar.getInstance();
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(OutStationMainActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOkText(""+getResources().getString(R.string.ok));
            datePickerDialog.setCancelText(""+getResources().getString(R.string.cancel));
            datePickerDialog.setMinDate(now);
            datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            datePickerDialog.show(getFragmentManager(), "Date Picker Dialog");



        });

        llDropTime.setOnClickListener(v -> {
            SELECTED_TIME=2;

        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.d("chk","id"+i);
                // radio0 is the round trip and shows the drop-on section; radio1 is one way and
                // hides it. Other ids leave SELECTED_TYPE unchanged.
                if(i==R.id.radio0)
                {
                    SELECTED_TYPE=1;
                    llDropOn.setVisibility(View.VISIBLE);
                }
                else if(i==R.id.radio1)
                {
                    SELECTED_TYPE=2;
                    llDropOn.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Posts every trip value, including the return date and time even for one-way trips, where
     * they are empty after a fresh leave-time pick. The key OUTSTAION_RIDE_DETAILS ties this
     * request to the cases in onAPIRunningState and onFetchComplete. If building the request
     * throws, the trace is printed and nothing is sent.
     */
    private void callOutStaionDetailsApi() {

        try {
            data.clear();
            data.put("area",""+area_id);
            data.put("pickup_lat",""+PICK_LATITUDE);
            data.put("pickup_long",""+PICK_LONGITUDE);
            data.put("drop_lat",""+DROP_LATITUDE);
            data.put("drop_long",""+DROP_LONGITUDE);
            data.put("later_date",""+SEND_LEAVE_ON);
            data.put("later_time",""+SEND_LEAVE_ON_TIME);
            data.put("return_date",""+SEND_RETURN_BY);
            data.put("return_time",""+SEND_RETURN_BY_TIME);
            data.put("segment_id","1");
            data.put("service_type","4");
            if(SELECTED_TYPE==1)
            {
                data.put("outstation_type", "ROUND");
            }
            else
            {
                data.put("outstation_type", "ONEWAY");
            }
            apiManagerNew._post("OUTSTAION_RIDE_DETAILS",
                    "https://backend.example/multi-service-v2/public/api/user/outstation-details", data, sessionManager);


        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        // Month abbreviations indexed by the picker's 0-based monthOfYear, so 2 gives Mar.
        String month[] = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


        // Return branch. It stores the return date, then opens a time picker whose minimum depends
        // on how the return date compares with the leave date.
        if(SELECTED_DATE==2)
        {
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);


            SEND_RETURN_BY = s.format(cal.getTime());
            // Here two spaces separate the day and the month; the leave label uses one.
            RETURN_BY = dayOfMonth + "  " + month[monthOfYear] + ", " + year;

            Calendar time = Calendar.getInstance();
            // Adding 1440 minutes moves the clock a whole 24 hours. Outside a clock change, the
            // picker therefore opens at the current hour and minute.
            time.add(Calendar.MINUTE, Integer.parseInt("1440"));
            TimePickerDialog tpd = TimePickerDialog.newInstance(OutStationMainActivity.this, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false);
            Date currentTime = Calendar.getInstance().getTime();
            try {
                int time_duration = Integer.parseInt("1440");
                // 1440 / 60 gives hour_ = 24, and 1440 % 60 gives minute_ = 0.
                int hour_ = time_duration / 60;
                int minute_ = time_duration % 60;
                // Taken when the leave day of month and month are both at or after the return
                // ones, read through the deprecated Date getters. If no pickup date was chosen,
                // leave_calender is null and throws here, and the catch opens the picker with no
                // minimum.
                if (((leave_calender.getTime().getDate() >= cal.getTime().getDate())
                        && (leave_calender.getTime().getMonth()) >= cal.getTime().getMonth())) {
                    // Worked example: a leave time of 3:05 AM gives setMinTime(3 + 24, 5 + 0,
                    // seconds), that is (27, 5, s). For 3:05 PM the PM arm adds 12 more, giving
                    // (39, 5, s).
                    if (myformat_am_pm.equals("AM")) {
                        tpd.setMinTime(selected_hour + hour_,
                                selected_minutes + minute_,
                                currentTime.getSeconds());
                        Log.d("timepoint", "AM");
                    }
                    else {
                        tpd.setMinTime((selected_hour + hour_ + 12),
                                selected_minutes + minute_,
                                currentTime.getSeconds());
                        Log.d("timepoint", "PM");

                    }
                }
                else
                {

                    // 1440 / 60 is 24, so day_count_plus is 0 and selection_hour equals the leave
                    // timer's hour. selection_minutes is 60 minus the timer's minute: 20 minutes
                    // past gives 40.
                    int day_count_plus = 24 - Integer.parseInt("1440") / 60;

                    int selection_hour = day_count_plus + leave_timer_Calender.getTime().getHours();
                    int selection_minutes = 60 - leave_timer_Calender.getTime().getMinutes();

                    if (selection_hour < 0) {
                        // x + (x * -2) equals -x, so this takes the absolute value. The same step
                        // is applied to daycount.
                        selection_hour = selection_hour + (selection_hour * -2);
                    }

                    // Compares only the day of month, against leave_timer_Calender, which
                    // onTimeSet has moved back one day. With a leave on the 10th the timer sits on
                    // the 9th: a return on the 10th gives 1 and no minimum, while a return on the
                    // 9th gives 0.
                    int daycount=(cal.getTime().getDate()-leave_timer_Calender.getTime().getDate());

                    if (daycount < 0) {
                        daycount = daycount + (daycount * -2);
                    }

                    // Runs only when the day numbers match. cal had only its date set, so its hour
                    // and minute are the present ones, and the offsets are added to them.
                    if(daycount<1) {


                        //disables past time for time picker dialog

                        tpd.setMinTime(cal.getTime().getHours() + selection_hour,
                                cal.getTime().getMinutes() + selection_minutes,
                                cal.getTime().getSeconds());
                    }


                }
                Log.d("timepoint", " hour + selectedhour : " + (hour_ + selected_hour) + "minute + selected minute " + (minute_ + selected_minutes));

                Log.d("timepoint", "currenttime hour :" + currentTime.getTime() + " current time minute : " + currentTime.getMinutes());


            } catch (Exception e) {

            }

            tpd.setCancelText(""+getResources().getString(R.string.cancel));
            tpd.setOkText(""+getResources().getString(R.string.ok));
            tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            tpd.show(getFragmentManager(), "Time Picker Dialog");
        }

        else {



            // Leave branch. Both calendars take the chosen date and keep the current clock time.
            // The return branch above later reads leave_calender, and onTimeSet writes the time
            // into leave_timer_Calender.
            leave_calender = Calendar.getInstance();
            leave_calender.set(year, monthOfYear, dayOfMonth);
            leave_timer_Calender = Calendar.getInstance();
            leave_timer_Calender.set(year, monthOfYear, dayOfMonth);

            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);
            //setting date to calculate difference between the selecting date
            Calendar currentcal = Calendar.getInstance();

            // Worked example: choosing the 5th when today is the 28th of the previous month gives
            // leavedaycount 5 - 28 = -23 and leavemonthcount 1.
            leavedaycount = cal.get(Calendar.DAY_OF_MONTH) - currentcal.get(Calendar.DAY_OF_MONTH);

            leavemonthcount = cal.get(Calendar.MONTH) - currentcal.get(Calendar.MONTH);

            Log.d("pun", "cal.DAY_OF_MONTH : " + cal.get(Calendar.DAY_OF_MONTH) + " - currentcal.DAY_OF_MONTH" + currentcal.get(Calendar.DAY_OF_MONTH));
            Log.d("pun", "cal.Month : " + cal.get(Calendar.MONTH) + " - currentcal.DAY_OF_MONTH" + currentcal.get(Calendar.MONTH));
            Log.d("pun", "" + leavedaycount);



            SEND_LEAVE_ON = s.format(cal.getTime());
            LEAVE_ON = dayOfMonth + " " + month[monthOfYear] + ", " + year;
            Calendar time = Calendar.getInstance();
            // The picker opens at now plus the configured outstation_time, read as seconds; 7200
            // opens it two hours ahead. A non-numeric value throws NumberFormatException, which is
            // not caught here.
            time.add(Calendar.SECOND, Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getOutstation_time()));
            final TimePickerDialog tpd = TimePickerDialog.newInstance(OutStationMainActivity.this, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false);
            //disables past time for time picker dialog
            int dateToday = Calendar.getInstance().getTime().getDate();
            // When the chosen day of month equals today's, the minimum becomes the current time
            // and earlier times are disabled. Other days get no minimum.
            if (dateToday == dayOfMonth) {
                Date currentTime = Calendar.getInstance().getTime();
                try {
                    int time_duration = Integer.parseInt("1440");
                    int hour_ = time_duration / 60;
                    int minute_ = time_duration % 60;
                    tpd.setMinTime(new Timepoint(currentTime.getHours(), currentTime.getMinutes(), currentTime.getSeconds()));
                } catch (Exception e) {

                }
            }
            tpd.setCancelText(""+getResources().getString(R.string.cancel));
            tpd.setOkText(""+getResources().getString(R.string.ok));
            tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });

            tpd.show(getFragmentManager(), "Time Picker Dialog");
        }

    }

    private void openGooglePlaceAPiDialoge() throws Exception {

        // Initialize the SDK
        if (!Places.isInitialized()) {
            // Places is set up once per process with the key from Config; later calls skip this.
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(OutStationMainActivity.this));
        }

        // The overlay returns the name, coordinates, address and address components.
        // onActivityResult reads the name, the address and LAT_LNG.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        // Start the autocomplete intent.
        final Intent intent;

        // When the app config restricts search by country, results are limited to the session's
        // country code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry(sessionManager.getCountryCode())
                    .build(OutStationMainActivity.this);

        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .build(OutStationMainActivity.this);
        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

    }


    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int myhour, int minute, int seconds) {
        // hour and min are zero-padded 24-hour parts for the SEND_ strings; myhour is then
        // rewritten to the 12-hour clock for display. Worked examples: 15:05 gives send 15:05 and
        // display 3:05 PM; 0:30 gives 00:30 and 12:30 AM; 12:00 gives 12:00 PM.
        String hour = myhour < 10 ? "0" + myhour : myhour + "";
        String min = minute < 10 ? "0" + minute : minute + "";
        String momentOfDay;

        // Writes the picked time into the leave timer and moves it back one calendar day; the
        // return branch of onDateSet compares day numbers against this shifted date. This also
        // runs for return picks. leave_timer_Calender is null until a pickup date has been chosen.
        leave_timer_Calender.set(Calendar.HOUR, myhour);
        leave_timer_Calender.set(Calendar.MINUTE, minute);
        leave_timer_Calender.set(Calendar.SECOND, seconds);
        leave_timer_Calender.add(Calendar.DATE, -1);

        if (myhour < 12) {
            momentOfDay = "AM";
        } else {
            momentOfDay = "PM";
        }

        if (myhour > 12) {
            myhour -= 12;
        } else if (myhour == 0) {
            myhour += 12;
        }

        String minutee = minute < 10 ? "0" + minute : minute + "";

        // Return pick. It stores the return time and shows both return labels, leaving the leave
        // values as they are.
        if(SELECTED_DATE==2)
        {
            SEND_RETURN_BY_TIME = hour + ":" + min;
            RETURN_BY_TIME = myhour + ":" + minutee + " " + momentOfDay;


            tv_drop_date.setText(""+RETURN_BY);
            tv_drop_time.setText(""+RETURN_BY_TIME);


        }

        else {
            // A new leave time invalidates any return choice. Both return time strings are emptied
            // and the labels reset to their prompts, while RETURN_BY and SEND_RETURN_BY keep the
            // old date.
            SEND_RETURN_BY_TIME="";
            RETURN_BY_TIME="";

            tv_drop_date.setText(""+getResources().getString(R.string.select_date));
            tv_drop_time.setText(""+getResources().getString(R.string.select_time));


            myformat_am_pm = momentOfDay;


            if (myformat_am_pm.equals("PM")) {
                // myhour is already 1–12 here, so for a PM time (myhour + 12) + 24 is at least 37
                // and next_date_for_am_pm becomes 25; 3 PM gives 39.
                if (((myhour + 12) + (Integer.parseInt("1440") / 60)) > 24) {
                    next_date_for_am_pm = 25;
                } else {
                    next_date_for_am_pm = 23;
                }
            }


            SEND_LEAVE_ON_TIME = hour + ":" + min;
            LEAVE_ON_TIME = myhour + ":" + minutee + " " + momentOfDay;
            // selected_hour is kept in 12-hour form, which the AM and PM arms of onDateSet rely on
            // when they add 12 back.
            this.selected_hour = myhour;
            this.selected_minutes = minute;
            Log.d("timepoint", " myhour : " + myhour + " minute : " + minute);


            tv_pickUp_date.setText(""+LEAVE_ON);
            tv_pickUp_time.setText(""+LEAVE_ON_TIME);



        }


    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check that the result was from the autocomplete widget.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    // Get the user's selected place from the Intent.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", "" + data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());


                    // The drop label becomes the name followed by the address. Setting
                    // DROP_LATITUDE lets the View Cabs drop check pass.
                    DROP_LOCATION = place.getName() + " " + place.getAddress();
                    DROP_LATITUDE=place.getLatLng().latitude;
                    DROP_LONGITUDE=place.getLatLng().longitude;

                    destination_txt.setText(DROP_LOCATION);


                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());

                }
            }

            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void onAPIRunningState(int code, String key) {

        // Code 0 shows the progress dialog for this request and any other code hides it; other
        // keys are ignored.
        switch (key) {

            case "OUTSTAION_RIDE_DETAILS":
                if (code == 0) {
                    progressDialog.show();
                }
                else
                {
                    progressDialog.hide();
                }

                break;

        }
    }

    @Override
    public void onFetchComplete(Object result, String KEY) {
        try {
            switch (KEY) {

                case "OUTSTAION_RIDE_DETAILS":
                    // The reply is parsed into ModelOutStationDetails only as a check. If Gson
                    // rejects the text, the catch swallows the error and the details screen is not
                    // opened. Otherwise the raw text is passed on as SCRIPT along with the trip
                    // values. Most of them go through the empty-string prefix, so a null becomes
                    // the text null.
                    ModelOutStationDetails modelOutStationDetails= SingletonGson.getInstance().fromJson(""+result,ModelOutStationDetails.class);
                startActivity(new Intent(OutStationMainActivity.this,OutStationDetailsNewActivity.class)
                .putExtra("SCRIPT",""+result)
                        .putExtra("PICK_LOCATION",PICK_LOCATION)
                        .putExtra("PICK_LAT",""+PICK_LATITUDE)
                        .putExtra("PICK_LNG",""+PICK_LONGITUDE)
                        .putExtra("DROP_LOCATION",DROP_LOCATION)
                        .putExtra("DROP_LAT",""+DROP_LATITUDE)
                        .putExtra("DROP_LNG",""+DROP_LONGITUDE)
                        .putExtra("SELECTED_TYPE",""+SELECTED_TYPE)
                        .putExtra("LEAVE_DATE",""+LEAVE_ON)
                        .putExtra("LEAVE_TIME",""+LEAVE_ON_TIME)
                        .putExtra("RETURN_DATE",""+RETURN_BY)
                        .putExtra("SEND_LEAVE_ON",""+SEND_LEAVE_ON)
                        .putExtra("SEND_LEAVE_ON_TIME",""+SEND_LEAVE_ON_TIME)
                        .putExtra("SEND_RETURN_BY",""+SEND_RETURN_BY)
                        .putExtra("SEND_RETURN_BY_TIME",""+SEND_RETURN_BY_TIME)
                        .putExtra("RETURN_TIME",""+RETURN_BY_TIME));


                    break;

            }
        }catch (Exception e){}
    }

    @Override
    public void onFetchResultZero(String msg, String KEY) {
        // Shows the server's message as a short toast for any request key.
        Toast.makeText(this, ""+msg, Toast.LENGTH_SHORT).show();
    }

}
