/*
 * Shows the outcome of a card payment made through the payment SDK and reports the card details
 * back to the screen that started it. onStart reads the StatusResponse from the "paymentResponse"
 * extra and appends its trace to the result text. closeWindow copies the transaction reference,
 * last four digits and expiry into a CustomMessageEB and posts it on the default EventBus, where
 * TelrActivity's subscriber credits the wallet. It then closes with RESULT_OK.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;

import org.greenrobot.eventbus.EventBus;

public class SuccessTransationActivity extends BaseActivity {
    private TextView mTextView;
    StatusResponse status;
    ProgressDialog progressBar;
    String amount;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_transation2);

        sessionManager = new SessionManager(SuccessTransationActivity.this);
        progressBar = new ProgressDialog(this);
        progressBar.setMessage(""+getResources().getString(R.string.loading));

        // Prefixing with "" makes a missing "wallet_amount" extra the text "null".
        amount = ""+getIntent().getExtras().getString("wallet_amount");




    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        status= getIntent().getParcelableExtra("paymentResponse");
        mTextView = (TextView) findViewById(R.id.text_payment_result);
        // Appends to the layout's existing label. For example, a label "Result" with trace "T1"
        // shows "Result : T1". A missing "paymentResponse" extra leaves status null, and this line
        // then throws.
        mTextView.setText(mTextView.getText() + " : " + status.getTrace());
        if(status.getAuth() != null) {
            status.getAuth().getStatus();
            status.getAuth().getAvs();
            status.getAuth().getCode();
            status.getAuth().getMessage();
            status.getAuth().getCa_valid();
            status.getAuth().getCardcode();
            status.getAuth().getCardlast4();
            status.getAuth().getCvv();
            status.getAuth().getTranref();
            status.getAuth().getCardfirst6();
        }
    }

    /**
     * Has the View parameter of a click handler. If getAuth() is null, the first getter throws
     * before any setter runs and the catch swallows it. The event is then still posted, with none
     * of these fields or the id set.
     */
    public void closeWindow(View view) {
        CustomMessageEB error = new CustomMessageEB();

        try {
            error.setToken(""+status.getAuth().getTranref());
            error.setCard_number(""+status.getAuth().getCardlast4());
            error.setExpiry_date(""+status.getAuth().getCa_valid());
            error.setId(2);
        } catch (Exception e) {

        }

        EventBus.getDefault().post(error);
        Intent intent = new Intent();
        intent.putExtra("success","success");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
