/*
 * Runs the delivery checkout screen: it shows a checkout response received as a serialized intent
 * extra, lets the user pick a payment method and apply or remove a coupon, confirms the booking,
 * and then waits on that booking's status. Every server request goes through mApiManagerNew with a
 * tag string, and the APIFETCHER callbacks branch on that tag. modelResponseCheckOut is the shared
 * state: coupon replies replace it, and setDataToViews and setPriceDetails then redraw the screen
 * from it. payment_methodId and card_id, set by the payment screen, gate and shape the confirm
 * request. After a confirmed booking of type "1", showLoadingView shows a pulsing overlay, checks
 * the status and arms a 60-second timeout. Status replies, EventBus messages received while the
 * activity is resumed, and the ACTIVE_RIDE check in onResume then decide whether to open tracking,
 * go back to the main screen or keep waiting.
 */
package com.drarovel.all_in_one.delivery;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.TypeFaceGoogle;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CouponActivity;
import com.drarovel.all_in_one.taxi.activities.FareActivity;
import com.drarovel.all_in_one.taxi.activities.SplashActivity;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.holders.delivery.HolderCheckOutPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelActiveRide;
import com.drarovel.all_in_one.taxi.models.ModelAutoCancel;
import com.drarovel.all_in_one.taxi.models.ModelConfirm;
import com.drarovel.all_in_one.taxi.models.ModelRideNotifications;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.drarovel.all_in_one.taxi.utils.Constants;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckOutActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER {

    /**
     * These view fields are filled by CheckOutActivity$$ViewBinder during ButterKnife.bind, so
     * they stay package-private and are null until onCreate has bound them.
     */
    ImageView ivCarType, ivStepDropDone;
    TextView tvCarModel, tvWeight, tvRequestType, tvDate, pickupfrom, dropoffDelivery, tvPaymentName;
    TypeFaceGoogle tvVehicleDetails;
    TextView pickAddressTxt;
    LinearLayout llPickupDelivery;
    CardView cvCouponRoot, cvPaymentMethod, cancel;
    TextView coupon_tx;
    ImageView img_cross;
    ImageView right_arrow;
    TextView promoCode;
    PlaceHolderView placeholderPackages;
    PlaceHolderView placeholderPhotos;
    PlaceHolderView placeHolderPriceDetails;
    FrameLayout loadingLayout;
    PulsatorLayout pulsator;
    TextView loadingRideTypeText;
    LinearLayout btnConfirm, ll_coupon;
    RelativeLayout root;
    TextView tvDropPoint, tvMover;
    TextView tv_additional_mover, tv_mover_charges;
    /**
     * mHandler is created in initData on the main thread. mRunnable is the 60-second waiting
     * timeout and mRunnableNew is the status check; showLoadingView builds both, and several
     * handlers remove mRunnable to disarm the timeout.
     */
    Handler mHandler;
    Runnable mRunnable, mRunnableNew;
    LinearLayout ll_additional_movers;
    ImageView back_arrow;
    TextView confirmBooking_text;
    /**
     * mover and mover_charges come from intent extras. booking_id stays "" until the
     * CONFIRM_BOOKING reply sets it, and the cancel card sends whatever value it holds at that
     * moment.
     */
    String mover, booking_id = "", mover_charges = "";
    TextView tv_est;
    View above_view;
    private ApiManagerNew mApiManagerNew;
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    /**
     * The checkout currently on screen. It starts as the CHECK_OUT_RESPONSE extra and is replaced
     * entirely by the JSON of coupon-apply and coupon-remove replies.
     */
    private ModelResponseCheckOut modelResponseCheckOut;
    private String SCRIPT = "";
    private String CONFIRM_INTENT_RESULT = "";
    private final String TAG = "CheckoutActivity";
    private ModelConfirm modelConfirm;

    /**
     * Request body reused by onResume for the ACTIVE_RIDE call; it is cleared before each use so
     * that no older keys are sent along.
     */
    private HashMap<String, String> data = new HashMap<>();
    /**
     * Request codes that onActivityResult matches: 1000 for the PaymentOptions screen and 123 for
     * CouponActivity.
     */
    private int mPaymentScreenRequestCode = 1000, COUPON_ACTIVITY = 123;

    /**
     * An empty payment_methodId means no method has been chosen, and it blocks confirmation. An
     * empty card_id means the confirm request leaves out the card_id key. The payment screen's
     * result sets both.
     */
    String payment_methodId = "";
    private String card_id = "";
    private String paymentMethodName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out2);
        // Binding has to come first, because setUpListeners and getIntentData dereference the
        // bound views right away.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(CheckOutActivity.this);
        progressDialog.setMessage("" + getString(R.string.loading));
        // Listeners are attached before any data is loaded. The coupon and payment handlers read
        // modelResponseCheckOut only when clicked, and by then getIntentData has set it.
        setUpListeners();
        getIntentData();


        confirmBooking_text.setText("" + getResources().getString(R.string.confirm_booking));

    }

    /**
     * The mover extras are read before initData because setDataToViews, reached through initData,
     * compares mover with "0". After the views are filled, the price rows are drawn. The drop
     * upload runs last, since it needs mApiManagerNew, sessionManager and modelResponseCheckOut,
     * all of which initData sets.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        try {
            mover = intent.getStringExtra("mover");
            mover_charges = intent.getStringExtra("mover_charges");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData();
        setPriceDetails();
        // A single drop's details come from RideInfoActivity: they are stored as the checkout's
        // drop 1, the way DeliveryProductsSteps stores each drop's.
        if (intent.hasExtra("name")) {
            storeDropDetails(intent);
        }
    }

    /**
     * Sends a multipart post tagged STORE_DETAILS. The text fields come from the intent extras,
     * the detail id is fixed at "1", and the two File parts are built from the image1 and image2
     * path extras. A reply with this tag reaches the default branch of onFetchComplete.
     */
    private void storeDropDetails(Intent intent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("checkout_id", "" + modelResponseCheckOut.getData().getId());
        params.put("delivery_checkout_detail_id", "1");
        params.put("product_data", intent.getStringExtra("product"));
        params.put("receiver_name", intent.getStringExtra("name"));
        params.put("receiver_phone", intent.getStringExtra("contact"));
        params.put("additional_notes", intent.getStringExtra("notes"));
        HashMap<String, File> photos = new HashMap<>();
        photos.put("product_image_one", new File(intent.getStringExtra("image1")));
        photos.put("product_image_two", new File(intent.getStringExtra("image2")));
        mApiManagerNew._post_image("STORE_DETAILS", "https://api.example/multi-service-v2/public/api/user/delivery/checkout/store-drop-details", params, photos, sessionManager);
    }

    /**
     * Empties the price list, then adds one HolderPriceDetails row per estimate_receipt entry,
     * with the highlighted text as the label and the value text as the value; a receipt with three
     * entries gives three rows. It is called again after each coupon change. Any exception is
     * printed and leaves the list with whatever rows were added before the failure.
     */
    void setPriceDetails() {
        try {
            placeHolderPriceDetails.refresh();
            placeHolderPriceDetails.removeAllViews();
            placeHolderPriceDetails.getAdapter().notifyDataSetChanged();

            if (modelResponseCheckOut.getData().getEstimate_receipt().size() != 0) {
                for (int i = 0; i < modelResponseCheckOut.getData().getEstimate_receipt().size(); i++) {
                    placeHolderPriceDetails.addView(new HolderPriceDetails(modelResponseCheckOut.getData().getEstimate_receipt().get(i).getHighlighted_text(), modelResponseCheckOut.getData().getEstimate_receipt().get(i).getValue_text()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        try {

            // The data field is shared, so it is cleared before this request is built.
            data.clear();
            data.put("segment_type", "2");
            // Each return to the foreground asks the server for the active booking in segment 2.
            // Depending on its status, the ACTIVE_RIDE reply can reopen the waiting overlay or
            // leave this screen.
            mApiManagerNew._post("ACTIVE_RIDE", "https://api.multiservice.example/multi-service-v2/public/api/user/booking/active", data, sessionManager);



        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

        try {
            // The isRegistered check is there because EventBus rejects registering the same
            // subscriber twice. Together with the unregister in onPause, it means onMessageEvent
            // receives messages only while the activity is resumed.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Log.d("**EventBus", e.getMessage());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.d("**EventBus", e.getMessage());
        }

    }

    private void initData() {


        mHandler = new Handler();
        // The activity is passed both as the context and as the APIFETCHER callback, so every
        // reply lands in this class's onFetch methods.
        mApiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);


        //data from activity
        if (getIntent() != null) {
            // This extra replaces modelResponseCheckOut, and setDataToViews reads it at once.
            // Nothing later in the method checks the extra for null before reading it.
            modelResponseCheckOut = (ModelResponseCheckOut) getIntent().getSerializableExtra("CHECK_OUT_RESPONSE");
            setDataToViews();
        }


        // The additional-movers row and the divider above it are shown or hidden together,
        // according to the checkout's flag.
        if (modelResponseCheckOut.getData().getAdditional_mover_enable()) {
            ll_additional_movers.setVisibility(View.VISIBLE);
            above_view.setVisibility(View.VISIBLE);
        } else {
            ll_additional_movers.setVisibility(View.GONE);
            above_view.setVisibility(View.GONE);
        }


    }

    /**
     * Rewrites every on-screen checkout field from the current modelResponseCheckOut. It runs once
     * at start-up and again after each coupon apply or removal, so the mover charge and estimate
     * are recomputed from the new response.
     */
    private void setDataToViews() {

        //VEHICLE DETAILS
        Glide.with(this)
                .load(modelResponseCheckOut.getData().getVehicle_details().getIcon())
                .into(ivCarType);
        tvCarModel.setText("" + modelResponseCheckOut.getData().getVehicle_details().getName());

        // An empty weight string hides the weight row instead of showing a blank label.
        if (modelResponseCheckOut.getData().getVehicle_details().getWeight().equals("")) {
            tvWeight.setVisibility(View.GONE);
        } else {
            tvWeight.setVisibility(View.VISIBLE);
            tvWeight.setText("" + modelResponseCheckOut.getData().getVehicle_details().getWeight());
        }


        if(!mover.equals("0"))
        {
            // The per-mover charge is truncated to an int before it is multiplied. For example,
            // charge "15.5" with mover "2" becomes 15 * 2 = 30, and the label reads currency, then
            // " 30(15.5X2)".
            int movercharges=Float.valueOf(Float.parseFloat(modelResponseCheckOut.getData().getAdditional_mover_charge())).intValue()* Integer.parseInt(mover);
            tv_mover_charges.setText(sessionManager.getUserDetails().get("currency")+" "+ movercharges +"("+modelResponseCheckOut.getData().getAdditional_mover_charge()  +"X"+mover+")");
        }

        else{
            // With zero movers, the label is the currency followed directly by "0", with no space
            // between them.
            tv_mover_charges.setText(sessionManager.getUserDetails().get("currency")+"0");

        }


        //REQUEST TYPE
        tvRequestType.setText("" + modelResponseCheckOut.getData().getRequest_type().getType());

        // The date row is hidden when the request has no date; otherwise it shows date and time
        // joined by " | ".
        if (modelResponseCheckOut.getData().getRequest_type().getDate().equals("")) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText("" + modelResponseCheckOut.getData().getRequest_type().getDate() + " | " + modelResponseCheckOut.getData().getRequest_type().getTime());
        }


        final String est_bill = modelResponseCheckOut.getData().getEstimate_bill();
        // The estimate is split on whitespace into a prefix (result[0]) and an amount (result[1]).
        String[] result = est_bill.split("\\s+");

        if(!mover.equals("0")) {
            if (!modelResponseCheckOut.getData().getAdditional_mover_charge().equals(("0"))) {
                // The amount is rebuilt with BigDecimal from the intent's mover_charges, not from
                // the response's charge. For example, "$ 100.00" with mover_charges "10" and mover
                // "2" gives 10 * 2 + 100.00 = 120.00, shown as "$ 120.00". The branch is taken
                // only when the response's additional_mover_charge is not "0".
                tv_est.setText(result[0] + " " + (new BigDecimal(mover_charges).multiply(new BigDecimal(mover)).add(new BigDecimal(result[1]))));
            } else {
                tv_est.setText("" + est_bill);
            }
        }
        else {
            tv_est.setText("" + est_bill);
        }

        // PICK AND DROP ADDRESS
        pickAddressTxt.setText("" + modelResponseCheckOut.getData().getLocation().getPickup().getAddress().getName());
        tvDropPoint.setText("" + modelResponseCheckOut.getData().getLocation().getDrop().getAddress().getName());

        //Packages
        setDataToPackages();

    }

    private void setDataToPackages() {

        try {
            // Emptying the list is wrapped separately, so that a failure here still lets the
            // packages be added below.
            placeholderPackages.getViewAdapter().notifyDataSetChanged();
            placeholderPackages.removeAllViews();
            placeholderPackages.refresh();
        } catch (Exception e) {

        }
        try {
            // Adds one HolderCheckOutPackageItem per package in the response. Any exception is
            // swallowed and leaves the list partly filled.
            for (int i = 0; i < modelResponseCheckOut.getData().getPackages().size(); i++) {
                placeholderPackages.addView(new HolderCheckOutPackageItem(CheckOutActivity.this, modelResponseCheckOut.getData().getPackages().get(i)));
            }
        } catch (Exception e) {
        }
    }

    private void setUpListeners() {
        // Confirm, coupon card, payment card and cancel share this activity's onClick, which
        // branches on the view id; back just finishes the activity.
        btnConfirm.setOnClickListener(this);
        cvCouponRoot.setOnClickListener(this);
        cvPaymentMethod.setOnClickListener(this);
        cancel.setOnClickListener(this);
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The coupon row's state is held in coupon_tx's text. The apply-coupon string sends the
        // user to CouponActivity; any other text sends REMOVE_APPLY_CODE, whose reply puts the
        // apply text back.
        ll_coupon.setOnClickListener(view -> {


            //coupon_tx shows the apply-coupon text while no coupon is applied
            if (coupon_tx.getText().toString().equals(getResources().getString(R.string.TRIAL_RIDE_CONFIRM_DIALOG_ACTIVITY__apply_coupon))) {

                // The reply comes back to onActivityResult under COUPON_ACTIVITY, carrying the
                // updated checkout as COUPON_RESPONSE.
                startActivityForResult(new Intent(CheckOutActivity.this, CouponActivity.class).putExtra("CHECKOUT_ID", "" + modelResponseCheckOut.getData().getId()), COUPON_ACTIVITY);

            } else {            //Here if promo is applied

                HashMap<String, String> map = new HashMap<>();
                map.put("checkout_id", "" + modelResponseCheckOut.getData().getId());


                try {

                    progressDialog.show();
                    mApiManagerNew._post("REMOVE_APPLY_CODE", "https://api.multiservice.example/multi-service-v2/public/api/user/checkout/remove-promo", map, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        });


    }

    /**
     * Handles push messages posted to EventBus as JSON strings, on the main thread. The waiting
     * overlay is hidden before parsing, so any message stops the pulse and the timeout, whatever
     * its status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String strEventMsg) {
        try {
            Log.d("****", strEventMsg);
            hideLoadigView("0");
            ModelRideNotifications modelRideNotifications = SingletonGson.getInstance().fromJson("" + strEventMsg, ModelRideNotifications.class);
            // On status 1002 the timeout is removed and tracking is opened for that booking.
            // hideLoadigViewNew("0") then also starts MainScreenActivity and finishes this
            // activity.
            if (modelRideNotifications.getData().getBooking_status() == 1002)
            {
                mHandler.removeCallbacks(mRunnable);
                startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelRideNotifications.getData().getBooking_id()));
                hideLoadigViewNew("0");
            }
            else if (modelRideNotifications.getData().getBooking_status() == 999)
            {
                // On status 999 the session and access token are cleared, this screen is finished
                // and the app goes back to SplashActivity.
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                finish();
                startActivity(new Intent(CheckOutActivity.this, SplashActivity.class));
            }
        } catch (Exception e) {
            // A parse or navigation failure is shown as a snackbar with the exception message.
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // The cvCouponRoot case does nothing; coupon taps are handled by the ll_coupon listener.
        switch (view.getId()) {
            case R.id.cvCouponRoot:
                break;
            case R.id.btnConfirm:
                try {

                    // A fresh ProgressDialog replaces the shared field, so later dismiss calls in
                    // onFetchComplete act on this one.
                    progressDialog = new ProgressDialog(CheckOutActivity.this);
                    progressDialog.setTitle("Loading...");
                    progressDialog.show();
                    // Confirmation needs a payment method chosen on the payment screen. Without
                    // one, a toast asks for it and the dialog is closed at once.
                    if (payment_methodId.equals("")) {
                        Toast.makeText(this, getResources().getString(R.string.please_select_method), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    } else {

                        HashMap<String, String> map = new HashMap<>();
                        map.put("checkout", "" + modelResponseCheckOut.getData().getId());
                        map.put("additional_movers" ,mover);
                        map.put("payment_method_id", payment_methodId);
                        // card_id is sent only when a card was chosen. The CONFIRM_BOOKING reply
                        // carries the booking id and drives the next step.
                        if (!card_id.equals("")) {
                            map.put("card_id", card_id);
                        }
                        mApiManagerNew._post("CONFIRM_BOOKING", "https://api.multiservice.example/multi-service-v2/public/api/user/confirm/delivery", map, sessionManager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cvPaymentMethod:
                // Opens PaymentOptions with the checkout context. PAYMENT_OPTION_ID and
                // CREDIT_CARD_ID both carry the selected payment method's id. AMOUNT is the second
                // token of the estimate split on a single space, so "$ 100.00" gives "100.00",
                // while TOP_UP_AMOUNT carries the whole string.
                startActivityForResult(
                        new Intent(CheckOutActivity.this, PaymentOptions.class).putExtra("SEGMENT_TYPE", "2").putExtra("chnage_payment", "1")
                                .putExtra("PAYMENT_OPTION_ID", "" + modelResponseCheckOut.getData().getSelectedPaymentMethod().getId())
                                .putExtra("CREDIT_CARD_ID", "" + modelResponseCheckOut.getData().getSelectedPaymentMethod().getId())
                                .putExtra("NAVIGATION", "1")
                                .putExtra("AMOUNT", "" + modelResponseCheckOut.getData().getEstimate_bill().split(" ")[1])
                                .putExtra("TOP_UP_AMOUNT", "" + modelResponseCheckOut.getData().getEstimate_bill())
                                .putExtra("CHECKOUT_ID", "" + modelResponseCheckOut.getData().getId()), mPaymentScreenRequestCode);
                break;
            case R.id.cancel:
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // booking_id is "" until a confirm reply has set it.
                    map.put("booking_id", "" + booking_id);
                    mApiManagerNew._post("AUTO_CANCEL", "https://api.multiservice.example/multi-service-v2/public/api/user/booking/autocancel", map, sessionManager);
                } catch (Exception e) {
                    Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }


                break;
        }
    }


    //activity on result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The payment result is taken only on RESULT_OK with data.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mPaymentScreenRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                payment_methodId = data.getStringExtra("payment_method_id");
                paymentMethodName = data.getStringExtra("payment_method_name");
                // card_id is reset to "" when the result has none, so a card picked earlier is not
                // sent with a method that has no card.
                if (data.getStringExtra("card_id") != null) {
                    card_id = data.getStringExtra("card_id");
                } else {
                    card_id = "";
                }
                tvPaymentName.setText(paymentMethodName);
            }
        }

        // The coupon result is handled for any result code. If the user backs out with no data,
        // the null dereference is caught silently and the screen stays unchanged.
        if (requestCode == COUPON_ACTIVITY) {
            try {
                modelResponseCheckOut = SingletonGson.getInstance().fromJson("" + data.getExtras().getString("COUPON_RESPONSE"), ModelResponseCheckOut.class);
                CONFIRM_INTENT_RESULT = "" + data.getExtras().getString("COUPON_RESPONSE");
                try {
                    // Showing the applied text sends the next ll_coupon tap to the remove branch;
                    // the cross icon takes the place of the arrow.
                    coupon_tx.setText(R.string.coupon_applied);
                    img_cross.setVisibility(View.VISIBLE);
                    right_arrow.setVisibility(View.GONE);

                } catch (Exception e) {
                }

                setDataToViews();
                setPriceDetails();

            } catch (Exception e) {
            }
        }
    }

    /**
     * Progress callbacks are ignored; the progress dialog is shown by callers and closed by the
     * result handlers.
     */
    @Override
    public void onAPIRunningState(int progressState, String extraData) {

    }

    @Override
    public void onFetchComplete(Object response, String extraData) {
        // Branches on the tag given to each _post call; an unknown tag falls through to default
        // and nothing happens.
        switch (extraData) {
            case "AUTO_CANCEL":
                ModelAutoCancel modelAutoCancel = SingletonGson.getInstance().fromJson("" + response, ModelAutoCancel.class);
                // The status arrives as a string and is parsed to an int. 1002 opens tracking and
                // 1016 shows the server message.
                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1002) {
                    startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancel.getData().getBooking_id()));
                }
                if (Integer.parseInt(modelAutoCancel.getData().getBooking_status()) == 1016) {
                    Toast.makeText(this, "" + modelAutoCancel.getMessage(), Toast.LENGTH_SHORT).show();

                }
                // Whatever the status, the overlay is then hidden and hideLoadigViewNew("1")
                // returns to MainScreenActivity with flag "1" and finishes this screen.
                hideLoadigView("1");
                hideLoadigViewNew("1");
                break;
            case "REMOVE_APPLY_CODE":
                try {
                    // The reply replaces the checkout, and the screen goes back to the no-coupon
                    // state before being redrawn from it.
                    modelResponseCheckOut = SingletonGson.getInstance().fromJson("" + response, ModelResponseCheckOut.class);
                    CONFIRM_INTENT_RESULT = "" + response;
                    try {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        coupon_tx.setText(R.string.TRIAL_RIDE_CONFIRM_DIALOG_ACTIVITY__apply_coupon);
                        img_cross.setVisibility(View.GONE);
                        right_arrow.setVisibility(View.VISIBLE);
                    } catch (
                            Exception e) {
                    }

                    setDataToViews();
                    setPriceDetails();
                } catch (Exception e) {
                }
                break;
            case "CONFIRM_BOOKING":
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ModelConfirm modelConfirm = SingletonGson.getInstance().fromJson("" + response, ModelConfirm.class);

                // booking_id is stored before the result is checked, so the cancel card can
                // reference this booking.
                booking_id = String.valueOf(modelConfirm.getData().getId());

                try {
                    if (modelConfirm.getResult().equals("1")) {
                        // Booking type "1" sets the loader flag and shows the waiting overlay for
                        // the new id. Any other type shows a dialog whose OK returns to the main
                        // screen.
                        if (modelConfirm.getData().getBooking_type().equals("1")) {
                            Constants.rideLoaderActivity = 1;
                            showLoadingView("" + modelConfirm.getData().getId());
                        } else {
                            infodialog_new(modelConfirm.getMessage());
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Snackbar.make(root, "" + modelConfirm.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;

            case "CHECK_STATUS":
                try {
                    ModelAutoCancel modelAutoCancelnew = SingletonGson.getInstance().fromJson("" + response, ModelAutoCancel.class);
                    // Statuses 1006, 1007 and 1008 disarm the timeout, show the server message and
                    // hide the overlay, and the user stays on checkout.
                    if (Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1006 || Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1007 || Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1008) {
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception e) {
                        }
                        Toast.makeText(this, "" + modelAutoCancelnew.getMessage(), Toast.LENGTH_SHORT).show();
                        hideLoadigView("1");
                    } else if (Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1001 || Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1005 || Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1001 || Integer.parseInt(modelAutoCancelnew.getData().getBooking_status()) == 1016) {
                        // still pending: keep polling
                    } else {
                        // Any status outside both lists disarms the timeout, opens tracking and
                        // returns to the main screen through hideLoadigViewNew.
                        try {
                            mHandler.removeCallbacks(mRunnable);
                        } catch (Exception e) {
                        }
                        startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + modelAutoCancelnew.getData().getBooking_id()));
                        hideLoadigViewNew("0");
                        hideLoadigView("0");
                    }
                } catch (Exception e) {
                }
                break;
            case "ACTIVE_RIDE":
                ModelActiveRide rideResponse = SingletonGson.getInstance().fromJson("" + response, ModelActiveRide.class);

                // Only the first active booking is checked. 1001 reopens the waiting overlay for
                // it.
                if (rideResponse.getData().get(0).getBooking_status().equals("1001")) {

                    Constants.rideLoaderActivity = 1;
                    showLoadingView("" + rideResponse.getData().get(0).getId());
                }
                // 1002, 1003 and 1004 hide the overlay. When the app config disallows multiple
                // rides, tracking is opened as well. Both branches end in hideLoadigViewNew("0"),
                // which returns to the main screen.
                if (rideResponse.getData().get(0).getBooking_status().equals("1002") || rideResponse.getData().get(0).getBooking_status().equals("1003") || rideResponse.getData().get(0).getBooking_status().equals("1004")) {
                    hideLoadigView("0");

                    if (!sessionManager.getAppConfig().getData().getRide_config().isMultiple_rides()) {

                        startActivity(new Intent(CheckOutActivity.this, TrackingActivity.class).putExtra("BOOKING_ID", "" + rideResponse.getData().get(0).getId()));
                        hideLoadigViewNew("0");

                    } else {
                        hideLoadigView("0");
                        hideLoadigViewNew("0");
                    }

                } else if (rideResponse.getData().get(0).getBooking_status().equals("1005")) {

                    // For 1005, FareActivity is opened only when multiple rides are disallowed.
                    if (!sessionManager.getAppConfig().getData().getRide_config().isMultiple_rides()) {
                        startActivity(new Intent(CheckOutActivity.this, FareActivity.class).putExtra("BOOKING_ID", "" + rideResponse.getData().get(0).getId()));
                    }

                }

                break;

            default:
                break;
        }
    }

    /**
     * Shows a non-cancellable message whose OK button runs reset("0"), so this screen is finished
     * and the main screen starts.
     */
    public void infodialog_new(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
        builder.setCancelable(false);
        builder.setMessage("" + msg)
                .setPositiveButton("" + getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        reset("0");
                        builder.create().dismiss();
                    }
                });

        builder.create().show();
    }


    @Override
    public void onFetchResultZero(String result, String extra) {
        // A zero result for AUTO_CANCEL hides the overlay but stays on checkout. For every tag, a
        // showing progress dialog is dismissed.
        try {
            if (extra.equals("AUTO_CANCEL")) {
                try {
                    hideLoadigView("1");
                } catch (Exception e) {
                }
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (
                Exception e) {
        }
    }

    /**
     * Starts the pulse, shows the overlay labelled with the ride id, and schedules two runnables
     * on mHandler. mRunnableNew sends CHECK_STATUS for RideID; mRunnable is the 60-second timeout.
     */
    private void showLoadingView(final String RideID) {
        pulsator.start();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingRideTypeText.setText(getString(R.string.ride_id_main_screen) + RideID);
        mRunnableNew = new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    String IDSPLIT = loadingRideTypeText.getText().toString();
                    String[] SPLITID = IDSPLIT.split("#");
                    map.put("booking_id", RideID);

                    mApiManagerNew._post("CHECK_STATUS", "https://api.multiservice.example/multi-service-v2/public/api/check-booking-status", map, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        };
        // The status check runs once right away through runOnUiThread and once more 10 seconds
        // later; it does not schedule itself again.
        mHandler.postDelayed(mRunnableNew, (10 * 1000));

        runOnUiThread(mRunnableNew);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // The timeout acts only while the flag is still 1. It hides the overlay and
                // relabels the confirm button with the retry text. hideLoadigView clears the flag
                // and removes this runnable.
                if (Constants.rideLoaderActivity == 1) {
                    hideLoadigView("1");
                    Log.d("***", "HELLO");
                    confirmBooking_text.setText("" + getResources().getString(R.string.retry_booking));

                }
            }
        };
        mHandler.postDelayed(mRunnable, 60 * 1000);

    }

    /**
     * Does the same as hideLoadigView, then calls reset(s), which leaves this screen for
     * MainScreenActivity with s as its flag.
     */
    private void hideLoadigViewNew(String s) {
        Constants.rideLoaderActivity = 0;
        mHandler.removeCallbacks(mRunnable);
        pulsator.stop();
        loadingLayout.setVisibility(View.GONE);
        reset(s);

    }

    /**
     * Clears the loader flag, disarms the timeout, stops the pulse and hides the overlay. The
     * argument s is not used here.
     */
    private void hideLoadigView(String s) {
        Constants.rideLoaderActivity = 0;
        mHandler.removeCallbacks(mRunnable);
        pulsator.stop();
        loadingLayout.setVisibility(View.GONE);

    }

    /**
     * Starts MainScreenActivity with the clear-task and clear-top flags and the given "flag"
     * extra, then finishes this activity.
     */
    private void reset(String s) {
        Intent intent = new Intent(CheckOutActivity.this, MainScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag", s);
        startActivity(intent);
        finish();
    }


    /**
     * A row item for PlaceHolderView, inflated from holder_fare. The library fills the two
     * annotated TextViews; it is a non-static inner class, so each instance keeps a reference to
     * the activity.
     */
    @Layout(R.layout.holder_fare)
    class HolderPriceDetails {
        String text, value;

        public HolderPriceDetails(String text, String value) {
            this.text = text;
            this.value = value;
        }

        @com.sam.placer.annotations.View(R.id.tv_text)
        TextView tvText;

        @com.sam.placer.annotations.View(R.id.tv_value)
        TextView tvValue;

        /**
         * Called by PlaceHolderView after the row's views are bound, so tvText and tvValue are set
         * by then and can receive the stored strings.
         */
        @Resolve
        void setData() {

            tvText.setText(text);
            tvValue.setText(value);
        }


    }

    /**
     * A non-cancellable alert whose OK button runs the same confirm flow as btnConfirm: it needs a
     * chosen payment method, sends card_id only when set, and posts CONFIRM_BOOKING.
     */
    public void infodialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Alert");
        builder.setMessage("No Dangerous Goods or items valued more than 100K .")
                .setPositiveButton("" + getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            progressDialog = new ProgressDialog(CheckOutActivity.this);
                            progressDialog.setTitle("Loading...");
                            progressDialog.show();
                            if (payment_methodId.equals("")) {
                                Toast.makeText(CheckOutActivity.this, getResources().getString(R.string.please_select_method), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();

                            } else {

                                HashMap<String, String> map = new HashMap<>();
                                map.put("checkout", "" + modelResponseCheckOut.getData().getId());
                                map.put("additional_movers", mover);
                                map.put("payment_method_id", payment_methodId);
                                if (!card_id.equals("")) {
                                    map.put("card_id", card_id);
                                }
                                mApiManagerNew._post("CONFIRM_BOOKING", "https://api.multiservice.example/multi-service-v2/public/api/user/confirm/delivery", map, sessionManager);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        builder.create().dismiss();
                    }
                });

        builder.create().show();
    }


}
