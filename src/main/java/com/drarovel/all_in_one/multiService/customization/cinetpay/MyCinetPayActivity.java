package com.drarovel.all_in_one.multiService.customization.cinetpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.data.KPAYDATA;
import com.drarovel.all_in_one.common.paymentGateways.data.Paygostatus;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * CinetPay top-up of TOP_UP_AMOUNT. The amount and this screen stay reachable for SuccessCinetPay,
 * which credits the wallet after a successful payment and closes both. Pay opens the payment at the
 * checkout once, then each pay asks its state: SUCCESS once paid, ERROR once failed, else PENDING.
 */
public class MyCinetPayActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    public static Activity activity;
    public static String cinetpayAmount = "";
    ApiManagerNew apiManagerNew;
    String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cinet_pay);
        activity = this;
        apiManagerNew = new ApiManagerNew(this, this);
        cinetpayAmount = "" + getIntent().getStringExtra("TOP_UP_AMOUNT");
        ((TextView) findViewById(R.id.tv_amount)).setText(cinetpayAmount);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v -> checkout());
    }

    private void checkout() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("amount", cinetpayAmount);
        hashMap.put("payment_option_id", "" + getIntent().getStringExtra("PAYMENT_ID"));
        hashMap.put("calling_from", "USER");
        hashMap.put("transaction_id", "" + transactionId);
        apiManagerNew._post(transactionId == null ? "ONLINE_PAYMENT_WALLET" : "PAYMENTSTATUS", transactionId == null
                ? "https://backend.example/multi-service-v2/public/api/user/online/make-payment"
                : "https://backend.example/multi-service-v2/public/api/user/online/payment-status", hashMap, new SessionManager(this));
    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        if (tag.equals("ONLINE_PAYMENT_WALLET")) {
            KPAYDATA payment = SingletonGson.getInstance().fromJson("" + object, KPAYDATA.class);
            transactionId = payment.data.transaction_id;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payment.data.url)));
        } else {
            String status = SingletonGson.getInstance().fromJson("" + object, Paygostatus.class).data.request_status;
            startActivity(new Intent(this, SuccessCinetPay.class)
                    .putExtra("KEY", status.equals("success") ? "SUCCESS" : status.equals("failed") ? "ERROR" : "PENDING"));
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }
}
