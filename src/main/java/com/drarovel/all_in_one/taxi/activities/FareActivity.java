package com.drarovel.all_in_one.taxi.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderAddDriverAsFavourite;
import com.drarovel.all_in_one.taxi.holders.HolderBottomList;
import com.drarovel.all_in_one.taxi.holders.HolderPaymentMethods;
import com.drarovel.all_in_one.taxi.holders.HolderRateDriver;
import com.drarovel.all_in_one.taxi.holders.HolderRideFareInfo;
import com.drarovel.all_in_one.taxi.holders.ModelMakePayment;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.drarovel.all_in_one.taxi.utils.API_S;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;
import java.util.List;

/**
 * Fare of a finished ride (BOOKING_ID): the receipt with the tip button, the driver's rating and
 * adding the driver as a favourite; the bottom button pays with one of the offered methods. The
 * screen closes once the driver is rated or the ride paid.
 */
public class FareActivity extends BaseActivity implements ApiManagerNew.APIFETCHER, HolderPaymentMethods.PaymentSelectionListener {
    private final String TAG = "FareActivity";
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    private PlaceHolderView placeholder;
    private LinearLayout root;
    private TextView payBtn;
    private String BOOKING_ID;
    private List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean> paymentData;

    /**
     * The ride's notifications are done with once its fare or chat is on screen.
     */
    public static void cancelAllNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        placeholder = findViewById(R.id.placeholder);
        root = findViewById(R.id.root);
        payBtn = findViewById(R.id.pay_btn);
        BOOKING_ID = getIntent().getStringExtra("BOOKING_ID");
        cancelAllNotification(this);
        payBtn.setOnClickListener(v -> new HolderBottomList(paymentData, this).show(getSupportFragmentManager(), TAG));
        loadReceipt();
    }

    private void loadReceipt() {
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", "" + BOOKING_ID);
        apiManagerNew._post(API_S.Tags.RECEIPT, API_S.Endpoints.RECEIPT, data, sessionManager);
    }

    /**
     * The tip screen (opened by the receipt's tip button) answers "tip_done": the receipt is
     * loaded again with the tip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("tip_done")) {
            loadReceipt();
        }
    }

    public void onCompleteDriverRating() {
        finish();
    }

    @Override
    public void onPaymentSelectedPosition(int position) {
        HashMap<String, String> data = new HashMap<>();
        data.put("booking_id", "" + BOOKING_ID);
        data.put("payment_method_id", "" + paymentData.get(position).getId());
        apiManagerNew._post(API_S.Tags.MAKE_PAYMENT, API_S.Endpoints.MAKE_PAYMENT, data, sessionManager);
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        try {
            switch (tag) {
                case API_S.Tags.RECEIPT:
                    ModelFare.DataBean fare = SingletonGson.getInstance().fromJson("" + response, ModelFare.class).getData();
                    placeholder.removeAllViews();
                    placeholder.addView(new HolderRideFareInfo(this, this, fare.getHolder_driver_favourite().getDriver_data(), fare.getRide_tip(), fare.getHolder_ride_info()));
                    if (fare.getHolder_driver_rating().isVisibility()) {
                        placeholder.addView(new HolderRateDriver(this, this, fare.getHolder_driver_rating().getDriver_data(), fare.getHolder_driver_vehicle_rating(), root, sessionManager));
                    }
                    if (fare.getHolder_driver_favourite().isVisibility()) {
                        placeholder.addView(new HolderAddDriverAsFavourite(this, fare.getHolder_driver_favourite().getDriver_data(), sessionManager, root));
                    }
                    paymentData = fare.getHolder_bottom_button() == null ? null : fare.getHolder_bottom_button().getPayment_data();
                    payBtn.setVisibility(paymentData == null || paymentData.isEmpty() ? View.GONE : View.VISIBLE);
                    break;
                case API_S.Tags.MAKE_PAYMENT:
                    ModelMakePayment payment = SingletonGson.getInstance().fromJson("" + response, ModelMakePayment.class);
                    Toast.makeText(this, "" + payment.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
