package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

/**
 * Verifies a phone number (VERIFIER_MODE "PHONE" or "FIREBASE") or an email address ("EMAIL")
 * for the screen that asked: the server sends a code for it, and when the code typed matches, the
 * verified value goes back as "phone_number" (the phone with its country code) with "country_id".
 * VERIFIER_TYPE is the purpose the server is told (SIGNUP_VERIFIER for a new account).
 */
public class OTPVerifierActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    public static final int SIGNUP_VERIFIER = 1;

    private SessionManager sessionManager;
    private ApiManagerNew apiManager;
    private EditText verifyData, otpCode;
    private CountryCodePicker countryCodePicker;
    private boolean byEmail;
    private String code;
    private String verifiedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverifier);
        sessionManager = new SessionManager(this);
        apiManager = new ApiManagerNew(this, this);
        byEmail = "EMAIL".equals(getIntent().getStringExtra("VERIFIER_MODE"));
        verifyData = findViewById(R.id.edt_verify_data);
        otpCode = findViewById(R.id.edit_verify_otp);
        countryCodePicker = findViewById(R.id.country_code);
        countryCodePicker.setVisibility(byEmail ? View.GONE : View.VISIBLE);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_send_otp).setOnClickListener(v -> sendOtp());
        findViewById(R.id.btn_verify_otp).setOnClickListener(v -> checkOtp());
    }

    private void sendOtp() {
        verifiedData = (byEmail ? "" : countryCodePicker.getSelectedCountryCodeWithPlus()) + verifyData.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + getIntent().getStringExtra("VERIFIER_TYPE"));
        params.put("for", byEmail ? "EMAIL" : "PHONE");
        params.put("user_name", verifiedData);
        apiManager._post_with_secreteonly("OTP", "https://api.example/multi-service-v2/public/api/user/otp", params, sessionManager);
    }

    private void checkOtp() {
        if (code == null || !code.equals(otpCode.getText().toString())) {
            Toast.makeText(this, "Please enter correct code", Toast.LENGTH_SHORT).show();
            return;
        }
        int countryId = 0;
        for (int i = 0; !byEmail && i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            if (sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode().equals(countryCodePicker.getSelectedCountryCodeWithPlus())) {
                countryId = sessionManager.getAppConfig().getData().getCountries().get(i).getId();
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("phone_number", verifiedData).putExtra("country_id", countryId));
        finish();
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);
        Toast.makeText(this, "" + modelOTPVerifier.getMessage(), Toast.LENGTH_SHORT).show();
        code = modelOTPVerifier.getData().getOtp();
        if (modelOTPVerifier.getData().isAuto_fill()) {
            otpCode.setText(code);
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
