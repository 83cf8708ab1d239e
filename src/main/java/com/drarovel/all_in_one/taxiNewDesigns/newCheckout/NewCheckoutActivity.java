/*
 * Shows the checkout step of a ride request: a map with the pickup and an optional drop point, the
 * chosen vehicle, the fare, the payment method, and buttons to book now or later. onCreate reads
 * the caller's hashMap extra, parses the pickup and first drop coordinates, wires the buttons and
 * posts the checkout request. Its CHECK_OUT_RIDE_NOW response fills modelCheckOut, which the
 * payment, favourite-driver, fare-breakup and booking actions depend on. Separately, the map
 * callback either draws a lone pickup marker or, when there is a drop point, requests a route. The
 * GOOGLE_MATRIX response is parsed on a background task into a polyline and both markers. The
 * payment and coupon screens return updated checkout JSON through onActivityResult, and the
 * favourite-driver screen returns a driver id. Booking hands the request map, the checkout id and
 * any later date and time to PickUpLocationActivity, with type 1 for now and type 2 for a ride
 * scheduled through the date and then the time picker.
 */
package com.drarovel.all_in_one.taxiNewDesigns.newCheckout;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.CheckOutFavDriver;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.DirectionsJSONParser;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sam.placer.PlaceHolderView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own map, API, date and time callback, so each asynchronous result comes back
 * to one of the methods below.
 */
public class NewCheckoutActivity extends BaseActivity implements OnMapReadyCallback, ApiManagerNew.APIFETCHER, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Raw coordinate strings from the intent and the drop JSON; they are parsed again whenever
     * camera bounds are built.
     */
    String PICK_LAT, PICK_LNG, PICK_LOC, DROP_LAT, DROP_LNG, DROP_LOC;
    /**
     * Set to the current instance in onCreate.
     */
    public static Activity activity;
    /**
     * Holds the ride-later config value that onDateSet last added to the time picker's preset
     * time.
     */
    int dynamic_time;
    Dialog dialog;
    /**
     * DROP_LOCATION stays null when the JSON_ARRAY extra is empty or malformed. That null selects
     * the pickup-only path in getAllMarkers, callCheckOutAPI and bookRideLater.
     */
    private LatLng PICK_LOCATION, CURRENT_LOCATION, DROP_LOCATION;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Points in route order, pickup at index 0 and drop at index 1; rebuilt on each getAllMarkers
     * call.
     */
    ArrayList<LatLng> markerPoints;
    ProgressDialog progressDialog;
    private BottomSheetBehavior mBottomSheetBehavior2;
    TextView serviceNameTwo, serviceEstimateTime;
    ImageView ivCarType;
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    HashMap<String, String> hashMap;
    /**
     * Drop points from the caller; callCheckOutAPI sends the whole array as drop_location and its
     * length as total_drop_location.
     */
    JSONArray array1;
    TextView est_amount_txt, est_cut_amount_txt, tvPaymentName;
    ImageView fare_breakup_info_btn;
    /**
     * Request code for the coupon screen; the payment options screen uses 500 and the
     * favourite-driver screen uses 112 inline.
     */
    private int COUPON_ACTIVITY = 123;
    /**
     * Empty for an immediate ride; the date and time pickers set them before a scheduled booking.
     */
    String LATERDATE = "", LATERTIME = "";
    /**
     * Checkout id from the last CHECK_OUT_RIDE_NOW response; it is empty until then, so the coupon
     * screen can be opened with an empty id.
     */
    String checkOutId = "";
    /**
     * Latest checkout state, replaced whole by the checkout, payment and coupon responses; null
     * until the first of them arrives.
     */
    ModelCheckOut modelCheckOut;
    ImageView img1, img2;
    String estimateTimeOfVehicle = "";
    Button rl_fav_driver;
    /**
     * Favourite driver id returned by CheckOutFavDriver; empty unless one was chosen.
     */
    String driver_id = "";
    /**
     * Request parameters for the checkout call, reused as the hashMap extra passed on at booking.
     */
    private HashMap<String, String> data = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_checkout);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("" + getResources().getString(R.string.loading));
        // The caller must pass hashMap. The pickup coordinates and the vehicle, area and address
        // fields all come from it, so a missing coordinate entry fails at the parse just below.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        activity = this;
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        markerPoints = new ArrayList<>();

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously, and markers and the route are drawn only from onMapReady,
        // which may run before or after the checkout response.
        mapFragment.getMapAsync(this);

        PICK_LAT = hashMap.get("PICK_LAT");
        PICK_LNG = hashMap.get("PICK_LNG");
        PICK_LOCATION = new LatLng(Double.parseDouble(PICK_LAT), Double.parseDouble(PICK_LNG));

        try {
            array1 = new JSONArray(hashMap.get("JSON_ARRAY"));
            // Only the first element's coordinates are used for the map; with an empty array this
            // throws and DROP_LOCATION stays null.
            JSONObject obj = array1.getJSONObject(0);
            DROP_LAT = obj.getString("drop_latitude");
            DROP_LNG = obj.getString("drop_longitude");
            if (!array1.equals("")) {
                DROP_LOCATION = new LatLng(Double.parseDouble(DROP_LAT), Double.parseDouble(DROP_LNG));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // modelCheckOut is only set once the checkout response arrives, so a tap before that
        // does nothing.
        findViewById(R.id.fav_driver).setOnClickListener(view -> {
            if (modelCheckOut == null) return;
            startActivityForResult(new Intent(NewCheckoutActivity.this, CheckOutFavDriver.class).
                    putExtra("checkout", "" + modelCheckOut.getData().getId()), 112);
        });

        // Opens payment options with the current method, card and checkout ids. Its result,
        // request 500, carries the updated checkout JSON.
        findViewById(R.id.rl_paymentOptions).setOnClickListener(view -> {
            if (modelCheckOut == null) return;
            startActivityForResult(new Intent(NewCheckoutActivity.this, PaymentOptions.class).putExtra("chnage_payment", "1")
                    .putExtra("PAYMENT_OPTION_ID", "" + modelCheckOut.getData().getSelectedPaymentMethod().getId())
                    .putExtra("CREDIT_CARD_ID", "" + modelCheckOut.getData().getCard_id()).putExtra("NAVIGATION", "!")
                    .putExtra("CHECKOUT_ID", "" + modelCheckOut.getData().getId()), 500);
        });

        // Shows the fare breakup built from modelCheckOut's estimate receipt.
        fare_breakup_info_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialofForViewReceipt("");
            }
        });

        // The coupon screen receives checkOutId, which is filled only after the checkout response.
        // Its result comes back under COUPON_ACTIVITY.
        findViewById(R.id.rl_apply_coupon).setOnClickListener(view ->
                startActivityForResult(new Intent(NewCheckoutActivity.this, CouponActivity.class).putExtra("CHECKOUT_ID", "" + checkOutId), COUPON_ACTIVITY));
        // Guest users get the sign-in prompt instead. Other users need a checkout with a payment
        // method before they can pick a date.
        findViewById(R.id.tvScheduleRide).setOnClickListener(view -> {
            if (sessionManager.isguestUser()) {
                showDailog();
            } else if (modelCheckOut == null || modelCheckOut.getData().getPayment_method_id().equals("")) {
                Toast.makeText(this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
            } else {
                bookRideLater();
            }
        });
        // Books immediately as type 1, passing LATERDATE and LATERTIME as they stand; they are
        // empty unless a scheduling attempt already set them.
        findViewById(R.id.tvConfirm).setOnClickListener(view -> {
            if (sessionManager.isguestUser()) {
                showDailog();
            } else if (modelCheckOut == null || modelCheckOut.getData().getPayment_method_id().equals("")) {
                Toast.makeText(this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
            } else {
                bookRideNow("1");
            }
        });
        findViewById(R.id.checkoutback).setOnClickListener(view -> finish());

        try {
            // Starts the checkout request; the response arrives in onFetchComplete under
            // CHECK_OUT_RIDE_NOW.
            callCheckOutAPI("1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts density-independent pixels to pixels using the display density, truncating the
     * result; at density 2.0, 200 dp gives 400 px.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }


    /**
     * Called from onMapReady. It makes the map 750 px tall, fills in the vehicle name, fare and
     * image, and shows the DROP_OFF text or hides that view when the text is empty. It then draws
     * the markers, which needs mMap to be set already.
     */
    private void setBottomSheets(String vName, String eTime, String eFare, String vImage) {
        // set map height
        ViewGroup.LayoutParams params = mapFragment.getView().getLayoutParams();
        params.height = 750;
        mapFragment.getView().setLayoutParams(params);

        serviceNameTwo.setText(vName);
        est_amount_txt.setText(eFare);
        if (!hashMap.get("DROP_OFF").equals("")) {
            serviceEstimateTime.setText(hashMap.get("DROP_OFF"));
        } else {
            serviceEstimateTime.setVisibility(View.GONE);
        }
        Glide.with(this).load(vImage).into(ivCarType);
        getAllMarkers();
    }

    /**
     * Opens a full-screen, non-cancelable dialog listing modelCheckOut's estimate receipt rows;
     * only its close button dismisses it. Opening it also hides the favourite-driver button.
     */
    private void showDialofForViewReceipt(String imMsg) {
        dialog = new Dialog(NewCheckoutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.fare_breakup_dialog);
        PlaceHolderView placeHolderView = (PlaceHolderView) dialog.findViewById(R.id.placeHolder);
        TextView tvFarePolicyMessage = (TextView) dialog.findViewById(R.id.tvFarePolicyMessage);
        // The app config's fare policy text is shown when it is present and non-empty; otherwise
        // the bundled string is shown.
        if (sessionManager.getAppConfig().getData().getFare_policy_text() != null && !sessionManager.getAppConfig().getData().getFare_policy_text().isEmpty()) {
            tvFarePolicyMessage.setText(sessionManager.getAppConfig().getData().getFare_policy_text());
        } else {
            tvFarePolicyMessage.setText(getResources().getString(R.string.nb_fare_may_change));
        }
        rl_fav_driver.setVisibility(View.GONE);
        placeHolderView.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));
        dialog.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Redraws the map from scratch: it clears the map and puts the pickup at markerPoints[0]. It
     * then either places a lone pickup marker or adds the drop point and asks for a route.
     * Exceptions are swallowed, so a failure leaves the map blank.
     */
    private void getAllMarkers() {
        mMap.clear();
        markerPoints.clear();
        if (markerPoints.size() >= 10) {
            return;
        }
        //PICK_LOCATION
        markerPoints.add(PICK_LOCATION);
        try {
            if (DROP_LOCATION == null) {

                //source marker
                LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View marker = inflator.inflate(R.layout.custom_marker, null);
                TextView addressTxt = (TextView) marker.findViewById(R.id.addressTxt);
                TextView etaTxt = (TextView) marker.findViewById(R.id.etaTxt);
                ImageView markerGreen = marker.findViewById(R.id.marker_green);
                ImageView markerRed = marker.findViewById(R.id.marker_red);
                addressTxt.setText("Pickup");
                MarkerOptions options = new MarkerOptions().position(PICK_LOCATION);
                options.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).anchor(0.0f, 0.2f);
                sourceMarker = mMap.addMarker(options);
                // Bounds around the single pickup point, with 100 px padding, centre the camera on
                // the pickup.
                LatLngBounds.Builder bld = new LatLngBounds.Builder();
                bld.include(new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)));
                LatLngBounds bounds = bld.build();
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } else {
                //destination marker
                markerPoints.add(DROP_LOCATION);
                // For the two-point case, the markers are added only when the route response
                // arrives.
                drawpathMethod();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Needs at least the pickup and drop in markerPoints. Each is formatted as "lat,lng" (pickup
     * 12.5, 77.6 gives "12.5,77.6") and posted to the map endpoint. The progress dialog stays up
     * until onFetchComplete or onFetchResultZero dismisses it.
     */
    private void drawpathMethod() {
        if (markerPoints.size() >= 2) {
            LatLng origin = markerPoints.get(0);
            LatLng dest = markerPoints.get(1);
            String start_point = origin.latitude + "," + origin.longitude;
            String final_point = dest.latitude + "," + dest.longitude;
            String way_point = "";
            // Only the point at index 2, if there is one, becomes a waypoint, followed by "|";
            // with two points way_point stays empty.
            for (int i = 2; i < markerPoints.size(); i++) {
                LatLng point = markerPoints.get(i);
                if (i == 2)
                    way_point = way_point + point.latitude + "," + point.longitude + "|";
            }
            progressDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("start_point", start_point);
            params.put("final_point", final_point);
            params.put("way_point", way_point);
            try {
                apiManagerNew._postMatrix("GOOGLE_MATRIX", "https://api.ride-platform.example/multi-service-v2/public/api/map-load", params, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Kept so the camera-idle listener can re-anchor them; null until they are placed.
     */
    private Marker sourceMarker, destinationMarker;

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);

        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this, R.raw.uber_style);
        // Applies the bundled JSON map style before any markers are drawn.
        mMap.setMapStyle(style);


        // Fills the vehicle card from the intent map and starts marker drawing now that mMap
        // exists.
        setBottomSheets(hashMap.get("VEHICLE_NAME"), hashMap.get("VEHICLE_ETA"), hashMap.get("VEHICLE_ESTIMATE_FARE"),
                hashMap.get("VEHICLE_IMAGE"));


        //map idle listener used to set anchor for moving markers
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // pickup marker
                if (sourceMarker != null) {
                    // After each camera move, each marker's anchor is flipped so its label box
                    // stays on screen. An x position under 200 dp from the left edge anchors at 0,
                    // so the label extends right; otherwise it anchors at 1. A y position under
                    // 100 dp from the top uses 0.2; otherwise 1.2. Example at density 2: a pickup
                    // at screen (300, 500) px is under 400 px from the left but not under 200 px
                    // from the top, so its anchor is (0, 1.2).
                    Point screenPosition = googleMap.getProjection().toScreenLocation(PICK_LOCATION);
                    sourceMarker.setAnchor(screenPosition.x < dpToPx(getApplicationContext(),200) ? 0 : 1,
                            screenPosition.y < dpToPx(getApplicationContext(),100) ? 0.2f : 1.2f);

                }
                // destination marker
                if (destinationMarker != null) {
                    // Same rule for the drop marker, using DROP_LOCATION.
                    Point screenPosition = googleMap.getProjection().toScreenLocation(DROP_LOCATION);
                    destinationMarker.setAnchor(screenPosition.x < dpToPx(getApplicationContext(),200) ? 0 : 1,
                            screenPosition.y < dpToPx(getApplicationContext(),100) ? 0.2f : 1.2f);

                }
            }
        });

    }


    /**
     * Handles the three child screens. Any exception, including the one raised by a null data
     * Intent when a child returns without one, is caught and ignored, leaving state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 500) {
                // Payment options return the whole updated checkout as JSON in SCRIPT.
                String response = data.getStringExtra("SCRIPT");
                modelCheckOut = SingletonGson.getInstance().fromJson("" + response, ModelCheckOut.class);
                setDataCheckout();
            }
            if (requestCode == 112) {
                // Choosing a favourite driver books at once as type 1, but only if a payment
                // method is set.
                driver_id = data.getExtras().getString("driver_id");
                if (modelCheckOut.getData().getPayment_method_id().equals("")) {
                    Toast.makeText(this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
                } else {
                    bookRideNow("1");
                }
            }
            if (requestCode == COUPON_ACTIVITY) {
                String response = data.getExtras().getString("COUPON_RESPONSE");
                modelCheckOut = SingletonGson.getInstance().fromJson("" + response, ModelCheckOut.class);
                // After a coupon is applied, the original fare is struck through and the
                // discounted amount is shown beside it.
                est_amount_txt.setPaintFlags(est_cut_amount_txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                setDataCheckout();
                est_cut_amount_txt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the payment name, estimated bill and discounted amount from modelCheckOut into the
     * checkout card.
     */
    private void setDataCheckout() {
        tvPaymentName.setText("" + modelCheckOut.getData().getSelectedPaymentMethod().getName());
        est_amount_txt.setText("" + modelCheckOut.getData().getEstimate_bill());
        est_cut_amount_txt.setText("" + modelCheckOut.getData().getDiscounted_amout());
    }

    @Override
    public void onAPIRunningState(int i, String s) {

    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        try {

            switch (tag) {
                case "CHECK_OUT_RIDE_NOW": {
                    modelCheckOut = SingletonGson.getInstance().fromJson("" + response, ModelCheckOut.class);
                    // The id is kept as a string for the coupon screen and for booking.
                    checkOutId = String.valueOf(modelCheckOut.getData().getId());
                    setDataCheckout();
                    break;
                }
                case "GOOGLE_MATRIX":
                    // Route parsing runs on ParserTask off the main thread, while both markers are
                    // built and placed here straight away.
                    progressDialog.dismiss();
                    ParserTask parserTask = new ParserTask();
                    // Invokes the thread for parsing the JSON data
                    parserTask.execute(response.toString());


                    //source marker
                    LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View marker = inflator.inflate(R.layout.custom_marker, null);
                    TextView addressTxt = (TextView) marker.findViewById(R.id.addressTxt);
                    TextView etaTxt = (TextView) marker.findViewById(R.id.etaTxt);
                    ImageView markerGreen = marker.findViewById(R.id.marker_green);
                    ImageView markerRed = marker.findViewById(R.id.marker_red);
                    addressTxt.setText(R.string.pickupcheckout
                    );
                    // The pickup label shows an ETA only when estimateTimeOfVehicle is non-empty.
                    if (!estimateTimeOfVehicle.equals("")) {
                        etaTxt.setText(estimateTimeOfVehicle);
                    }
                    MarkerOptions options = new MarkerOptions().position(PICK_LOCATION);
                    options.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))).anchor(0.0f, 0.2f);
                    sourceMarker = mMap.addMarker(options);

                    //destination marker
                    LayoutInflater inflator2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View marker2 = inflator2.inflate(R.layout.custom_marker_red, null);
                    TextView addressTxt2 = (TextView) marker2.findViewById(R.id.addressTxt);
                    TextView etaTxt2 = (TextView) marker2.findViewById(R.id.etaTxt);
                    ImageView markerRed2 = marker.findViewById(R.id.marker_red);

                    addressTxt2.setText(R.string.Dropoffcheckout
                    );
                    MarkerOptions options2 = new MarkerOptions().position(DROP_LOCATION);
                    options2.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker2))).anchor(0.0f, 0.2f);
                    destinationMarker = mMap.addMarker(options2);

                    // Bounds over the pickup and drop, with 100 px padding, fit both markers;
                    // ParserTask later moves the camera again to the route's own bounds.
                    LatLngBounds.Builder bld = new LatLngBounds.Builder();
                    bld.include(new LatLng(Double.parseDouble("" + PICK_LAT), Double.parseDouble("" + PICK_LNG)));
                    bld.include(new LatLng(Double.parseDouble("" + DROP_LAT), Double.parseDouble("" + DROP_LNG)));
                    LatLngBounds bounds = bld.build();

                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String s, String s2) {
        progressDialog.dismiss();
    }


    /**
     * Parses the route response with DirectionsJSONParser in the background, then draws the route
     * and fits the camera on the main thread.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            // Stays null when the JSON cannot be parsed; onPostExecute then fails on result.size()
            // inside its try and draws nothing.
            List<List<HashMap<String, String>>> routes = null;
            try {
                JSONObject jsonObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;

            try {
                // Each route's points go into a fresh list and a fresh PolylineOptions, so after
                // the loop only the last route's line and points remain for drawing and bounds.
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    lineOptions.width(6);
                    lineOptions.color(getResources().getColor(R.color.line_color));
                }
                mMap.addPolyline(lineOptions);
                if (points.size() != 0) {
                    mMap.addPolyline(lineOptions);
                }
                // The camera fits the route points into a box as wide as the screen and 670 px
                // tall, with 100 px padding, and zoom is then capped at 17.
                LatLngBounds.Builder bld = new LatLngBounds.Builder();
                for (int i = 0; i < points.size(); i++) {
                    bld.include(points.get(i));
                }
                LatLngBounds bounds = bld.build();
                Point size = new Point();
                getWindowManager().getDefaultDisplay().getSize(size);
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, size.x, 670, 100));
                mMap.setMaxZoomPreference(17.0f);

            } catch (Exception e) {

            }
        }
    }


    /**
     * Renders an inflated marker layout to a bitmap for use as a marker icon. The screen's pixel
     * sizes are passed to measure as raw values; as MeasureSpecs they carry no mode bits, so the
     * view is measured unconstrained. The bitmap takes the measured size.
     */
    private Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Maps Arabic-Indic digits (U+0660 to U+0669) and extended Arabic-Indic digits (U+06F0 to
     * U+06F9) to ASCII 0 to 9 and copies all other characters unchanged. For example, U+0663 minus
     * (0x0660 - 0x30) gives 0x33, the character '3'.
     */
    private static String arabicToDecimal(String arabic) {
        char[] chars = new char[arabic.length()];
        for (int i = 0; i < arabic.length(); i++) {
            char ch = arabic.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }


    /**
     * Second step of scheduling: stores the picked date as yyyy/MM/dd in LATERDATE, converted to
     * ASCII digits when the app language is ar, then opens a 24-hour time picker.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        LATERDATE = df.format(c.getTime());
        if (sessionManager.getLanguage().equals("ar")) {
            LATERDATE = arabicToDecimal(LATERDATE);
        }
        java.util.Calendar currentTime = java.util.Calendar.getInstance();
        // The preset hour and minute are the current time plus the configured ride-later value
        // added as seconds; that value is also stored in dynamic_time. A non-numeric config value
        // throws here.
        currentTime.add(Calendar.SECOND, dynamic_time = Integer.parseInt("" + sessionManager.getAppConfig().getData().getRide_later().getRide_later_hours()));
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, currentTime.get(java.util.Calendar.HOUR_OF_DAY), currentTime.get(java.util.Calendar.MINUTE), true);
        // When the picked day of the month equals today's, times before the current time are
        // blocked in the picker.
        if (Calendar.getInstance().getTime().getDate() == dayOfMonth) {
            Date date = Calendar.getInstance().getTime();
            try {
                Timepoint minTimepoint = new Timepoint(date.getHours(), date.getMinutes(), date.getSeconds());
                Log.e("SECONDS", "" + minTimepoint);
                tpd.setMinTime(minTimepoint);
            } catch (Exception e) {

            }
        }
        tpd.setOkText("" + getResources().getString(R.string.ok));
        tpd.setCancelText("" + getResources().getString(R.string.cancel));
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface diaInterface) {
            }
        });
        tpd.show(getFragmentManager(), "Time Picker Dialog");
    }


    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Final scheduling step: zero-pads the time to HH:mm, so 9 and 5 give "09:05", then books
        // as type 2 with LATERDATE and LATERTIME.
        LATERTIME = ((hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay) + ":" + ((minute < 10) ? "0" + minute : "" + minute);
        try {
            bookRideNow("2");
        } catch (Exception e) {

        }
    }


    /**
     * Rebuilds data from the intent map and the pickup point for a first checkout step with no
     * schedule. With a drop point, the whole drop JSON array and its count are sent; otherwise an
     * empty drop and a count of 0 are sent.
     */
    private void callCheckOutAPI(String step) throws Exception {
        // Clearing first matters because the same map is later passed on as the booking extra.
        data.clear();
        data.put("service_type", "" + hashMap.get("SELECTED_SERVICE_ID"));
        data.put("vehicle_type", "" + hashMap.get("SERVICE_VEHICLE_ID"));
        data.put("area", "" + hashMap.get("SELECTED_AREA_ID"));
        data.put("pick_up_location", "" + hashMap.get("PICKUP_ADDRESS"));
        data.put("later_date", "");
        data.put("later_time", "");
        data.put("number_of_rider", "1");
        data.put("pickup_latitude", "" + PICK_LOCATION.latitude);
        data.put("pickup_longitude", "" + PICK_LOCATION.longitude);

        data.put("segment_id", "1");
        data.put("checkout_id", "");
        data.put("checkout_step", "1");

        data.put("service_package_id", "");
        if (DROP_LOCATION == null) {
            data.put("drop_location", "");
            data.put("total_drop_location", "0");
        } else {
            data.put("drop_location", "" + array1);
            data.put("total_drop_location", "" + array1.length());
        }
        callRideNowApi();

    }

    /**
     * Posts data under the tag CHECK_OUT_RIDE_NOW. A thrown exception is only printed, and then no
     * response arrives to fill modelCheckOut.
     */
    private void callRideNowApi() {
        try {
            apiManagerNew._post("CHECK_OUT_RIDE_NOW", "https://api.ride-platform.example/multi-service-v2/public/api/user/checkout", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Ride Now
    private void bookRideNow(String bookingType) {
        // Hands off to PickUpLocationActivity with the checkout map as hashMap. bookingType is 1
        // for now and 2 for scheduled, and Fav_Driver is empty unless a favourite was chosen.
        startActivity(new Intent(this, PickUpLocationActivity.class).
                putExtra("LATERDATE", "" + LATERDATE).
                putExtra("LATERTIME", "" + LATERTIME).
                putExtra("PICK_LAT", "" + PICK_LAT).
                putExtra("CHECKOUT_ID", "" + checkOutId).
                putExtra("PICK_LNG", "" + PICK_LNG).
                putExtra("hashMap", data).
                putExtra("Fav_Driver", driver_id).
                putExtra("BOOKING_TYPE", "" + bookingType));
    }
    // Ride Later

    private void bookRideLater() {
        // Scheduling needs a drop point. The date picker starts at today and cannot go earlier. It
        // reaches at most the configured number of days ahead, and has no maximum if that value
        // fails to parse.
        if (DROP_LOCATION != null) {
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(now);
            try {
                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.DATE, Integer.parseInt(sessionManager.getAppConfig().getData().getRide_later().getRide_later_max_num_days()));
                dpd.setMaxDate(maxDate);
            } catch (Exception e) {

            }

            dpd.setCancelText("" + getResources().getString(R.string.cancel));
            dpd.setOkText("" + getResources().getString(R.string.ok));
            dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface diaInterface) {

                }
            });

            dpd.show(getFragmentManager(), "Date Picker Dialog");
        } else {
            Toast.makeText(this, "" + getResources().getString(R.string.please_enter_drop_location), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Prompt for guest users. The cross and do-it-later buttons only close it. Continue logs out,
     * clears the stored access token, closes this screen and restarts at the splash screen in a
     * cleared task.
     */
    private void showDailog() {
        final Dialog dialog = new Dialog(NewCheckoutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dailog);
        CardView continue_btn = (CardView) dialog.findViewById(R.id.btnContinue);
        CardView doitLater = (CardView) dialog.findViewById(R.id.doitlater);
        ImageView cross = (ImageView) dialog.findViewById(R.id.cross);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        doitLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                finish();
                NewCheckoutActivity.this.startActivity(new Intent(NewCheckoutActivity.this, MultiServiceSplashScreen.class).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        dialog.show();

    }


}
