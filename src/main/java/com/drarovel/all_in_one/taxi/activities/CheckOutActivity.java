/*
 * Shows a ride checkout built from a JSON payload passed in the intent extra SCRIPT. It lets the
 * user change payment, promo code, favourite driver, family member and extra ride parameters, and
 * it confirms the booking through the backend. The parsed ModelCheckOut and its raw JSON in
 * CONFIRM_INTENT_RESULT are replaced together whenever a payment, coupon or promo-removal result
 * arrives, and setDataToScreen then redraws the card from them. Requests go through ApiManagerNew,
 * which reports progress to onAPIRunningState and results to onFetchComplete or onFetchResultZero,
 * keyed by a method name such as CONFIRM_BOOKING. The map either loads a static image URL or plots
 * pickup, drop and waypoints with a route that ParserTask parses, and leaving the screen runs a
 * circular un-reveal that hands CONFIRM_INTENT_RESULT back to the caller as SCRIPT.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.TypeFaceGoogle;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.CheckOutFavDriver;
import com.drarovel.all_in_one.taxi.ChildListActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.activities.outstationsScreen.CheckOutOutStation;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.HolderShowFareEstimate;
import com.drarovel.all_in_one.taxi.models.DirectionsJSONParser;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.models.ModelPaymentoptionevent;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements APIFETCHER so that apiManagerNew can call back into this instance, and
 * OnMapReadyCallback so that the map fragment requested in onCreate can deliver its map.
 */
public class CheckOutActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, OnMapReadyCallback {
    TextView pickUpLocationTxt;
    TextView destinationTxt;
    ImageView mapImage;
    TextView estTimeTxt;
    TextView estAmountTxt;
    TextView estCutAmountTxt;
    TextView paymentTxt;
    LinearLayout paymentLayout;
    TextView couponTx;
    LinearLayout llCoupon;
    Button confirmTxt;
    ImageView finish;
    CardView root;
    TextView estDistanceTxt;
    ImageView carImage;
    TextView carName;
    TextView promoCode;
    LinearLayout imageLayout;
    LinearLayout llDropLayout;
    TypeFaceGoogle estimateHeaderText;
    TextView tvOfSeatsNo;
    LinearLayout llSelectSeats;
    ImageView fare_breakup_info_btn;
    TextView tvEstFareText;
    LinearLayout ll_customemap;
    Button rl_fav_driver;
    LinearLayout llSelectBabySeats;
    TextView tvOfBabySeats;
    LinearLayout llAddLayout;

    ImageView img_cross;

    LinearLayout rl_add_child;

    LinearLayout llPaymentLayout;

    /**
     * A single non-cancellable progress dialog is shared by all requests. It is shown and
     * dismissed both by onAPIRunningState and by some callers directly.
     */
    ProgressDialog progressDialog;
    private ModelCheckOut modelCheckOut;
    /**
     * Empty until the favourite-driver screen returns. When non-empty it is sent as fav_driver_id
     * on the confirm requests built in startBookingMethod and confirmBooking.
     */
    String driver_id = "";
    private String TAG = "CheckOutActivity";
    /**
     * Raw checkout JSON as last received from the intent, the payment screen or a payment event.
     */
    private String SCRIPT = "";


    /**
     * JSON handed back to the caller as the SCRIPT result in finalizeActivity. It starts as the
     * incoming checkout, is replaced by each later checkout or confirm response, and is reset to
     * empty when a zero-result alert closes the screen.
     */
    private String CONFIRM_INTENT_RESULT = "";
    /**
     * Request code for the coupon screen. The other request codes are literals: 500 for payment
     * options, 112 for favourite driver, 113 for family member.
     */
    private int COUPON_ACTIVITY = 123;
    /**
     * The value "2" selects the outstation handling in the CONFIRM_BOOKING result. The payment
     * screen result or a payment event can replace it.
     */
    String NAVIGATION = "";
    /**
     * Centre of the circular reveal, read from the intent extras x and y with 0 as the default.
     * unRevealActivity reuses the same point to collapse the card.
     */
    int revealX;
    int revealY;
    /**
     * Family member chosen on the child list screen. It is sent as family_member_id only when
     * non-empty.
     */
    String child_id = "";
    String ac_non_ac;


    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    Handler mHandler;
    GoogleMap mGooglemap;
    Runnable mRunnable;

    /**
     * Order matters: index 0 is pickup, index 1 is drop and index 2 onward are waypoints.
     * drawpathMethod and getDirectionsUrl rely on that layout.
     */
    ArrayList<LatLng> markerPoints;
    /**
     * A public static reference, set in onCreate and not cleared anywhere in this class.
     */
    public static CheckOutActivity activity;
    /* adding parameters*/

    int countPerson = 0;
    /**
     * Passenger, child and bag counters edited by the plus and minus buttons of the
     * additional-feature dialogs. They are reset to 0 on cancel and after a successful
     * ADD_PARAM_FUNC response.
     */
    int countChildren = 0;
    int countBags = 0;
    /**
     * Flags 0 or 1 set by the wheelchair and baby-seat switches. No shown path resets them.
     */
    int wheel_chair = 0;
    int baby_seats = 0;
    /**
     * Sent as ac_nonac: 1 when the AC switch is on, 0 when off, and 2 while untouched.
     * showAdditionalFeatureDialog resets it to 2 each time it opens.
     */
    int ac_enabled = 2;

    /**
     * Shared dialog field reused by the receipt, note and security dialogs. Opening the note
     * dialog from the security dialog overwrites it, which is why the security dialog dismisses
     * itself first.
     */
    Dialog dialog;
    /**
     * Answer box of the most recent security dialog. confirmBooking still reads it in the SEQURITY
     * mode after the note dialog has replaced the shared dialog field.
     */
    EditText ans;
    /**
     * Screen size in pixels, captured once in onCreate and used for layout minimums and for the
     * static map size.
     */
    private int height;

    private int width;
    Marker marker11;
    String googleMapKey = "";
    /**
     * Set to 1 or 0 by the insurance switch.
     */
    int switchInsuranceChecked = 0;
    /**
     * 0 until a gender radio button is picked, then 1 for the first button and 2 for the second.
     * The value is sent as gender.
     */
    int radioSelectedValue = 0;
    /**
     * Incremented by countAdditionalParameters. The else-if chain in onCreate calls it at most
     * once, so it ends as 0 or 1.
     */
    int count = 0;
    public static String paymnentid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_check);
        ButterKnife.bind(this);
        activity = this;
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(CheckOutActivity.this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Registered here and unregistered in onDestroy. While registered, onMessageEvent receives
        // payment option events.
        EventBus.getDefault().register(this);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        root.setMinimumWidth(width);
        // Leaves 100 pixels of the screen height free; for example, a 2000-pixel-high display
        // gives the map image a 1900-pixel minimum.
        mapImage.setMinimumHeight(height - 100);
        // If the extra is absent, NAVIGATION is null, and the NAVIGATION.equals check in
        // onFetchComplete then throws into that method's catch, which shows the message in a
        // Snackbar.
        NAVIGATION = getIntent().getStringExtra("NAVIGATION");
        progressDialog = new ProgressDialog(CheckOutActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Used only by getDirectionsUrl, which appends it as the key parameter.
        googleMapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();
        rl_fav_driver.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isFavourite_driver_module() ? View.VISIBLE : View.GONE);
        // The chain stops at the first enabled feature. The user-gender branch applies only when
        // all six config flags are off. For example, with only bags enabled, the bags test
        // increments count to 1 and the remaining tests are skipped.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_person()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_children()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isWheel_chair_enable()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isBaby_seat_enable()) {
            countAdditionalParameters();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isVehicle_ac_enable()) {
            countAdditionalParameters();
        } else if (!(sessionManager.getUserDetails().get("user_gender").equals("1"))) {
            if (sessionManager.getAppConfig().getData().getRide_config().isGender_matching()) {
                countAdditionalParameters();
            }
        }

        // Visibility of the additional-info row is changed only when some extra parameter is
        // enabled; otherwise it keeps its layout default.
        if (count > 0) {

            llSelectBabySeats.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isAdditional_info() ? View.VISIBLE : View.GONE);
        }

        try {
            llPaymentLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // Must be set before setDataToScreen, because that method reads this visibility to decide
        // whether llAddLayout is shown.
        rl_add_child.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isFamily_member_enable() ? View.VISIBLE : View.GONE);
        mHandler = new Handler();
        SupportMapFragment mapFragment;
        // onMapReady later draws from modelCheckOut. If parsing the intent below failed, the
        // exception there is caught inside onMapReady.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_frag_main);
        mapFragment.getMapAsync(this);
        markerPoints = new ArrayList<LatLng>();
        // The static-map mode shows only the image that setWidth loads. The live mode shows only
        // the map fragment, and onMapReady plots on it only in this mode.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isStatic_map()) {
            ll_customemap.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);

        } else {
            ll_customemap.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }
        try {
            // If the extras are missing or the JSON fails to parse, the error is only logged,
            // leaving modelCheckOut unset and the card unfilled.
            revealX = getIntent().getIntExtra("x", 0);
            revealY = getIntent().getIntExtra("y", 0);
            SCRIPT = getIntent().getExtras().getString("SCRIPT");
            modelCheckOut = SingletonGson.getInstance().fromJson(SCRIPT + "", ModelCheckOut.class);
            CONFIRM_INTENT_RESULT = SCRIPT + "";
            setDataToScreen(modelCheckOut);
        } catch (Exception E) {
            DrarovelLog.logE(TAG + "", "Exception caught while getting intent " + E.getMessage());
        }
        // The close icon collapses the card and returns the current result instead of finishing
        // directly.
        finish.setOnClickListener(view -> unRevealActivity());

        /*select fav driver click*/
        rl_fav_driver.setOnClickListener(view -> {
            // Passes the checkout id. On return with request code 112, onActivityResult stores the
            // driver and starts the booking straight away.
            startActivityForResult(new Intent(CheckOutActivity.this, CheckOutFavDriver.class).putExtra("checkout", modelCheckOut.getData().getId() + ""), 112);
        });
        /*select family member click*/
        rl_add_child.setOnClickListener(view -> {
            startActivityForResult(new Intent(CheckOutActivity.this, ChildListActivity.class), 113);
        });


        /*additional  perameter*/
        llSelectBabySeats.setOnClickListener(v -> showAdditionalFeatureDialog());

        /*show trip info  dialog clcik*/
        fare_breakup_info_btn.setOnClickListener(v -> showDialofForViewReceipt(""));

        /*confirm booking button click*/
        confirmTxt.setOnClickListener(v -> startBookingMethod());

        /*change payment options click*/
        paymentLayout.setOnClickListener(view -> startActivityForResult(new Intent(CheckOutActivity.this, PaymentOptions.class).putExtra("chnage_payment", "1").putExtra("PAYMENT_OPTION_ID", modelCheckOut.getData().getSelectedPaymentMethod().getId() + "").putExtra("CREDIT_CARD_ID", modelCheckOut.getData().getCard_id() + "").putExtra("NAVIGATION", NAVIGATION).putExtra("CHECKOUT_ID", modelCheckOut.getData().getId() + ""), 500));

        // Works as a toggle. When a promo code is shown, tapping removes it on the backend;
        // otherwise it opens the coupon screen, whose result arrives under COUPON_ACTIVITY.
        llCoupon.setOnClickListener(view -> {
            if (promoCode.getText().toString() != null && !promoCode.getText().toString().equals("")) {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("checkout_id", modelCheckOut.getData().getId() + "");
                try {
                    progressDialog.show();
                    // The progress dialog is shown here by hand because onAPIRunningState has no
                    // case for REMOVE_APPLY_CODE. The response handler dismisses it.
                    apiManagerNew._post("REMOVE_APPLY_CODE", "https://backend.example/multi-service-v2/public/api/user/checkout/remove-promo", mHashMap, sessionManager);
                } catch (Exception E) {
                    E.printStackTrace();
                }

            } else {
                startActivityForResult(new Intent(CheckOutActivity.this, CouponActivity.class).putExtra("CHECKOUT_ID", modelCheckOut.getData().getId() + ""), COUPON_ACTIVITY);
            }

        });
        // Runs after all views are filled so that the reveal animates a populated card.
        createView(savedInstanceState);
    }


    /**
     * Chooses between an outstanding-balance prompt, a security question, a note dialog and a
     * direct confirm post. The button is disabled first so that repeated taps do not send
     * duplicate requests. It is re-enabled when no payment method is set, when the security dialog
     * opens, or on an exception; on the note path the note dialog's buttons re-enable it, and
     * onAPIRunningState re-enables it when a confirm request finishes.
     */
    private void startBookingMethod() {
        confirmTxt.setEnabled(false);
        try {
            // An empty payment_method_id stops the booking with a toast and re-enables the button.
            if (!modelCheckOut.getData().getPayment_method_id().equals("")) {
                if (!sessionManager.getAppConfig().getData().getGeneral_config().isSecurity_question()) {

                    // A non-null outstanding amount blocks the booking only when isOutstandShow is
                    // true. With the flag false, it follows the same steps as a null amount.
                    if (modelCheckOut.getData().getOutstandAmount() != null) {
                        if (modelCheckOut.getData().isOutstandShow()) {
                            onOpenPendingPaymentDialog(modelCheckOut.getData().getOutstandAmount(), "NORMAL");
                        } else {
                            if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                                showNoteDialog("NORMAL");
                            } else {
                                HashMap<String, String> mHashMap = new HashMap<>();
                                mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
                                // The family member and favourite driver are added only when
                                // chosen, so a plain booking carries only checkout and segment_id.
                                if (child_id != null && !child_id.equals("")) {
                                    mHashMap.put("family_member_id", child_id + "");
                                }
                                if (driver_id != null && !driver_id.equals("")) {
                                    mHashMap.put("fav_driver_id", driver_id + "");
                                }

                                // segment_id is "1" on every confirm request built in this class.
                                mHashMap.put("segment_id", "1");
                                apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);

                            }
                        }

                    } else {
                        if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                            showNoteDialog("NORMAL");
                        } else {
                            HashMap<String, String> mHashMap = new HashMap<>();
                            mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
                            if (child_id != null && !child_id.equals("")) {
                                mHashMap.put("family_member_id", child_id + "");
                            }
                            if (driver_id != null && !driver_id.equals("")) {
                                mHashMap.put("fav_driver_id", driver_id + "");
                            }
                            mHashMap.put("segment_id", "1");
                            apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);
                        }
                    }


                } else {
                    // If building the security dialog throws, for example when the checkout has no
                    // question object, the code falls back to the same outstanding, note or
                    // confirm steps used without a security question.
                    try {
                        confirmTxt.setEnabled(true);
                        showSecurityQuestion();
                    } catch (Exception E) {
                        try {
                            if (modelCheckOut.getData().getOutstandAmount() != null) {
                                if (modelCheckOut.getData().isOutstandShow()) {
                                    onOpenPendingPaymentDialog(modelCheckOut.getData().getOutstandAmount(), "NORMAL");
                                } else {
                                    if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                                        showNoteDialog("NORMAL");
                                    } else {
                                        HashMap<String, String> mHashMap = new HashMap<>();
                                        mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
                                        if (child_id != null && !child_id.equals("")) {
                                            mHashMap.put("family_member_id", child_id + "");
                                        }
                                        if (driver_id != null && !driver_id.equals("")) {
                                            mHashMap.put("fav_driver_id", driver_id + "");
                                        }
                                        mHashMap.put("segment_id", "1");
                                        apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);
                                    }
                                }

                            } else {
                                if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                                    showNoteDialog("NORMAL");
                                } else {
                                    HashMap<String, String> mHashMap = new HashMap<>();
                                    mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
                                    if (child_id != null && !child_id.equals("")) {
                                        mHashMap.put("family_member_id", child_id + "");
                                    }
                                    if (driver_id != null && !driver_id.equals("")) {
                                        mHashMap.put("fav_driver_id", driver_id + "");
                                    }
                                    mHashMap.put("segment_id", "1");
                                    apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);
                                }
                            }
                        } catch (Exception e) {
                            DrarovelLog.logE(TAG + "", "Exception caught while calling API " + e.getMessage());
                        }

                    }
                }
            } else {
                confirmTxt.setEnabled(true);
                Toast.makeText(this, R.string.please_select_method, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception E) {
            confirmTxt.setEnabled(true);
            DrarovelLog.logE(TAG + "", "Exception caught while calling API " + E.getMessage());
        }
    }

    /**
     * Fills the card from the checkout. All the setters share one try block, so a failing getter
     * silently stops the remaining fields. Each call also registers a new one-shot layout listener
     * that reloads the static map image.
     */
    private void setDataToScreen(final ModelCheckOut modelCheckOut) {
        try {
            pickUpLocationTxt.setText(modelCheckOut.getData().getPickup_location() + "");
            // An empty drop location hides the drop row. Later calls do not show the row again,
            // because only GONE is ever set here.
            if (!modelCheckOut.getData().getDrop_location().equals("")) {
                destinationTxt.setText(modelCheckOut.getData().getDrop_location() + "");
            } else {
                llDropLayout.setVisibility(View.GONE);
            }
            // Service type "5" shows the seat selector. No path here hides it again.
            if (modelCheckOut.getData().getService_type_id().equals("5")) {
                llSelectSeats.setVisibility(View.VISIBLE);
            }
            // The grouping layout is shown when any of its three rows is visible. This relies on
            // onCreate having set the child rows before this method runs.
            if (llSelectBabySeats.getVisibility() == View.VISIBLE || llSelectSeats.getVisibility() == View.VISIBLE || rl_add_child.getVisibility() == View.VISIBLE) {
                llAddLayout.setVisibility(View.VISIBLE);
            } else {
                llAddLayout.setVisibility(View.GONE);
            }

            tvOfSeatsNo.setText(modelCheckOut.getData().getNumber_of_rider() + "");
            estTimeTxt.setText(modelCheckOut.getData().getEstimate_time() + "");
            estDistanceTxt.setText("( " + modelCheckOut.getData().getEstimate_distance() + " )");
            carName.setText(modelCheckOut.getData().getVehicleTypeName() + "");
            paymentTxt.setText(modelCheckOut.getData().getSelectedPaymentMethod().getName() + "");
            estAmountTxt.setText(modelCheckOut.getData().getEstimate_bill() + "");
            estCutAmountTxt.setText(modelCheckOut.getData().getDiscounted_amout() + "");
            couponTx.setText(modelCheckOut.getData().getPromo_heading() + "");
            // A null promo code becomes an empty string, so the emptiness check below covers both
            // null and "".
            promoCode.setText(modelCheckOut.getData().getPromo_code() != null ? modelCheckOut.getData().getPromo_code() + "" : "");

            // A null promo code is shown as an empty string, which hides the promo and its cross.
            if (promoCode.getText().toString().equals("")) {
                promoCode.setVisibility(View.GONE);
                img_cross.setVisibility(View.GONE);
            } else {
                promoCode.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
            }


            estimateHeaderText.setText(modelCheckOut.getData().getEstimates_arrive_header_text() + "");
            Glide.with(CheckOutActivity.this).load(modelCheckOut.getData().getVehicleTypeImage() + "").into(carImage);
            tvEstFareText.setText(modelCheckOut.getData().getEstimates_header_text() + "");
        } catch (Exception E) {
        }

        // Waits until imageLayout has been laid out, then removes itself so it fires once per
        // registration. The pre-Jelly Bean branch calls the older name of the same removal method.
        imageLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            imageLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            imageLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                        setWidth(width, height);
                    }
                });
    }

    /**
     * Opens a full-screen translucent dialog that cannot be cancelled with back; only rl_close
     * closes it. The fare policy text falls back to a string resource when the config value is
     * null or empty. The holder renders the checkout's estimate receipt. The message argument is
     * not read.
     */
    private void showDialofForViewReceipt(String message) {

        dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.fare_breakup_dialog);
        PlaceHolderView placeHolderView = dialog.findViewById(R.id.placeHolder);
        TextView tvFarePolicyMessage = dialog.findViewById(R.id.tvFarePolicyMessage);
        if (sessionManager.getAppConfig().getData().getFare_policy_text() != null && !sessionManager.getAppConfig().getData().getFare_policy_text().isEmpty()) {
            tvFarePolicyMessage.setText(sessionManager.getAppConfig().getData().getFare_policy_text());
        } else {
            tvFarePolicyMessage.setText(getResources().getString(R.string.nb_fare_may_change));
        }

        placeHolderView.addView(new HolderShowFareEstimate(getApplicationContext(), modelCheckOut.getData().getEstimate_receipt()));

        dialog.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Appends the requested size to the static map URL: on a 1080 by 2160 screen it adds
     * "&size=1080x2160". Glide then loads the result into mapImage.
     */
    private void setWidth(final int width, int height) {

        DrarovelLog.logD(TAG + "", "map image:  " + modelCheckOut.getData().getMap_image() + "&size=" + width + "x" + height);
        String image = modelCheckOut.getData().getMap_image() + "&size=" + width + "x" + height;
        Glide.with(CheckOutActivity.this).load(image + "").into(mapImage);

    }

    /**
     * Only increments count and logs it. The order of calls in onCreate caps count at 1.
     */
    private void countAdditionalParameters() {
        count++;
        Log.e("Countparemterd", "" + count);

    }

    /**
     * The reveal plays only on first creation, not after a state restore, only on Lollipop or
     * later, and only when both x and y extras exist. In that case root stays invisible until its
     * first layout; otherwise it is shown at once.
     */
    private void createView(Bundle savedInstanceState) {
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getIntent().hasExtra("x") && getIntent().hasExtra("y")) {
            root.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealActivity(revealX, revealY);
                        // Removing the listener makes the reveal run once, since global layout
                        // fires again on later layout passes.
                        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            root.setVisibility(View.VISIBLE);
        }
    }

    protected void revealActivity(int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radius is 1.1 times the larger side, so the circle covers the corners: for a
            // 1000 by 2000 card it grows from 0 to 2200 over 400 ms.
            float finalRadius = (float) (Math.max(root.getWidth(), root.getHeight()) * 1.1);
            // create the animator for this view (the start radius is zero)
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(root, x, y, 0, finalRadius);
            circularReveal.setDuration(400);
            circularReveal.setInterpolator(new AccelerateInterpolator());
            // make the view visible and start the animation
            root.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            // createView calls this method only on Lollipop or later, so this branch is reached
            // only by other callers.
            finish();
        }
    }

    /**
     * Shrinks the card back into the reveal point. finalizeActivity runs right after the animation
     * starts, so the result is set and finish is requested without waiting; the end listener then
     * hides root and calls finalizeActivity again.
     */
    protected void unRevealActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finish();
        } else {
            float finalRadius = (float) (Math.max(root.getWidth(), root.getHeight()) * 1.1);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(root, revealX, revealY, finalRadius, 0);
            circularReveal.setDuration(400);
            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    root.setVisibility(View.INVISIBLE);
                    finalizeActivity();
                }
            });
            circularReveal.start();
            finalizeActivity();
        }
    }

    /**
     * Every exit through this method reports RESULT_OK with SCRIPT set to CONFIRM_INTENT_RESULT.
     * After a zero-result alert that value is empty.
     */
    private void finalizeActivity() {
        Intent i = new Intent();
        i.putExtra("SCRIPT", CONFIRM_INTENT_RESULT);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * An OUTSTATION_BOOKING_TYPE of "2" or "" takes the default back, which sets no result. Any
     * other non-empty value collapses the card and returns the result. When the extra is absent,
     * the first equals throws and the catch falls back to the default back.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE").equals("2")) {
                super.onBackPressed();
            } else if (getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE") != null && !getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE").equals("")) {
                unRevealActivity();
            } else {
                super.onBackPressed();
            }
        } catch (Exception E) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * state 0 means a request has started; any other value means it has ended. Method names
     * without a case, such as REMOVE_APPLY_CODE and SELECT_PAYMENT, leave the UI unchanged here.
     */
    @Override
    public void onAPIRunningState(int state, String method_name) {
        try {
            switch (method_name) {
                case "GOOGLE_MATRIX":
                    if (state == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }

                    break;

                // While a confirm request runs, the button is disabled and relabelled as loading.
                // Both are restored when the request ends, whatever its outcome.
                case "CONFIRM_BOOKING":
                    if (state == 0) {
                        confirmTxt.setEnabled(false);
                        progressDialog.show();
                        confirmTxt.setText(getResources().getString(R.string.loading));

                    } else {
                        confirmTxt.setEnabled(true);
                        progressDialog.dismiss();
                        confirmTxt.setText(getResources().getString(R.string.TRIAL_RIDE_CONFIRM_DIALOG_ACTIVITY__confirm));
                    }

                    break;

                case "ADD_PARAM_FUNC":
                    if (state == 0) {
                        progressDialog.show();
                    } else {
                        progressDialog.dismiss();
                    }

                    break;
            }
        } catch (Exception E) {

        }

    }

    /**
     * Dispatches each successful response by its method name. Any exception in a branch surfaces
     * its message in a Snackbar and is logged.
     */
    @Override
    public void onFetchComplete(Object data, String method_name) {
        try {
            switch (method_name) {
                case "GOOGLE_MATRIX":
                    // The map-load response is handed, as text, to ParserTask, which parses it off
                    // the main thread and draws the route.
                    new ParserTask().execute(data.toString());
                    break;

                case "CONFIRM_BOOKING":
                    final ModelConfirm modelConfirm = SingletonGson.getInstance().fromJson(data + "", ModelConfirm.class);
                    // With NAVIGATION "2", OUTSTATION_BOOKING_TYPE "1" clears MainActivity's
                    // location list and collapses the card with the confirm response. Any other
                    // value finishes the outstation checkout screen, shows the message, clears
                    // MainActivity.array1 and finishes this screen without setting a result. A
                    // missing extra throws into the outer catch, which only logs.
                    if (NAVIGATION.equals("2")) {

                        try {
                            if (getIntent().getStringExtra("OUTSTATION_BOOKING_TYPE").equals("1")) {
                                MainActivity.add_location.getViewAdapter().notifyDataSetChanged();
                                MainActivity.add_location.removeAllViews();
                                CONFIRM_INTENT_RESULT = data + "";
                                unRevealActivity();
                            } else {

                                try {
                                    CheckOutOutStation.activity.finish();
                                } catch (Exception e) {
                                }
                                try {
                                    Toast.makeText(this, modelConfirm.getMessage() + "", Toast.LENGTH_SHORT).show();
                                    MainActivity.array1 = null;
                                    finish();
                                } catch (Exception e) {
                                    Log.d("something", "something");
                                }
                            }
                        } catch (Exception E) {
                            try {
                                Log.d("something","something");
                            } catch (Exception E1) {
                            }
                        }

                    } else {
                        // In the other navigation mode, the location list of NewMainActivity is
                        // cleared. If that throws, MainActivity's list is cleared instead, then
                        // the card collapses, returning the confirm response.
                        Toast.makeText(this, modelConfirm.getMessage() + "", Toast.LENGTH_SHORT).show();
                        try {
                            NewMainActivity.add_location.getViewAdapter().notifyDataSetChanged();
                            NewMainActivity.add_location.removeAllViews();

                        } catch (Exception e) {
                            MainActivity.add_location.getViewAdapter().notifyDataSetChanged();
                            MainActivity.add_location.removeAllViews();
                        }

                        CONFIRM_INTENT_RESULT = data + "";
                        unRevealActivity();
                    }
                    break;

                case "SELECT_PAYMENT":
                    // A payment change replaces both the model and the JSON returned to the
                    // caller, then redraws the card.
                    modelCheckOut = SingletonGson.getInstance().fromJson(data + "", ModelCheckOut.class);
                    CONFIRM_INTENT_RESULT = data + "";
                    setDataToScreen(modelCheckOut);
                    break;

                case "REMOVE_APPLY_CODE":
                    try {
                        modelCheckOut = SingletonGson.getInstance().fromJson(data + "", ModelCheckOut.class);
                        CONFIRM_INTENT_RESULT = data + "";
                        try {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        } catch (Exception E) {
                        }
                        // Clearing the amount text and its paint flags removes the strike-through
                        // that a coupon applied, before setDataToScreen fills the amount again.
                        estAmountTxt.setText("");
                        estAmountTxt.setPaintFlags(0);
                        CONFIRM_INTENT_RESULT = data + "";
                        setDataToScreen(modelCheckOut);


                    } catch (Exception E) {

                    }
                    break;
                // Only the three counters are reset after a successful parameter update. The
                // wheelchair, baby-seat and AC flags keep their values.
                case "ADD_PARAM_FUNC":
                    countPerson = 0;
                    countChildren = 0;
                    countBags = 0;
                    break;
            }
        } catch (Exception E) {
            Snackbar.make(root, E.getMessage() + "", Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG + "", "Exception caught while Parsing" + E.getMessage());
        }
    }

    /**
     * Only confirm and parameter-update failures show an alert. Zero results for other method
     * names are ignored.
     */
    @Override
    public void onFetchResultZero(String message, String method_name) {
        switch (method_name) {

            case "CONFIRM_BOOKING":
                try {
                    showAlertDialog(message);
                } catch (Exception E) {

                }
                break;

            case "ADD_PARAM_FUNC":
                try {
                    showAlertDialog(message);
                } catch (Exception E) {

                }
                break;
        }
    }


    /**
     * The alert can be dismissed with back, leaving the screen open. Pressing OK clears the result
     * and collapses the card, so the caller receives RESULT_OK with an empty SCRIPT.
     */
    private void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
            CONFIRM_INTENT_RESULT = "";
            unRevealActivity();
            dialog.cancel();
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }



    /**
     * resultCode is not checked. When a child screen returns without data, the first read from
     * data throws into the catch, which logs it, and the state is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == COUPON_ACTIVITY) {
                modelCheckOut = SingletonGson.getInstance().fromJson(data.getExtras().getString("COUPON_RESPONSE") + "", ModelCheckOut.class);
                // The coupon response has a discount, so the original amount is struck through:
                // the strike-through flag is added to estCutAmountTxt's paint flags and the result
                // is applied to estAmountTxt. Removing the promo resets these flags to 0.
                estAmountTxt.setPaintFlags(estCutAmountTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                CONFIRM_INTENT_RESULT = data.getExtras().getString("COUPON_RESPONSE") + "";
                setDataToScreen(modelCheckOut);
            }

            // The payment screen returns the navigation mode and a fresh checkout JSON, which
            // replace the current ones just as onMessageEvent does.
            if (requestCode == 500) {
                NAVIGATION = data.getStringExtra("NAVIGATION");
                SCRIPT = data.getStringExtra("SCRIPT");
                CONFIRM_INTENT_RESULT = SCRIPT;
                modelCheckOut = SingletonGson.getInstance().fromJson(SCRIPT + "", ModelCheckOut.class);
                setDataToScreen(modelCheckOut);
            }
            // Choosing a favourite driver both stores the id and starts the booking immediately,
            // so the driver goes out with this confirm request.
            if (requestCode == 112) {
                driver_id = data.getExtras().getString("driver_id");
                startBookingMethod();
            }
            // The family member is only stored; it is sent with the next confirm request.
            if (requestCode == 113) {
                child_id = data.getExtras().getString("child_id");

            }
        } catch (Exception E) {
            DrarovelLog.logE(TAG + "", " " + E.getMessage());
        }

    }

    /**
     * A cancelable dialog built on dialog_babyseat, where ll_cancel closes it without further
     * effect.
     */
    public void showBabyseatDialog() {
        final Dialog dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_babyseat);
        TextView tvMessage = dialog.findViewById(R.id.txt_surchrge);
        dialog.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.ll_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("checkout_id", modelCheckOut.getData().getId() + "");
                        /*show progress dialog*/
                try {
                    progressDialog.show();
                } catch (Exception E) {
                    E.printStackTrace();
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Posts the same ADD_PARAM_FUNC fields as showAdditionalFeatureDialog, except the bag weight.
     * Cancelling resets the three counters but not the gender choice.
     */
    public void showDriverTypeDialog() {
        final Dialog dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_select_driver_type);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);
                switch (index) {
                    case 0:
                        radioSelectedValue = 1;
                        break;
                    case 1:
                        radioSelectedValue = 2;
                        break;
                }
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countPerson = 0;
                countChildren = 0;
                countBags = 0;
                dialog.cancel();
            }
        });


        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("no_of_person", countPerson + "");
                mHashMap.put("no_of_children", countChildren + "");
                mHashMap.put("no_of_bags", countBags + "");
                mHashMap.put("checkout_id", modelCheckOut.getData().getId() + "");
                mHashMap.put("wheel_chair_enable", wheel_chair + "");
                mHashMap.put("baby_seat_enable", baby_seats + "");
                mHashMap.put("ac_nonac", ac_enabled + "");


                if (sessionManager.getAppConfig().getData().getRegister().isGender()) {

                    if (!(sessionManager.getUserDetails().get("user_gender").equals("1"))) {

                        if (sessionManager.getAppConfig().getData().getRide_config().isGender_matching()) {
                            mHashMap.put("gender", radioSelectedValue + "");
                            mHashMap.put("gender_match", "1");
                        }


                    } else {
                        mHashMap.put("gender_match", "2");
                    }

                } else {
                    mHashMap.put("gender_match", "2");
                }


                // no_seat_check is "0" only when both the person and child counts are zero. For
                // example, 0 persons and 2 children sends "1".
                if (countPerson == 0 && countChildren == 0) {
                    mHashMap.put("no_seat_check", "0");
                } else {
                    mHashMap.put("no_seat_check", "1");
                }

        /*show progress dialog*/
                try {
                    progressDialog.show();
                    apiManagerNew._post("ADD_PARAM_FUNC", "https://backend.example/multi-service-v2/public/api/user/CheckSeats", mHashMap, sessionManager);
                } catch (Exception E) {
                    E.printStackTrace();
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds the extra-parameter dialog. Each row is shown only when its general config flag is
     * on, and the bag weight field follows the bags flag. Each switch, radio button or counter
     * button writes straight into the activity fields, which Submit reads. Counter values persist
     * between openings until cancel or a successful update resets them.
     */
    public void showAdditionalFeatureDialog() {

        final Dialog dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_parameters);

        LinearLayout llNoOfPerson = dialog.findViewById(R.id.llNoOfPerson);
        LinearLayout llNoOfChildren = dialog.findViewById(R.id.llNoOfChildrens);
        LinearLayout llNoOfBags = dialog.findViewById(R.id.llNoOfBags);
        LinearLayout llNoOfPersonToggle = dialog.findViewById(R.id.llNoOfPersonToggle);
        LinearLayout llNoOfChildrenToggle = dialog.findViewById(R.id.llNoOfChildrenToggle);
        LinearLayout llNoOfBagsToggle = dialog.findViewById(R.id.llNoOfBagsToggle);
        EditText edtMaxWeightBags = dialog.findViewById(R.id.edtMaxWeightBags);

        SwitchCompat switchBtn = dialog.findViewById(R.id.switch_btn);
        RelativeLayout rlWheelChair = dialog.findViewById(R.id.rlWheelChair);

        SwitchCompat switchBtnBaby = dialog.findViewById(R.id.switch_btn_baby);
        RelativeLayout rlBabySeat = dialog.findViewById(R.id.rlBabySeat);

        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        LinearLayout llGenderLayout = dialog.findViewById(R.id.llGenderLayout);
        RelativeLayout rlAC = dialog.findViewById(R.id.rlAC);

        final FrameLayout personBtnMinus = (FrameLayout) dialog.findViewById(R.id.person_btn_minus);
        final FrameLayout personBtnPlus = (FrameLayout) dialog.findViewById(R.id.person_btn_plus);

        final FrameLayout childrenBtnMinus = (FrameLayout) dialog.findViewById(R.id.children_btn_minus);
        final FrameLayout childrenBtnPlus = (FrameLayout) dialog.findViewById(R.id.children_btn_plus);

        final FrameLayout bagsBtnMinus = (FrameLayout) dialog.findViewById(R.id.bags_btn_minus);
        final FrameLayout bagsBtnPlus = (FrameLayout) dialog.findViewById(R.id.bags_btn_plus);

        TextView tv_person_count = (TextView) dialog.findViewById(R.id.tv_person_count);
        TextView tv_children_count = (TextView) dialog.findViewById(R.id.tv_children_count);
        TextView tv_bags_count = (TextView) dialog.findViewById(R.id.tv_bags_count);
        SwitchCompat switchAc = dialog.findViewById(R.id.switch_AC);
        llNoOfPerson.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_person() ? View.VISIBLE : View.GONE);
        llNoOfChildren.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_children() ? View.VISIBLE : View.GONE);
        llNoOfBags.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags() ? View.VISIBLE : View.GONE);

        llNoOfPersonToggle.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_person() ? View.VISIBLE : View.GONE);
        llNoOfChildrenToggle.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_children() ? View.VISIBLE : View.GONE);
        llNoOfBagsToggle.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags() ? View.VISIBLE : View.GONE);
        edtMaxWeightBags.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isNo_of_bags() ? View.VISIBLE : View.GONE);
        rlWheelChair.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isWheel_chair_enable() ? View.VISIBLE : View.GONE);
        rlBabySeat.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isBaby_seat_enable() ? View.VISIBLE : View.GONE);
        rlAC.setVisibility(sessionManager.getAppConfig().getData().getGeneral_config().isVehicle_ac_enable() ? View.VISIBLE : View.GONE);
        ac_enabled = 2;
        // Users whose user_gender is "1" never see the gender choice. For others it is shown only
        // when gender matching is enabled in the ride config.
        llGenderLayout.setVisibility(sessionManager.getUserDetails().get("user_gender").equals("1") ? View.GONE : View.VISIBLE);
        if (!(sessionManager.getUserDetails().get("user_gender").equals("1"))) {

            llGenderLayout.setVisibility(sessionManager.getAppConfig().getData().getRide_config().isGender_matching() ? View.VISIBLE : View.GONE);

        }

        // The choice is mapped by position rather than by view id: the first child gives 1 and the
        // second gives 2. Any other index leaves the previous value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);
                switch (index) {
                    case 0:
                        radioSelectedValue = 1;
                        break;
                    case 1:
                        radioSelectedValue = 2;
                        break;
                }
            }
        });
        // The switch maps on to 1 and off to 0. Until it is toggled, ac_enabled stays at the 2 set
        // above.
        switchAc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked)
                    ac_enabled = 1;
                else
                    ac_enabled = 0;
            }
        });

        switchBtnBaby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    baby_seats = 1;
                } else {
                    baby_seats = 0;
                }
            }
        });


        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    wheel_chair = 1;
                } else {
                    wheel_chair = 0;
                }
            }

        });


        // The count stops at zero: pressing minus at 0 leaves it at 0 and only refreshes the
        // label.
        personBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = countPerson;
                if (n > 0) {
                    countPerson--;
                }
                tv_person_count.setText(String.valueOf(countPerson));
            }
        });


        // There is no upper bound; each press adds one and refreshes the label.
        personBtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countPerson++;
                tv_person_count.setText(String.valueOf(countPerson));

            }
        });

        childrenBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = countChildren;
                if (n > 0) {
                    countChildren--;
                }
                tv_children_count.setText(String.valueOf(countChildren));
            }
        });

        childrenBtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countChildren++;
                tv_children_count.setText(String.valueOf(countChildren));

            }
        });

        bagsBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = countBags;
                if (n > 0) {
                    countBags--;
                }
                tv_bags_count.setText(String.valueOf(countBags));
            }
        });

        bagsBtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countBags++;
                tv_bags_count.setText(String.valueOf(countBags));

            }
        });

        // Cancel discards the counts but keeps the switch and gender choices.
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countPerson = 0;
                countChildren = 0;
                countBags = 0;
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("no_of_person", countPerson + "");
                mHashMap.put("no_of_children", countChildren + "");
                mHashMap.put("no_of_bags", countBags + "");
                // The bag weight is sent exactly as typed, including an empty string when the
                // field is blank or hidden.
                mHashMap.put("bags_weight_kg", edtMaxWeightBags.getText().toString() + "");
                mHashMap.put("checkout_id", modelCheckOut.getData().getId() + "");
                mHashMap.put("wheel_chair_enable", wheel_chair + "");
                mHashMap.put("baby_seat_enable", baby_seats + "");
                mHashMap.put("ac_nonac", ac_enabled + "");
                // gender_match is "2" when registration gender is off or the user's gender is "1".
                // It is "1", with the chosen gender, when gender matching is on for other users.
                // With matching off for other users, neither key is sent.
                if (sessionManager.getAppConfig().getData().getRegister().isGender()) {

                    if (!(sessionManager.getUserDetails().get("user_gender").equals("1"))) {

                        if (sessionManager.getAppConfig().getData().getRide_config().isGender_matching()) {
                            mHashMap.put("gender", radioSelectedValue + "");
                            mHashMap.put("gender_match", "1");
                        }


                    } else {
                        mHashMap.put("gender_match", "2");
                    }

                } else {
                    mHashMap.put("gender_match", "2");
                }

                if (countPerson == 0 && countChildren == 0) {
                    mHashMap.put("no_seat_check", "0");
                } else {
                    mHashMap.put("no_seat_check", "1");
                }

        /*show progress dialog*/
                try {
                    // The progress dialog is shown here and again by onAPIRunningState; it is
                    // dismissed when the request ends.
                    progressDialog.show();
                    apiManagerNew._post("ADD_PARAM_FUNC", "https://backend.example/multi-service-v2/public/api/user/CheckSeats", mHashMap, sessionManager);
                } catch (Exception E) {
                    E.printStackTrace();
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /* SHOW NOTE DIALOG*/
    private void showNoteDialog(final String str) {

        // Asks for an optional note before confirming. str carries the mode that confirmBooking
        // expects, such as "NORMAL" or "SEQURITY". The dialog cannot be cancelled with back, so
        // one of its three buttons must close it.
        dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_note_layout);
        EditText note_edittext = dialog.findViewById(R.id.note_edittext);
        // Closing aborts the booking and only re-enables the confirm button.
        dialog.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTxt.setEnabled(true);
                dialog.dismiss();
            }
        });
        // Skip still confirms the booking, with an empty note, so confirmBooking omits
        // additional_notes.
        dialog.findViewById(R.id.notecancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    confirmTxt.setEnabled(true);
                    dialog.dismiss();

                    callCheckOutApi("", str);


                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });

        // In the SEQURITY mode the note is sent as typed; otherwise it is trimmed first. Either
        // way, a note that ends up empty is not sent.
        dialog.findViewById(R.id.notedone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTxt.setEnabled(true);
                if (str.equals("SEQURITY")) {
                    try {
                        dialog.dismiss();
                        callCheckOutApi(note_edittext.getText().toString(), str);


                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                } else {
                    try {
                        dialog.dismiss();
                        callCheckOutApi(note_edittext.getText().toString().trim(), str);


                    } catch (Exception E) {
                        E.printStackTrace();
                    }

                }

            }

        });


        dialog.show();


    }

    /* SHOW SECURITY QUESTION*/
    private void showSecurityQuestion() {

        // Shows the checkout's security question in a non-cancellable dialog. Submitting either
        // opens the note dialog in the SEQURITY mode or posts the confirm request with question_id
        // and answer directly. The answer box is kept in ans so that confirmBooking can read it
        // later.
        dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogue_securityques);
        TextView question_match = dialog.findViewById(R.id.question_match);
        ans = dialog.findViewById(R.id.answer_match);
        question_match.setText("" + modelCheckOut.getData().getQuestion().getQuestion());
        dialog.findViewById(R.id.submit_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The security dialog is dismissed before the note dialog opens, because opening
                // the note dialog overwrites the shared dialog field.
                if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                    dialog.dismiss();
                    showNoteDialog("SEQURITY");
                } else {

                    HashMap<String, String> mHashMap = new HashMap<>();
                    mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
                    mHashMap.put("question_id", modelCheckOut.getData().getQuestion().getQuestion_id() + "");
                    mHashMap.put("answer", ans.getText().toString() + "");
                    mHashMap.put("segment_id", "1");
                    try {
                        apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }

            }
        });
        dialog.show();

    }

    /**
     * The switch flips the button label between proceed-with-insurance and done, and records the
     * choice in switchInsuranceChecked. The button then confirms using str as the mode and str1 as
     * the note.
     */
    private void showInsuranceDialog(final String str, final String str1) {

        final Dialog dialog = new Dialog(CheckOutActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.insurence_layout);
        Button btnCheckOutInsurance = dialog.findViewById(R.id.btnCheckOutInsurance);
        SwitchCompat switchBtnInsurance = dialog.findViewById(R.id.switch_btn_insurance);
        TextView tvMessageInsurance = dialog.findViewById(R.id.tvMessageInsurance);
        tvMessageInsurance.setText("" + modelCheckOut.getData().getInsurance_price());
        switchBtnInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    btnCheckOutInsurance.setText(getResources().getString(R.string.proceed_with_insurance));
                    switchInsuranceChecked = 1;
                } else {
                    switchInsuranceChecked = 0;
                    btnCheckOutInsurance.setText(getResources().getString(R.string.done));
                }
            }
        });

        dialog.findViewById(R.id.btnCheckOutInsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confirmBooking(str, str1);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Non-cancellable notice of the outstanding balance. OK continues to the note dialog with the
     * same mode when notes are enabled; otherwise it posts a confirm request carrying only
     * checkout and segment_id.
     */
    private void onOpenPendingPaymentDialog(String outstand, final String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
        builder.setCancelable(false);
        builder.setTitle(R.string.alert);
        builder.setMessage(getString(R.string.your_outStanding) + " " + outstand)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            if (sessionManager.getAppConfig().getData().getRide_config().isAdd_note()) {
                                showNoteDialog(str);
                            } else {
                                HashMap<String, String> mHashMap = new HashMap<>();
                                mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
                                mHashMap.put("segment_id", "1");
                                apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);
                            }
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
        builder.create().show();


    }

    // calling on checkout api
    private void callCheckOutApi(String note_string, String str) throws Exception {

        // The argument order is swapped here: the note comes first in this method but second in
        // confirmBooking.
        confirmBooking(str, note_string);
    }


    // confirm  booking
    private void confirmBooking(String check_out_string, String note_string) {

        // Builds the confirm request. In the SEQURITY mode it adds the question id and the answer
        // read from ans. The note, family member and favourite driver are added only when
        // non-empty, and the checkout id and segment_id are always added.
        HashMap<String, String> mHashMap = new HashMap<>();


        if (check_out_string.equals("SEQURITY")) {
            mHashMap.put("question_id", modelCheckOut.getData().getQuestion().getQuestion_id() + "");
            mHashMap.put("answer", ans.getText().toString() + "");
        }


        if (!note_string.equals("")) {
            mHashMap.put("additional_notes", note_string + "");

        }
        if (child_id != null && !child_id.equals("")) {
            mHashMap.put("family_member_id", child_id + "");
        }
        if (driver_id != null && !driver_id.equals("")) {
            mHashMap.put("fav_driver_id", driver_id + "");
        }
        mHashMap.put("checkout", modelCheckOut.getData().getId() + "");
        mHashMap.put("segment_id", "1");

        try {
            apiManagerNew._post("CONFIRM_BOOKING", "https://backend.example/multi-service-v2/public/api/user/confirm", mHashMap, sessionManager);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /* google map montion*/
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is cleared and, in the static-map mode, left empty. An empty drop longitude
        // means a single-point ride, so only the pickup is centred. Otherwise every point is
        // plotted and the route is requested. Parse or null errors here are caught without effect.
        mGooglemap = googleMap;
        MapUtils.setMapTheme(CheckOutActivity.this, mGooglemap);
        mGooglemap.clear();
        if (!sessionManager.getAppConfig().getData().getGeneral_config().isStatic_map()) {
            try {
                if (modelCheckOut.getData().getDrop_longitude().equals("")) {
                        /* move to the pickup point and show the current location */
                    mGooglemap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(modelCheckOut.getData().getPickup_latitude()), Double.parseDouble(modelCheckOut.getData().getPickup_longitude())), Config.MapDefaultZoom));

                    // Either location permission is enough to enable the my-location layer. With
                    // neither, the method returns after the camera move.
                    if (ActivityCompat.checkSelfPermission(CheckOutActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CheckOutActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mGooglemap.setMyLocationEnabled(true);
                } else {
                    getAllMarkers();
                }

            } catch (Exception E) {

            }
        }

    }

    /**
     * Appends pickup, drop, then each waypoint to markerPoints and puts a marker for each on the
     * map. For example, 3 waypoints give 5 points. The guard returns once the list holds 10 or
     * more, which caps growth across repeated calls.
     */
    private void getAllMarkers() {

        if (markerPoints.size() >= 10) {
            return;
        }
        /*add pickup point*/
        LatLng position = new LatLng(Double.parseDouble(modelCheckOut.getData().getPickup_latitude()), Double.parseDouble(modelCheckOut.getData().getPickup_longitude()));
        markerPoints.add(position);
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.title("Pick up");
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_locate));
        mGooglemap.addMarker(options);
            /*add drop point*/
        LatLng position1 = new LatLng(Double.parseDouble(modelCheckOut.getData().getDrop_latitude()), Double.parseDouble(modelCheckOut.getData().getDrop_longitude()));
        markerPoints.add(position1);
        MarkerOptions options1 = new MarkerOptions();
        options1.position(position1);
        options1.title("Drop point");
        options1.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_new__home));
        mGooglemap.addMarker(options1);
        Log.d("****Size==>", modelCheckOut.getData().getWaypoints().size() + "");

        for (int i = 0; i < modelCheckOut.getData().getWaypoints().size(); i++) {
            // Waypoints get a marker drawn from a custom layout through createMarker, unlike
            // pickup and drop, which use drawable icons.
            createMarker(Double.parseDouble(modelCheckOut.getData().getWaypoints().get(i).getDrop_latitude()), Double.parseDouble(modelCheckOut.getData().getWaypoints().get(i).getDrop_longitude()), modelCheckOut.getData().getWaypoints().get(i).getDrop_location());
            LatLng position2 = new LatLng(Double.parseDouble(modelCheckOut.getData().getWaypoints().get(i).getDrop_latitude()), Double.parseDouble(modelCheckOut.getData().getWaypoints().get(i).getDrop_longitude()));
            markerPoints.add(position2);
        }
        Log.d("**** MarksSize==>", markerPoints.size() + "");

        drawpathMethod();


    }

    /* draw path between multiSECTION*/
    private void drawpathMethod() {
        // Needs at least pickup and drop. The request's way_point holds only the point at index 2,
        // ending in "|": with 5 points it is "lat2,lng2|", and with 2 points it is empty. The
        // reply comes back under GOOGLE_MATRIX.
        if (markerPoints.size() >= 2) {
            LatLng origin = markerPoints.get(0);
            LatLng dest = markerPoints.get(1);

            String origin_lat_lng = origin.latitude + "," + origin.longitude;
            String dest_lat_lng = dest.latitude + "," + dest.longitude;
            String waypoints = "";
            for (int i = 2; i < markerPoints.size(); i++) {//loop starts from 2 because 0 and 1 are the start and final points
                LatLng point = markerPoints.get(i);
                if (i == 2) {
                    waypoints = "";
                    waypoints += point.latitude + "," + point.longitude + "|";
                }

            }

            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("start_point", origin_lat_lng + "");
            mHashMap.put("final_point", dest_lat_lng + "");
            mHashMap.put("way_point", waypoints + "");

            try {
                apiManagerNew._postMatrix("GOOGLE_MATRIX", "https://backend.example/multi-service-v2/public/api/map-load", mHashMap, sessionManager);
            } catch (Exception E) {
                E.printStackTrace();
            }


        }
    }

    /**
     * Joins every point from index 2 onward as "lat,lng|": points 2 and 3 give
     * "waypoints=a,b|c,d|". With no waypoints, the parameter list ends with "&" before the key.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String waypoints = "";
        for (int i = 2; i < markerPoints.size(); i++) {//loop starts from 2 because 0 and 1 are the start and final points
            LatLng point = markerPoints.get(i);
            if (i == 2) {
                waypoints = "waypoints=";
            }
            waypoints += point.latitude + "," + point.longitude + "|";

        }

        // Sensor enabled
        String sensor = "sensor=false";
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + waypoints;
        // Output format
        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters + "&key=" + googleMapKey;
        return url;

    }

    /**
     * Reads the whole response body with its line breaks removed. Errors while reading are logged
     * and leave the result as "".
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }


    /**
     * Inflates the marker layout, renders it to a bitmap and adds it anchored at its centre. The
     * last marker added is kept in marker11 and returned.
     */
    protected Marker createMarker(double latitude, double longitude, String title) {

        View marker = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mian_activity_marker, null);

        marker11 = mGooglemap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude)).title(title).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(CheckOutActivity.this, marker))));
        return marker11;
    }

    // Convert a view to bitmap
    public static Bitmap createDrawableFromView(Context context, View view) {
        // Lays the view out to the screen size, then draws it into a bitmap the size of its
        // measured bounds. The raw pixel counts passed to measure carry no mode bits, which
        // MeasureSpec reads as UNSPECIFIED, so the view measures at its wrap size.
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
     * Runs on the main thread as EventBus delivers it. It replaces the navigation mode and
     * checkout exactly as the payment screen result does in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelPaymentoptionevent event) {
        NAVIGATION = event.getNavigation();
        SCRIPT = event.getScript();
        CONFIRM_INTENT_RESULT = SCRIPT;
        modelCheckOut = SingletonGson.getInstance().fromJson(SCRIPT + "", ModelCheckOut.class);
        setDataToScreen(modelCheckOut);

    }


    /* downloads a URL in the background and hands the response to ParserTask */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        /**
         * Downloads off the main thread. A failure yields "", which onPostExecute still passes to
         * ParserTask, where the JSON parse fails.
         */
        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    /* parses the route response and draws it on the map */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        /**
         * Parses the JSON off the main thread into routes, each a list of point maps with "lat"
         * and "lng" keys. A parse failure returns null, which onPostExecute turns into a toast
         * when it calls routes.size().
         */
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // Each route overwrites points and lineOptions, so only the last route is drawn, as a
            // 6-pixel black line.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            try {
                for (int i = 0; i < routes.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = routes.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    lineOptions.width(6);
                    lineOptions.color(Color.BLACK);
                }
                mGooglemap.addPolyline(lineOptions); // Drawing the polyline of the last route in the Google Map
                if (points.size() != 0) {
                    mGooglemap.addPolyline(lineOptions);
                }
                try {
                    // The camera fits the last route's points into the screen width by 670 pixels
                    // with 100 pixels of padding. With no points, LatLngBounds.Builder.build
                    // throws and the message is shown as a toast.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int i = 0; i < points.size(); i++) {
                        builder.include(points.get(i));
                    }
                    LatLngBounds bounds = builder.build();
                    Point mPoint = new Point();
                    getWindowManager().getDefaultDisplay().getSize(mPoint);
                    mGooglemap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mPoint.x, 670, 100));
                } catch (Exception E) {
                    Toast.makeText(CheckOutActivity.this, E.getMessage() + "", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception E) {
                Toast.makeText(CheckOutActivity.this, E.getMessage() + "", Toast.LENGTH_SHORT).show();
            }

        }


    }

}
