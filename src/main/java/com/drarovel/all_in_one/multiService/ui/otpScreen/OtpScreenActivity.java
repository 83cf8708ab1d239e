/*
 * Verifies a one-time code sent to a phone or email, then either opens password reset or completes
 * registration and sign-in. The code is checked against a server-supplied OTP held in code, or,
 * when the app config enables Firebase OTP, through a Firebase phone credential. Server calls go
 * through ApiManagerNew, which reports back via onAPIRunningState and onFetchComplete, keyed by
 * the tag string each request was sent with. Registration chains REGISTER to USER_DETAILS, stores
 * the session, then routes to documents or the home screen and closes the login screens.
 */
package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.resetPassword.ResetPasswordActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Receives ApiManagerNew callbacks; the URL argument in each callback is the request tag, not an
 * address.
 */
public class OtpScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private final String TAG = "OTPVerifierActivity";
    TextView tvPhoneNumber;
    String VERIFIER_TYPE;
    int VERIFIER_MMODE;
    String verifyData;
    /**
     * Expected code from the intent or the latest OTP response; an entry equal to it is accepted
     * without a server check.
     */
    String code;
    EditText edit_verify_otp;
    Boolean autoFill;
    private FirebaseAuth mAuth;
    /**
     * Firebase verification id, from the intent at first and replaced by onCodeSent after a
     * resend.
     */
    private String verificationId;
    ProgressDialog progressDialog;
    ApiManagerNew apiManager;
    /**
     * Registration form fields from the intent, posted unchanged as the REGISTER body.
     */
    HashMap<String, String> data = new HashMap<>();
    HashMap<String, File> images = new HashMap<>();
    GsonBuilder gsonBuilder;
    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;
    /**
     * Static handle on the latest instance, set in initialization.
     */
    public static Activity activity;
    /**
     * Sent as player_id in the USER_DETAILS request and stays empty unless the OneSignal callback
     * has run.
     */
    String PLAYER_ID = "";
    SessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);

        sessionManager.setLanguage(sessionManager.getLanguage());

        setContentView(R.layout.activity_otp_screen);
        // Must run before getIntentMethod, which writes into edit_verify_otp and tvPhoneNumber;
        // those stay null until this binding.
        ButterKnife.bind(this);
        initialization();
        getIntentMethod();
    }

    /**
     * mAuth is created only under the Firebase OTP flag, and every path that uses it is reached
     * only under the same flag.
     */
    private void initialization() {
        activity = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        apiManager = new ApiManagerNew(this, this);
        if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
            mAuth = FirebaseAuth.getInstance();
        }
    }

    /**
     * Reads the extras that the launching screen passes; extras that are absent leave the fields
     * null or at their defaults.
     */
    private void getIntentMethod() {
        try {
            // A failed cast is caught, and data keeps its empty map.
            data = (HashMap<String, String>) getIntent().getSerializableExtra("REGISTER_REQUEST");
        } catch (Exception e) {
        }
        VERIFIER_TYPE = getIntent().getStringExtra("VERIFIER_TYPE");
        // Defaults to 1 when the extra is absent.
        VERIFIER_MMODE = getIntent().getIntExtra("VERIFIER_MODDE", 1);
        try {
            verificationId = getIntent().getStringExtra("verificationId");
        } catch (Exception e) {
        }
        // An empty or missing CODE leaves code null, so no non-empty entry can match it and
        // Firebase mode always goes to verifyCode.
        if (getIntent().getStringExtra("CODE") != null && !getIntent().getStringExtra("CODE").equals("")) {
            code = getIntent().getStringExtra("CODE");
        }
        try {
            autoFill = getIntent().getBooleanExtra("AUTOFILL", false);
        } catch (Exception e) {
        }
        // With AUTOFILL true the field is prefilled, so the user only has to press submit.
        if (autoFill != null && autoFill) {
            edit_verify_otp.setText(code);
        }
        verifyData = getIntent().getStringExtra("VERIFY_DATA");
        tvPhoneNumber.setText(getIntent().getStringExtra("VERIFY_DATA"));
        try {
            if (getIntent().getSerializableExtra("IMAGE_REQUEST") != null) {
                images = (HashMap<String, File>) getIntent().getSerializableExtra("IMAGE_REQUEST");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closing the screen returns to the caller so the user can edit the phone or email.
     */
    public void onChangeVerifyData() {
        finish();
    }

    /**
     * In Firebase mode a new SMS is requested for verifyData, which must be a phone number
     * Firebase accepts; otherwise the server OTP endpoint is called again.
     */
    public void onResendOtp() {
        if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
            sendVerificationCode(verifyData);
        } else {
            checkOtpApiEmailOrPhone();
        }
    }

    /**
     * Empty input shows a toast. Input equal to code is accepted locally. Any other input goes to
     * Firebase in Firebase mode and is rejected otherwise. Example: with code "1234", typing
     * "1234" proceeds, while typing "9999" without Firebase shows "Please enter correct code".
     */
    public void onClickCheckOtp() {
        if (edit_verify_otp.getText().toString().equals("")) {
            Toast.makeText(this, "Please enter code first", Toast.LENGTH_SHORT).show();
        } else {
            if (!edit_verify_otp.getText().toString().equals(code)) {
                if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                    verifyCode(edit_verify_otp.getText().toString());
                } else {
                    Toast.makeText(this, "Please enter correct code", Toast.LENGTH_SHORT).show();
                }
            } else {
                // VERIFIER_TYPE "2" leads to password reset carrying verifyData; any other value
                // registers the user.
                if (VERIFIER_TYPE.equals("2")) {
                    startActivity(new Intent(OtpScreenActivity.this, ResetPasswordActivity.class).putExtra("VERIFIER_DATA", verifyData));
                } else {
                    callRegisterApi();
                }
            }
        }
    }

    /**
     * The player id arrives asynchronously, so PLAYER_ID is set only when OneSignal invokes the
     * lambda.
     */
    private void getOneSignalPlayerId() {
        try {
            OneSignal.idsAvailable((playerId, registrationId) -> {
                PLAYER_ID = playerId;
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Both branches tag the request REGISTER, so the response is handled in onFetchComplete either
     * way.
     */
    private void callRegisterApi() {
        // When the config enables user images, the images map goes up with the form as a multipart
        // request.
        if (sessionManager.getAppConfig().getData().getRegister().isUserImage_enable()) {
            try {
                apiManager._post_image_with_secreteonly("REGISTER", "https://api.example/multi-service-v2/public/api/user/normal-reg", data, images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                apiManager._post_with_secreteonly("REGISTER", "https://api.example/multi-service-v2/public/api/user/normal-reg", data, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The dialog shown here is hidden by the sign-in listener on both success and failure.
     */
    private void verifyCode(String code) {
        progressDialog.show();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } catch (Exception e) {
        }

    }

    /**
     * On success code takes the credential's SMS code, and the flow then follows the same
     * reset-or-register split as onClickCheckOtp.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        progressDialog.hide();
                        code = credential.getSmsCode();
                        if (VERIFIER_TYPE.equals("2")) {
                            startActivity(new Intent(OtpScreenActivity.this, ResetPasswordActivity.class).putExtra("VERIFIER_DATA", verifyData));
                        } else {
                            callRegisterApi();
                        }
                    } else {
                        progressDialog.hide();
                        Toast.makeText(OtpScreenActivity.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * State 0 marks a request as started and shows the dialog; any other state dismisses it if it
     * is showing.
     */
    @Override
    public void onAPIRunningState(int responseState, String URL) {
        try {
            if (responseState == 0) {
                progressDialog.show();
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * An exception in REGISTER or USER_DETAILS handling is caught by the outer catch and dropped
     * without a message, leaving the user on this screen.
     */
    @Override
    public void onFetchComplete(Object result, String URL) {
        try {
            // Example of a finished registration: REGISTER stores the token and posts
            // USER_DETAILS, then USER_DETAILS stores the profile and leaves the screen.
            switch (URL) {
                case "OTP":
                    try {
                        // A parse failure is only logged; code keeps its previous value, so the
                        // earlier OTP still matches.
                        ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + result, ModelOTPVerifier.class);
                        Toast.makeText(this, "" + modelOTPVerifier.getMessage(), Toast.LENGTH_SHORT).show();
                        code = modelOTPVerifier.getData().getOtp();
                        if (modelOTPVerifier.getData().isAuto_fill()) {
                            edit_verify_otp.setText(code);

                        }
                    } catch (Exception e) {
                        try {
                            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                // The access token must be saved before USER_DETAILS is posted, because that
                // request is sent with sessionManager.
                case "REGISTER":
                    ModelSignupLogin modelSignupLogin = SingletonGson.getInstance().fromJson("" + result, ModelSignupLogin.class);
                    sessionManager.makeguestuser(modelSignupLogin.getData().isIs_guest());
                    sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());
                    Toast.makeText(this, "" + modelSignupLogin.getMessage(), Toast.LENGTH_SHORT).show();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("player_id", "" + PLAYER_ID);
                    hashMap.put("apk_version", "1.7");
                    hashMap.put("device", "1");
                    hashMap.put("operating_system", "" + Build.VERSION.SDK_INT);
                    hashMap.put("manufacture", "" + Build.MANUFACTURER);
                    hashMap.put("model", "" + Build.MODEL);
                    hashMap.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    hashMap.put("package_name", "com.example.user");
                    apiManager._post("USER_DETAILS", "https://api.example/multi-service-v2/public/api/user/UserDetail", hashMap, sessionManager);
                    break;
                case "USER_DETAILS":
                    // Profile fields are written into the login session before navigation, so the
                    // next screen reads a filled session.
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + result, ModelUserDetails.class);
                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(), modelUserDetails.getData().getFirst_name(), modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail(), modelUserDetails.getData().getPassword(), modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(), "" + modelUserDetails.getData().getUserProfileImage(), "" + modelUserDetails.getData().getUser_gender(), "" + modelUserDetails.getData().getSmoker_type(), "" + modelUserDetails.getData().getAllow_other_smoker(), "" + modelUserDetails.getData().getUserSignupType(), "", modelUserDetails.getData().getIsoCode());
                    // When user documents are required, the user goes to DocumentActivity without
                    // being marked logged in; otherwise they are marked logged in and go home, and
                    // the signup screen is closed.
                    if (sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                        startActivity(new Intent(OtpScreenActivity.this, DocumentActivity.class));
                    } else {
                        sessionManager.makUserLoggedIn();
                        try {
                            startActivity(new Intent(OtpScreenActivity.this, MultiHomeScreenActivity.class));
                            SignUpScreenActivity.activity.finish();
                            finish();
                        } catch (Exception e) {
                            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // A non-numeric country id makes parseInt throw, which skips
                    // finilalizeActivity through the outer catch.
                    sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    finilalizeActivity();
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the server's message for a request that returned a zero result.
     */
    @Override
    public void onFetchResultZero(String result_msg, String URL) {
        Toast.makeText(this, "" + result_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The email flag takes precedence over the phone flag; with neither set, no request is sent
     * and the OTP is not resent.
     */
    private void checkOtpApiEmailOrPhone() {
        if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("for", "EMAIL");
            hashMap.put("user_name", verifyData);
            try {
                apiManager._post_with_secreteonly("OTP", "https://api.example/multi-service-v2/public/api/user/otp", hashMap, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        } else if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("for", "PHONE");
            hashMap.put("user_name", verifyData);
            try {
                apiManager._post_with_secreteonly("OTP", "https://api.example/multi-service-v2/public/api/user/otp", hashMap, sessionManager);
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        }
    }

    /**
     * Firebase times out the request after 60 seconds and runs the callbacks on the main thread,
     * so they can touch views directly.
     */
    private void sendVerificationCode(String phone) {
        progressDialog.show();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, TaskExecutors.MAIN_THREAD, mCallBack);
    }

    /**
     * Callbacks for sendVerificationCode.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            progressDialog.hide();
            // Replacing verificationId makes the next verifyCode build its credential against the
            // newly sent code.
            verificationId = s;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            progressDialog.hide();
            // Automatic verification can return a credential without an SMS code; in that case
            // only the dialog is hidden and the user must type the code.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                verifyCode(code);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            progressDialog.hide();
            Toast.makeText(OtpScreenActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Hides the soft keyboard for the focused view, then closes this screen.
     */
    private void finilalizeActivity() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            // The login screen is closed only once the user is marked logged in, which happens
            // only on the branch without document upload; a null static reference throws inside
            // this try and is just printed.
            if (sessionManager.isLoggedIn()) {
                NewLoginActivity.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
