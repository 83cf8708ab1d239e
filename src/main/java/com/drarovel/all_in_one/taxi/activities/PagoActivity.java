package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.PagoPluxModel;
import com.drarovel.all_in_one.taxi.models.PagoPluxResponseModel;

import java.util.HashMap;

/**
 * Wallet top-up at the web payment page: the amount entered here and the signed-in user make the
 * payment settings handed to PagoWebviewActivity. The payment page comes back here with its
 * result (a payment that did not succeed), or on a double back.
 */
public class PagoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago);
        EditText amount = findViewById(R.id.edt_amount);
        TextView status = findViewById(R.id.payment_status);
        String response = getIntent().getStringExtra(getString(R.string.intent_extra_key_response_pagoplux));
        if (response != null) {
            status.setText("" + SingletonGson.getInstance().fromJson(response, PagoPluxResponseModel.class).getStatus());
        }
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            if (amount.getText().toString().trim().isEmpty()) {
                amount.setError(getString(R.string.enter_amount));
                return;
            }
            HashMap<String, String> user = new SessionManager(this).getUserDetails();
            PagoPluxModel model = new PagoPluxModel();
            model.setPayboxProduction(false);
            model.setPayboxEnvironment("");
            model.setPayboxRemail("" + user.get("user_email"));
            model.setPayboxSendname(user.get("user_first_name") + " " + user.get("user_last_name"));
            model.setPayboxSendmail("" + user.get("user_email"));
            model.setPayboxRename(getString(R.string.app_name));
            model.setPayboxDescription(getString(R.string.app_name));
            model.setPayboxDirection("");
            model.setPayboxBase0(amount.getText().toString().trim());
            model.setPayboxBase12("0");
            model.setPayBoxClientName(user.get("user_first_name") + " " + user.get("user_last_name"));
            model.setPayBoxClientPhone(user.get("user_phone_code") + "" + user.get("user_phone_number"));
            model.setPayBoxClientIdentification("");
            startActivity(new Intent(this, PagoWebviewActivity.class)
                    .putExtra("amount", amount.getText().toString().trim())
                    .putExtra(getString(R.string.intent_extra_key_pagoplux), model));
            finish();
        });
    }
}
