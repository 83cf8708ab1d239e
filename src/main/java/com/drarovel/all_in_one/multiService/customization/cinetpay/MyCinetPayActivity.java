package com.drarovel.all_in_one.multiService.customization.cinetpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/**
 * CinetPay top-up of TOP_UP_AMOUNT. The amount and this screen stay reachable for SuccessCinetPay,
 * which credits the wallet after a successful payment and closes both. The CinetPay checkout can't
 * be had here, so a payment ends as pending (unpaid).
 */
public class MyCinetPayActivity extends BaseActivity {

    public static Activity activity;
    public static String cinetpayAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cinet_pay);
        activity = this;
        cinetpayAmount = "" + getIntent().getStringExtra("TOP_UP_AMOUNT");
        ((TextView) findViewById(R.id.tv_amount)).setText(cinetpayAmount);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v ->
                startActivity(new Intent(this, SuccessCinetPay.class).putExtra("KEY", "PENDING")));
    }
}
