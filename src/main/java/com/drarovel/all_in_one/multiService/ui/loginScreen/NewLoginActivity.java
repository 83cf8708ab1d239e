/*
 * Runs the login screen, which can send phone or email login, demo login, skip login or a phone
 * OTP request, with the form shaped by the app config held in SessionManager. Every request goes
 * through ApiManagerNew with a string tag, and the answer comes back in onFetchComplete or
 * onFetchResultZero, which switch on that tag. A successful LOGIN or DEMO_LOGIN response stores
 * the guest flag and access token, then chains a USER_DETAILS request. That reply fills the login
 * session and picks the next screen from the signup status and the document config. Country
 * selection from CountryCodePicker sets the phone length limit and the index used later to build
 * the OTP phone string.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin.VerifyOtpForLogin;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.ixromex.ats_sdk.ATS;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hbb20.CountryCodePicker;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Country code read from the session, matched case-insensitively against each configured
     * country's code to choose the first selection.
     */
    String countryIso;
    /**
     * Receives the area names from USER_DETAILS replies; it is a field and is never cleared, so a
     * second reply appends to the first.
     */
    ArrayList<String> arrayList1 = new ArrayList<>();
    LinearLayout ll_country_code;
    LinearLayout ll_phone_layout;
    EditText edt_phone_login;
    EditText edt_email_login;
    EditText edt_pass_login;
    Button login_btn;
    TextView forgot_password;
    LinearLayout signup_btn;
    Button btnLoginDemo;
    LinearLayout llViaPhone;
    LinearLayout llViaEmail;
    LinearLayout llBack;
    Button btnLoginWithOtp;
    LinearLayout llPassword;
    TextView tvPassword;
    /**
     * Index into the config's country list for the current picker choice; it stays 0 until a
     * country code matches.
     */
    int Selected_country_postion;
    private final String TAG = "NewLoginActivity";
    /**
     * Storage permissions asked for at start-up with request code 1, the code that
     * onRequestPermissionsResult checks.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    private ApiManagerNew api_manager;
    CountryCodePicker country_code;
    /**
     * Filled later by the OneSignal callback, so a request sent before that callback runs carries
     * an empty player_id.
     */
    private String PLAYER_ID = "";
    /**
     * Length cap for the phone field, replaced with the selected country's maxNumPhone whenever a
     * country is matched.
     */
    private int MAX_PHONE_LENGTH = 10;
    int click = 0;
    /**
     * Static handle to the running instance, set in initialization.
     */
    public static Activity activity;
    LinearLayout Skip_Layout;
    ImageView passwordhide, passwordshow;
    Gson gson;
    GsonBuilder gsonBuilder;
    String phone_numer = "";
    private String phoneNumber = "";
    /**
     * Request code for the phone-number hint picker, matched in onActivityResult.
     */
    private static final int RESOLVE_HINT = 1011;
    String mobNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);

        // All wiring happens here, after setContentView, because ButterKnife binding needs the
        // inflated layout.
        initialization();
    }

    /**
     * Order matters: views are bound first, the session is created before any config read, and the
     * country picker is set up before setListeners, which uses country_code. api_manager is
     * created after setCountrieCode but before any click handler can run.
     */
    private void initialization() {
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(NewLoginActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        activity = this;
        sessionManager = new SessionManager(NewLoginActivity.this);
        // For Arabic the phone and password fields are aligned right and centred vertically.
        if (sessionManager.getLanguage().equals("ar")) {
            edt_phone_login.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        // The phone hint picker is launched only when the register config allows phone. Its result
        // arrives in onActivityResult after this method returns, so the phone-field reset in
        // setCountryCodeWithValidation runs first and does not wipe the hint.
        if (sessionManager.getAppConfig().getData().getRegister().isPhone()) {
            getPhone();
        }
        if (sessionManager.getLanguage().equals("ar")) {
            edt_phone_login.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt_pass_login.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        final TelephonyManager telephonyManager = ((TelephonyManager) NewLoginActivity.this.getSystemService(Context.TELEPHONY_SERVICE));
        countryIso = sessionManager.getCountryCode();
        country_code = (com.hbb20.CountryCodePicker) findViewById(R.id.country_code);
        country_code.showNameCode(false);
        setCountrieCode();
        Log.e("***AndroidId", Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        api_manager = new ApiManagerNew(this, this);
        try {
            // The callback runs asynchronously and only writes PLAYER_ID; any exception from
            // registering it is ignored, and the player id then stays empty.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String userId, String registrationId) {
                    PLAYER_ID = userId;
                }
            });
        } catch (Exception e) {
        }
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        setListeners();
        setLoginMethodViaConfig();
        // Permissions are requested only when some are missing; the result handler just logs when
        // any are still denied.
        if (!AppUtils.hasPermissions(NewLoginActivity.this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        // The two eye icons swap visibility on each click, so one is shown at a time. The hide
        // icon masks the password and the show icon reveals it as plain text.
        passwordhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordshow.setVisibility(View.VISIBLE);
                passwordhide.setVisibility(View.GONE);
                edt_pass_login.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }


        });
        passwordshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordhide.setVisibility(View.VISIBLE);
                passwordshow.setVisibility(View.GONE);
                edt_pass_login.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());

            }
        });


        // Posts the same LOGIN request as login_btn but with fixed credentials instead of the
        // form. The phone value is email-shaped when the login config is email. Unlike login_btn,
        // it does not show the progress dialog first.
        Skip_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> data = new HashMap<String, String>();
                if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
                    data.put("phone", "test@gmail.com");
                } else {
                    data.put("phone", "+91987654321");

                }
                data.put("password", "12345678");
                data.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                data.put("package_name", "com.example.user");
                data.put("player_id", "" + PLAYER_ID);
                data.put("ats_id", "" + ATS.getAtsid());
                data.put("apk_version", "1.7");
                data.put("device", "1");
                data.put("operating_system", "" + Build.VERSION.SDK_INT);
                data.put("manufacture", "" + Build.MANUFACTURER);
                data.put("model", "" + Build.MODEL);
                try {
                    api_manager._post_with_secreteonly("LOGIN", "https://api.example/multi-service-v2/public/api/user/on-board", data, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
                }
            }
        });
    }

    /**
     * Limits the picker to the countries in the config and preselects the session's country.
     * tempIso is set only inside the loop, so an empty country list leaves it as an empty string.
     * The listener registered here is later replaced by the one in setListeners, which runs after
     * this method.
     */
    private void setCountrieCode() {
        String[] tempCodes;
        String tempFinal = "";
        String tempIso = "";

        tempCodes = new String[sessionManager.getAppConfig().getData().getCountries().size()];
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            tempIso = sessionManager.getCountryCode();
            String t = sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code();
            // Builds a comma-joined list with a trailing comma; for codes IN and AE the result is
            // "IN,AE,".
            tempFinal = tempFinal + t + ",";
            tempCodes[i] = t;
        }
        country_code.setCustomMasterCountries(tempFinal);
        country_code.setCountryForNameCode(tempIso);
        country_code.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                for (int i = 0; i < tempCodes.length; i++) {
                    if (country_code.getSelectedCountryNameCode().equalsIgnoreCase("" + sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                        setCountryCodeWithValidation(i);
                        Selected_country_postion = i;
                    }
                }

            }
        });
        // Every match calls setCountryCodeWithValidation, so if two entries share a code the last
        // one wins the index.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {

            if (countryIso.equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                setCountryCodeWithValidation(i);
                Selected_country_postion = i;
            }
        }
    }


    /**
     * First shows either the OTP flow or the password flow, chosen by the login config. It then
     * attaches every click handler and the final country-change listener.
     */
    private void setListeners() {

        if (sessionManager.getAppConfig().getData().getLogin().isOtp()) {
            llPassword.setVisibility(View.GONE);
            tvPassword.setVisibility(View.GONE);
            btnLoginWithOtp.setVisibility(View.VISIBLE);
            forgot_password.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.VISIBLE);
            tvPassword.setVisibility(View.VISIBLE);
            btnLoginWithOtp.setVisibility(View.GONE);
            forgot_password.setVisibility(View.VISIBLE);
        }

        llBack.setOnClickListener(view -> {
            finish();
        });
        // Runs the same country match as setCountrieCode's listener and replaces it, so changing
        // country resets the length cap, clears the phone field and updates
        // Selected_country_postion.
        country_code.setOnCountryChangeListener(() -> {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                if (country_code.getSelectedCountryNameCode().equalsIgnoreCase("" + sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                    setCountryCodeWithValidation(i);
                    Selected_country_postion = i;
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("iso_code", "" + sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode());
        });
        (findViewById(R.id.btnLoginWithOtp)).setOnClickListener(view -> {
            // An empty phone field does nothing, with no message shown.
            if (!edt_phone_login.getText().toString().equals("")) {
                try {
                    // When the config accepts numbers without a leading zero, zeros are stripped.
                    // Any exception here, for example from the config getter, falls back to the
                    // raw text.
                    if (sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                        phone_numer = trimLeadingZeros(edt_phone_login.getText().toString());
                    } else {
                        phone_numer = edt_phone_login.getText().toString();
                    }
                } catch (Exception e) {
                    phone_numer = edt_phone_login.getText().toString();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "3");
                params.put("for", "PHONE");
                // For +966 and input "0501234567" with trimming on, user_name becomes
                // "+966501234567".
                params.put("user_name", "" + country_code.getSelectedCountryCodeWithPlus() + phone_numer);
                try {
                    progressDialog.show();
                    api_manager._post_with_secreteonly("OTP", "https://api.example/multi-service-v2/public/api/user/otp", params, sessionManager);

                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });


        btnLoginDemo.setOnClickListener(view -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("player_id", "" + PLAYER_ID);
            params.put("ats_id", "" + ATS.getAtsid());


            try {
                progressDialog.show();
                // The demo request sends only device and push identifiers; its reply is handled
                // like LOGIN, with the demo_login type.
                api_manager._post_with_secreteonly("DEMO_LOGIN", "https://api.example/multi-service-v2/public/api/user/demo-onboard", params, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
            }
        });


        login_btn.setOnClickListener(view -> {
            // validation returns true when a required field is missing, so a request is built only
            // when it returns false.
            boolean IS_EMPTY = validation();
            if (!IS_EMPTY) {

                HashMap<String, String> data = new HashMap<String, String>();
                try {
                    if (sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                        phone_numer = trimLeadingZeros(edt_phone_login.getText().toString());
                    } else {
                        phone_numer = edt_phone_login.getText().toString();
                    }
                } catch (Exception e) {
                    phone_numer = edt_phone_login.getText().toString();
                }
                // Email login sends the email text under the "phone" key; otherwise the key
                // carries the picker's "+code" followed by the possibly trimmed number.
                if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
                    data.put("phone", "" + edt_email_login.getText().toString());
                } else {
                    data.put("phone", "" + country_code.getSelectedCountryCodeWithPlus() + phone_numer);
                }
                data.put("password", "" + edt_pass_login.getText().toString());
                data.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                data.put("package_name", "com.example.user");
                data.put("player_id", "" + PLAYER_ID);
                data.put("ats_id", "" + ATS.getAtsid());
                data.put("apk_version", "1.7");
                data.put("device", "1");
                data.put("operating_system", "" + Build.VERSION.SDK_INT);
                data.put("manufacture", "" + Build.MANUFACTURER);
                data.put("model", "" + Build.MODEL);
                try {
                    progressDialog.show();
                    api_manager._post_with_secreteonly("LOGIN", "https://api.example/multi-service-v2/public/api/user/on-board", data, sessionManager);
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());
                }
            }
        });
        // Sign-up finishes this screen, so going back from sign-up does not return here.
        signup_btn.setOnClickListener(view -> {
            startActivity(new Intent(NewLoginActivity.this, SignUpScreenActivity.class));
            finish();
        });
        forgot_password.setOnClickListener(view -> {
            startActivity(new Intent(NewLoginActivity.this, NewForgotPassoword.class));
        });
    }

    /**
     * Checks run in order, and only the first failure shows a toast. The phone is required only
     * when the login config is phone, the email only when it is email, and the password always.
     * For example, with email login, an email filled in and an empty password, the first two
     * checks pass, the third toasts and the method returns true.
     */
    boolean validation() {
        if (edt_phone_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isPhone()) {
            Toast.makeText(NewLoginActivity.this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_email_login.getText().toString().equals("") && sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            Toast.makeText(NewLoginActivity.this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
            return true;
        } else if (edt_pass_login.getText().toString().equals("")) {
            Toast.makeText(NewLoginActivity.this, "" + getResources().getString(R.string.require_field_missing), Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * position must be a valid index into the country list; the size check guards only the empty
     * list. The length cap is parsed from text, so a non-numeric maxNumPhone throws
     * NumberFormatException. The field is cleared before the filters are reapplied, so no old text
     * can exceed the new cap.
     */
    private void setCountryCodeWithValidation(int position) {
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            MAX_PHONE_LENGTH = Integer.parseInt("" + sessionManager.getAppConfig().getData().getCountries().get(position).getMaxNumPhone());
            edt_phone_login.setText("");
            setLoginMethodViaConfig();
        }
    }

    /**
     * Email mode reuses edt_phone_login as an email-style field: the picker is hidden, the phone
     * row fills the width, and a 50-pixel left margin stands in for the missing picker. Phone mode
     * shows the picker again and applies AppUtils.filter together with the current
     * MAX_PHONE_LENGTH.
     */
    protected void setLoginMethodViaConfig() {
        if (sessionManager.getAppConfig().getData().getLogin().isEmail()) {
            country_code.setVisibility(View.GONE);
            ll_country_code.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
            );
            ll_phone_layout.setLayoutParams(param);
            edt_phone_login.setHint(getResources().getString(R.string.enter_email));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edt_phone_login.getLayoutParams();
            layoutParams.setMargins(50, 0, 0, 0);
            edt_phone_login.setLayoutParams(layoutParams);
        } else {
            ll_country_code.setVisibility(View.VISIBLE);
            country_code.setVisibility(View.VISIBLE);
            edt_phone_login.setHint(getResources().getString(R.string.enter_phone));
            edt_phone_login.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The filter array is rebuilt on each call, so after a country change from a 10-digit
            // cap to 9, the field accepts at most 9 characters.
            edt_phone_login.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        }
    }


    @Override
    public void onAPIRunningState(int running_progressstate, String APINAME) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (!AppUtils.hasPermissions(NewLoginActivity.this, PERMISSIONS)) {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }
                break;
        }
    }

    /**
     * Routes each reply by the tag given when the request was sent. Any exception in a case, such
     * as bad JSON or a non-numeric country id, is caught at the bottom and logged, and the rest of
     * that case is skipped.
     */
    @Override
    public void onFetchComplete(Object obj, String APINAME) {
        try {

            switch (APINAME) {
                case "LOGIN":
                    progressDialog.hide();
                    getUserDetailFromToken("" + obj, "login");
                    break;
                case "DEMO_LOGIN":
                    progressDialog.hide();
                    getUserDetailFromToken("" + obj, "demo_login");
                    break;
                case "USER_DETAILS":
                    progressDialog.hide();
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + obj, ModelUserDetails.class);
                    // If country_id is not numeric this throws before the session is created, so
                    // the user is not logged in.
                    sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    try {
                        // A missing areas list throws inside this inner try and is ignored, so
                        // login continues without stored areas.
                        for (int i = 0; i < modelUserDetails.getData().getCountry_areas().size(); i++) {
                            arrayList1.add(modelUserDetails.getData().getCountry_areas().get(i).getName());
                        }
                        sessionManager.setDetails(arrayList1);
                    } catch (Exception e) {

                    }
                    sessionManager.makUserLoggedIn();
                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(),
                            modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(),
                            modelUserDetails.getData().getEmail(),
                            modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(),
                            "" + modelUserDetails.getData().getPhone_code(),
                            "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(),
                            "" + modelUserDetails.getData().getSmoker_type(),
                            "" + modelUserDetails.getData().getAllow_other_smoker(),
                            "" + modelUserDetails.getData().getUserSignupType(),
                            "", modelUserDetails.getData().getIsoCode());
                    try {
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    } catch (Exception e) {

                    }
                    // The signup status is passed as text, so a value of 3 becomes "3", the
                    // home-screen case.
                    checkNextScreenAfterLogin(String.valueOf(modelUserDetails.getData().getSignup_status()));
                    break;
                case "OTP":
                    progressDialog.hide();

                    // When phoneNumber is empty, the reply is taken as a login OTP and
                    // VerifyOtpForLogin opens. Otherwise a result of "1" opens the password update
                    // screen for phoneNumber.
                    if (phoneNumber.equals("")) {
                        try {
                            ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + obj, ModelOTPVerifier.class);
                            // The Phone extra joins the selected country's phonecode with the raw
                            // field text, not the trimmed phone_numer. So code 966 and input
                            // "0501234567" give "9660501234567".
                            startActivity(new Intent(NewLoginActivity.this, VerifyOtpForLogin.class)
                                    .putExtra("otp", modelOTPVerifier.getData().getOtp())
                                    .putExtra("Phone", sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getPhonecode() + edt_phone_login.getText().toString()));
                        } catch (Exception e) {
                            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                        }
                    } else {
                        ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + obj, ModelOTPVerifier.class);
                        if (modelOTPVerifier.getResult().equalsIgnoreCase("1")) {
                            startActivity(new Intent(NewLoginActivity.this, UpdatePassowrdActivity.class)
                                    .putExtra("VERIFIER_MODE", "PHONE").putExtra("PHONE", phoneNumber));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
        }
    }

    /**
     * Shared by LOGIN and DEMO_LOGIN: it stores the guest flag and access token before posting
     * USER_DETAILS, so the sessionManager passed to _post already holds the new token. The player
     * id is the Firebase token when the reply turns on Firebase push, otherwise PLAYER_ID. An
     * exception while reading the push settings is ignored, and player_id is then left out.
     */
    private void getUserDetailFromToken(String obj, String loginType) {
        // A reply without data throws NullPointerException here; the caller's catch in
        // onFetchComplete logs it, and the progress dialog has already been hidden.
        ModelSignupLogin modelSignupLogin = SingletonGson.getInstance().fromJson("" + obj, ModelSignupLogin.class);
        sessionManager.makeguestuser(modelSignupLogin.getData().isIs_guest());
        sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());
        HashMap<String, String> data = new HashMap<String, String>();
        try {
            if (modelSignupLogin.getData().getPush_notification().isFire_base()) {
                sessionManager.setFirebaseNotification(modelSignupLogin.getData().getPush_notification().isFire_base());
                data.put("player_id", "" + FirebaseInstanceId.getInstance().getToken());
            } else {
                data.put("player_id", "" + PLAYER_ID);
            }

        } catch (Exception e) {

        }
        data.put("apk_version", "1.7");
        data.put("device", "1");
        data.put("operating_system", "" + Build.VERSION.SDK_INT);
        data.put("manufacture", "" + Build.MANUFACTURER);
        data.put("model", "" + Build.MODEL);
        data.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        data.put("package_name", "com.example.user");
        try {
            progressDialog.show();
            api_manager._post("USER_DETAILS", "https://api.example/multi-service-v2/public/api/user/UserDetail", data, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchToNextScreen() {
        Intent intent = new Intent(NewLoginActivity.this, MultiHomeScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Status "3" goes straight home. Any other status opens DocumentActivity when the config needs
     * user documents, without marking the user logged in and without finishing this screen. If
     * neither applies, the user also goes home. Both home paths clear the task and also finish the
     * intro screen through its static activity reference.
     */
    private void checkNextScreenAfterLogin(String signup_status) {
        if (signup_status.equalsIgnoreCase("3")) {
            sessionManager.makUserLoggedIn();
            startActivity(new Intent(NewLoginActivity.this,
                    MultiHomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            IntroActivity.activity.finish();
        } else if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
            startActivity(new Intent(NewLoginActivity.this, DocumentActivity.class));
        } else {
            sessionManager.makUserLoggedIn();
            startActivity(new Intent(NewLoginActivity.this,
                    MultiHomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            IntroActivity.activity.finish();
        }
    }

    /**
     * Called for replies flagged with result zero; it hides the dialog and shows the API tag, not
     * the server's message.
     */
    @Override
    public void onFetchResultZero(String APINAME, String Result) {
        Log.d("**APINAME==", Result + "---" + APINAME);
        progressDialog.hide();
        Toast.makeText(NewLoginActivity.this, "" + APINAME, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens Google's phone-number hint picker; the chosen credential comes back in
     * onActivityResult under RESOLVE_HINT.
     */
    private void getPhone() {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        mGoogleApiClient.connect();
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();


        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                mGoogleApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * Hint result
         */
        if (requestCode == RESOLVE_HINT && resultCode == RESULT_OK) {
            Credential c = data.getParcelableExtra(Credential.EXTRA_KEY);
            if (c != null) {
                mobNumber = c.getId();
                // Every "+91" in the chosen number is removed, so "+919812345678" fills the field
                // with "9812345678"; other country prefixes stay in place.
                edt_phone_login.setText(mobNumber.replace("+91", ""));

            } else {
                Toast.makeText(NewLoginActivity.this, "err", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("MESSAGE"));
                if (jsonObject.getString("result").equals("1")) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Returns the text from the first non-zero character on. "00912" gives "912", and both "000"
     * and "" give an empty string. A null argument throws NullPointerException, which the callers
     * catch before falling back to the raw text.
     */
    public static String trimLeadingZeros(String nonZero) {
        for (int i = 0; i < nonZero.length(); i++) {
            if (nonZero.charAt(i) != '0') {
                return nonZero.substring(i);
            }
        }
        return "";
    }

}
