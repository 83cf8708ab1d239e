/*
 * Runs the forgot-password screen. It limits the country picker to the countries in the stored app
 * configuration, sets the phone length limit for the chosen country, and shows either the email or
 * the phone input according to the user_email_otp flag. Continue calls callApiForSendForgotOtp,
 * which either posts an OTP request through ApiManagerNew or starts Firebase phone verification.
 * Every route ends by opening OtpScreenActivity with VERIFIER_TYPE "2", a CODE and the email or
 * number being verified. Server results come back through the APIFETCHER callbacks and Firebase
 * results through mCallBack, and both share CODE, verifiyData and progressDialog.
 */
package com.drarovel.all_in_one.multiService.ui.forgotpassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class NewForgotPassoword extends BaseActivity implements ApiManagerNew.APIFETCHER{


    // Views are bound by NewForgotPassoword$$ViewBinder
    CountryCodePicker countryCodePicker;
    EditText edt_phone_login;
    Button btnContinue;
    EditText edt_email_login;
    LinearLayout llEmailLayout;
  LinearLayout llPhoneLayout;
    /**
     * Index into the configuration's country list. It stays 0 when no configured country matches,
     * so it then points at the first entry.
     */
    int Slected_country_code;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    String countryIso;
    /**
     * Static reference to the latest instance, assigned in initialization.
     */
    public static Activity activity;
    /**
     * Set by the Firebase branch of callApiForSendForgotOtp before sendVerificationCode runs, and
     * passed as VERIFY_DATA from onCodeSent.
     */
    String verifiyData = "";
    /**
     * The Firebase branch sets this to 1 when verifying a phone number and to 2 for an email.
     */
    int VERIFIER_MODE = 0;
    private FirebaseAuth mAuth;
    /**
     * Filled by onCodeSent and read by verifyCode to build the credential; it is empty until
     * Firebase reports a sent code.
     */
    private String verificationId = "";
    /**
     * The OTP handed to OtpScreenActivity. It is empty on the Firebase code-sent path, holds the
     * SMS code after a Firebase sign-in, and holds the server's otp after an API response.
     */
    String CODE = "";
    /**
     * Replaced by the selected country's maxNumPhone in setCountryCodeWithValidation; 10 applies
     * only until a country is set.
     */
    private int MAX_PHONE_LENGTH = 10;
    private final String TAG = "NewForgotPassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forgot_passoword);
        // Must follow setContentView so the ids exist. It fills the view fields that
        // initialization uses right after.
        ButterKnife.bind(this);
        initialization();
    }

    /**
     * Builds a non-cancelable loading dialog and an API manager that reports back to this
     * activity. It also reads the stored country code before setCountrieCode applies it to the
     * picker.
     */
    private void initialization() {
        activity = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        sessionManager.setLanguage(sessionManager.getLanguage());
        apiManagerNew = new ApiManagerNew(this, this);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        countryIso = sessionManager.getCountryCode();
        countryCodePicker.showNameCode(false);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        setCountrieCode();
    }

    /**
     * Builds a comma-separated list of the configured country codes for the picker. For example,
     * codes X and Y give "X,Y," with a trailing comma.
     */
    private void setCountrieCode() {
        String countryCodeList = "";
        String[] country_codes = new String[sessionManager.getAppConfig().getData().getCountries().size()];
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            String country_code = sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code();
            countryCodeList += country_code + ",";
            country_codes[i] = country_code;
        }
        countryCodePicker.setCustomMasterCountries(countryCodeList);
        countryCodePicker.setCountryForNameCode("" + countryIso);
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Compares the picker's name code with each configured country, ignoring case. On
                // a match it resets the phone field and its length limit and remembers the index;
                // country_codes only supplies the loop bound.
                for (int i = 0; i < country_codes.length; i++) {
                    if (countryCodePicker.getSelectedCountryNameCode().equalsIgnoreCase("" + sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                        setCountryCodeWithValidation(i);
                        Slected_country_code = i;
                    }
                }
            }
        });
        // Applies the same setup once for the stored country, so the limit and layout are set
        // before the user picks anything. If several entries match, the last one wins.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            if (countryIso.equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                setCountryCodeWithValidation(i);
                Slected_country_code = i;
            }
        }
    }


    /**
     * Converts maxNumPhone to text and parses it as an int, so a non-numeric value throws
     * NumberFormatException. The size check skips everything when the country list is empty.
     */
    private void setCountryCodeWithValidation(int i) {
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            MAX_PHONE_LENGTH = Integer.parseInt(sessionManager.getAppConfig().getData().getCountries().get(i).getMaxNumPhone() + "");
            // Clears the number first, because a new length filter does not trim text already in
            // the field.
            edt_phone_login.setText("");
            // AppUtils.filter is combined with a cap of MAX_PHONE_LENGTH characters. For example,
            // maxNumPhone 10 allows at most 10 characters.
            edt_phone_login.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
            setLoginMethodViaConfig();
        }
    }


    /**
     * Shows the email input when user_email_otp is set and the phone input otherwise. With
     * otp_from_firebase it also creates FirebaseAuth early; either way the email layout is the
     * visible one.
     */
    protected void setLoginMethodViaConfig() {
        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                mAuth = FirebaseAuth.getInstance();
                llEmailLayout.setVisibility(View.VISIBLE);
                llPhoneLayout.setVisibility(View.GONE);
            } else {
                llEmailLayout.setVisibility(View.VISIBLE);
                llPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            llEmailLayout.setVisibility(View.GONE);
            llPhoneLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called by the bound, debounced Continue button.
     */
    public void onClickContinue() {

        callApiForSendForgotOtp();
    }










/**
 * Asks Firebase to send an SMS to number, which needs the leading + and country code, with a
 * 60-second timeout. Results arrive on the main thread through mCallBack, which hides the dialog
 * shown here.
 */
private void sendVerificationCode(String number) {
progressDialog.show();
PhoneAuthProvider.getInstance().verifyPhoneNumber(
number,
       60,
        TimeUnit.SECONDS,
        TaskExecutors.MAIN_THREAD,
       mCallBack);
        }

private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

@Override
public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // Keeps the verification id and opens the OTP screen with an empty CODE, AUTOFILL false
        // and the earlier verifiyData.
        super.onCodeSent(s, forceResendingToken);
        progressDialog.hide();
        verificationId = s;
        CODE = "";
        startActivity((new Intent(NewForgotPassoword.this, OtpScreenActivity.class)).putExtra("CODE", CODE).putExtra("AUTOFILL", false).putExtra("VERIFY_DATA", verifiyData).putExtra("verificationId", verificationId).putExtra("VERIFIER_TYPE", "2"));
        }

@Override
public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        progressDialog.hide();
        String code = phoneAuthCredential.getSmsCode();
        if (code != null) {
        verifyCode(code);
        }
        }

@Override
public void onVerificationFailed(FirebaseException e) {
        // The failure message from Firebase is shown as is, and the user stays on this screen.
        progressDialog.hide();
        Toast.makeText(NewForgotPassoword.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        };

private void verifyCode(String code) {
        progressDialog.show();
        // Pairs the verificationId kept from onCodeSent with the SMS code.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
        }

private void signInWithCredential(PhoneAuthCredential credential) {
        // Creates FirebaseAuth here when setLoginMethodViaConfig did not, which is the case
        // whenever the phone layout is shown.
        if (mAuth == null) {
        mAuth = FirebaseAuth.getInstance();
        }
        mAuth.signInWithCredential(credential)
        .addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
        progressDialog.hide();
        CODE = credential.getSmsCode();
        // VERIFY_DATA here is the configured phonecode of Slected_country_code plus the typed
        // digits, not verifiyData.
        startActivity((new Intent(NewForgotPassoword.this, OtpScreenActivity.class)).putExtra("CODE", CODE).putExtra("AUTOFILL", false).putExtra("VERIFIER_TYPE", "2").putExtra("VERIFY_DATA", sessionManager.getAppConfig().getData().getCountries().get(Slected_country_code).getPhonecode() + edt_phone_login.getText().toString()));
        } else {
        progressDialog.hide();
        Toast.makeText(NewForgotPassoword.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();

        }
        });

        }

    /**
     * Picks one of three routes from the configuration: email OTP through the server when
     * user_email_otp is set, a Firebase SMS when otp_from_firebase is set, and phone OTP through
     * the server otherwise.
     */
    private void callApiForSendForgotOtp() {

        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            // An empty email is rejected with a toast, and no request is sent.
            if(edt_email_login.getText().toString().equals("")){
                Toast.makeText(this, R.string.enter_email, Toast.LENGTH_SHORT).show();
            }else {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("for", "EMAIL");
                map.put("user_name", edt_email_login.getText().toString());

                try {
                    // The "OTP" key tags this request so onFetchComplete can route its response.
                    apiManagerNew._post_with_secreteonly("OTP", "https://services.example/multi-service-v2/public/api/user/otp", map, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        } else {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                try {
                    // user_phone_otp decides whether verifiyData holds the plus-prefixed code and
                    // number or the email text. Any exception here is swallowed, and the SMS is
                    // still sent.
                    if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                        VERIFIER_MODE = 1;
                        verifiyData = countryCodePicker.getSelectedCountryCodeWithPlus() + edt_phone_login.getText().toString();
                    } else {
                        verifiyData = edt_email_login.getText().toString();
                        VERIFIER_MODE = 2;
                    }
                } catch (Exception e) {
                }
                Log.e("***Firebase sent number", sessionManager.getAppConfig().getData().getCountries().get(Slected_country_code).getPhonecode() + edt_phone_login.getText().toString());
                // The SMS always goes to the picker's code with plus followed by the typed digits.
                // For example, +91 and 9876543210 give +919876543210.
                String phNumber = countryCodePicker.getSelectedCountryCodeWithPlus() + edt_phone_login.getText().toString();
                sendVerificationCode(phNumber);

            }
            else {
                // Numbers shorter than 6 characters are rejected before any request; the input
                // filter caps the length from above.
                if (edt_phone_login.getText().toString().length() < 6) {
                    Toast.makeText(NewForgotPassoword.this, R.string.valid_phone, Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    map.put("for", "PHONE");
                    // The server's user_name is the selected country's configured phonecode
                    // followed by the typed digits.
                    map.put("user_name", sessionManager.getAppConfig().getData().getCountries().get(Slected_country_code).getPhonecode() + edt_phone_login.getText().toString());

                    try {
                        apiManagerNew._post_with_secreteonly("OTP", "https://services.example/multi-service-v2/public/api/user/otp", map, sessionManager);
                    } catch (Exception e) {
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                }
            }

        }
    }

    @Override
    public void onAPIRunningState(int type, String key) {
        try {
            // Type 0 means a request has started and shows the dialog. Any other value dismisses
            // the dialog if it is showing. Dialog exceptions are ignored.
            if (type == 0) {
                progressDialog.show();
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onFetchComplete(Object data, String key) {
        try {
            switch (key) {
                case "OTP":
                    try{
                        // The raw response is turned into text and parsed as ModelOTPVerifier. Its
                        // message is shown and its otp becomes CODE.
                        ModelOTPVerifier otpVerifier = SingletonGson.getInstance().fromJson(data + "", ModelOTPVerifier.class);
                        Toast.makeText(this, "" + otpVerifier.getMessage(), Toast.LENGTH_SHORT).show();
                        CODE = otpVerifier.getData().getOtp();
                        // VERIFY_DATA is the email for email OTP, or the picker's plus-prefixed
                        // code and number for phone OTP. Both go with the server's auto_fill flag.
                        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()){
                            startActivity((new Intent(NewForgotPassoword.this, OtpScreenActivity.class)).putExtra("CODE", CODE).putExtra("VERIFIER_TYPE","2").putExtra("AUTOFILL",otpVerifier.getData().isAuto_fill()).putExtra("VERIFY_DATA",edt_email_login.getText().toString()));

                        }else {
                        startActivity((new Intent(NewForgotPassoword.this, OtpScreenActivity.class)).putExtra("CODE", CODE).putExtra("VERIFIER_TYPE","2").putExtra("AUTOFILL",otpVerifier.getData().isAuto_fill()).putExtra("VERIFY_DATA",countryCodePicker.getSelectedCountryCodeWithPlus()+edt_phone_login.getText().toString()));
                        }

                    }catch (Exception e){
                        // A parse failure or a missing data object is only logged, and the user
                        // stays on this screen.
                        DrarovelLog.logE(TAG,"Exception caught while parsing "+e.getMessage());
                    }

                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String key, String result) {
            // Shows the request key, such as "OTP", rather than the result text.
            Toast.makeText(this, ""+key, Toast.LENGTH_SHORT).show();

    }
}
