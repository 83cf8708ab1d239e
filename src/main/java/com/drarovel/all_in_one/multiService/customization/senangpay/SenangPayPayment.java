package com.drarovel.all_in_one.multiService.customization.senangpay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

/**
 * SenangPay details for a food order of TOP_UP_AMOUNT: the card or phone number, the OTP pin and
 * the date. They go back to the cart ("type", "phone_card_no", "otp_pin", "date"), which sends
 * them with the order.
 */
public class SenangPayPayment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senang_pay_payment);
        ((TextView) findViewById(R.id.tv_amount)).setText("" + getIntent().getStringExtra("TOP_UP_AMOUNT"));
        EditText phoneCardNo = findViewById(R.id.edt_phone_card_no);
        EditText otpPin = findViewById(R.id.edt_otp_pin);
        EditText date = findViewById(R.id.edt_date);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("type", "SENANGPAY")
                    .putExtra("phone_card_no", phoneCardNo.getText().toString())
                    .putExtra("otp_pin", otpPin.getText().toString())
                    .putExtra("date", date.getText().toString()));
            finish();
        });
    }
}
