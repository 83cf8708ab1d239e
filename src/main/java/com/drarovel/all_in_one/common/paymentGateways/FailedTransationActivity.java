package com.drarovel.all_in_one.common.paymentGateways;

import android.os.Bundle;
import android.view.View;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/**
 * The card payment page's failed screen: the payment failed, and a way back.
 */
public class FailedTransationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_transation);
    }

    public void closeWindow(View view) {
        finish();
    }
}
