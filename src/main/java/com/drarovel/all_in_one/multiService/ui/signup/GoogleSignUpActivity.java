/*
 * Completes account creation for a user who arrives with social sign-in details in the intent
 * extras, gathering a phone number, optional gender and smoker answers, and a referral code.
 * onCreate reads the extras and app configuration, shapes the form and wires listeners. The phone
 * comes either from OTPVerifierActivity via onActivityResult or from a country code picker plus a
 * typed number. Register posts SOCIAL_REGISTER, and onFetchComplete chains on success: it stores
 * the access token, posts USER_DETAILS, then saves the login session and opens the home screen.
 * Fields such as country_id and the radio values carry form state between these callbacks.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements the API manager's callback interface, so each request this screen sends reports its
 * progress and results to onAPIRunningState, onFetchComplete and onFetchResultZero. Each report is
 * keyed by the request name string passed when posting.
 */
public class GoogleSignUpActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    LinearLayout back;
    private final String TAG = GoogleSignUpActivity.class.getSimpleName();
    CircleImageView googleImage;
    TextView socialNameTxt;
    TextView socialEmailTxt;
    TextView phoneEdt;
    TextView llRegister;
    LinearLayout llPhoneVerifyLayout, root, llSmokerLayout, llAllowSmoker, llShowGenderLayout;
    TextView tvSelectPhone;
    EditText edt_enter_phone;
    /**
     * Request code for OTPVerifierActivity. onActivityResult uses it to tell that screen's
     * verified phone result apart from the FirebaseUI result.
     */
    private int KEY_REGISTER = 212;
    private SessionManager sessionManager;
    /**
     * Social profile values taken from the intent extras. They stay empty strings if the extras
     * cannot be read, and are sent unchanged in the registration body.
     */
    String SocialEmail = "";
    String SocialId = "";
    String SocialPhoto = "";
    String SocialName = "";
    /**
     * Filled asynchronously by the OneSignal callback registered in onCreate. If the callback has
     * not fired before USER_DETAILS is sent, an empty player_id goes out.
     */
    private String PLAYER_ID = "";
    private ApiManagerNew apiManagerNew;
    private ProgressDialog progressDialog;
    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;
    /**
     * Overwritten by setCountryCodeWithValidation with the chosen country's maximum phone digits,
     * so this starting value only applies until a country is set.
     */
    private int MAX_PHONE_LENGTH = 10;
    /**
     * Gender and smoker choices, mapped from radio button position to 1 or 2. They stay 0 if the
     * user never checks a button, and 0 is then what gets sent.
     */
    int radioSelectedValue;
    int radioSmokerValue;
    RadioGroup smoker_radio_group, radioGroup;
    /**
     * Chosen country id. It is set from the first configured country, the picker dialog or the OTP
     * screen's result, and is sent as country_id, so it is 0 only if none of these has run.
     */
    int country_id;
    EditText edt_referral_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_sign_up);
        ButterKnife.bind(this);

        // The player id arrives through a callback at an unknown time, so it is kept in a field
        // for the later USER_DETAILS request rather than used here.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                PLAYER_ID = userId;
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("" + getResources().getString(R.string.loading));

        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);

        // The config lookups and extras reads share one try, so a missing extras bundle or config
        // section only logs. Any value not yet assigned keeps its default, and onCreate carries on
        // with the code after the catch.
        try {
            llShowGenderLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
            llSmokerLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            llAllowSmoker.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);

            SocialEmail = getIntent().getExtras().getString("SOCIAL_MAIL");
            SocialId = getIntent().getExtras().getString("SOCIAL_ID");
            SocialName = getIntent().getExtras().getString("SOCIAL_NAME");
            SocialPhoto = getIntent().getExtras().getString("SOCIAL_PHOTO");
            Log.d("**SOCIAL NAME ==", getResources().getString(R.string.hello) + " " + SocialName+" "+SocialPhoto);

        } catch (Exception ex) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + ex.getMessage());

        }
        // The hint tells the user whether a referral code is required. The register handler checks
        // the same flag before sending.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code));

        } else {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code_if_any));

        }
        // setData reads sessionManager and the social fields, so it must run after both are set
        // above.
        setData();
        tvSelectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(GoogleSignUpActivity.this);
                builderSingle.setTitle(R.string.select_country);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(GoogleSignUpActivity.this, android.R.layout.select_dialog_singlechoice);
                // Adapter rows are added in the same order as the countries list, so the dialog's
                // which index maps straight back into that list; for example, row 2 is
                // getCountries().get(2).
                for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                    arrayAdapter.add(sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionManager.getAppConfig().getData().getCountries().get(i).getName());

                }
                builderSingle.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking a country resets the code label, the stored country id and the
                        // phone length limit together. setCountryCodeWithValidation also clears
                        // any typed number, which may not fit the new limit.
                        tvSelectPhone.setText("" + sessionManager.getAppConfig().getData().getCountries().get(which).getPhonecode());
                        country_id = sessionManager.getAppConfig().getData().getCountries().get(which).getId();
                        sessionManager.setcountryid(country_id);
                        setCountryCodeWithValidation(which);
                        dialog.dismiss();
                    }
                });
                builderSingle.show();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned into the button's child position: position 0 gives 1
                // and position 1 gives 2. A cleared group passes checkedId -1, which yields index
                // -1 and keeps the previous value.
                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);

                switch (index) {
                    case 0: // first button
                        radioSelectedValue = 1;
                        break;
                    case 1: // second button
                        radioSelectedValue = 2;
                        break;
                }
            }
        });

        // Same position-to-value mapping as the gender group, stored in radioSmokerValue.
        smoker_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = smoker_radio_group.findViewById(checkedId);
                int index = smoker_radio_group.indexOfChild(radioButton);

                switch (index) {
                    case 0: // first button
                        radioSmokerValue = 1;
                        break;
                    case 1: // second button
                        radioSmokerValue = 2;
                        break;
                }
            }
        });


        // The Firebase OTP setting is checked first, so it wins when both flags are on; with
        // neither flag set, tapping does nothing. Either way the verifier's result returns under
        // KEY_REGISTER.
        phoneEdt.setOnClickListener(v -> {
            if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                startActivityForResult(new Intent(GoogleSignUpActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "FIREBASE").putExtra("VERIFIER_TYPE", OTPVerifierActivity.SIGNUP_VERIFIER + ""), KEY_REGISTER);


            } else if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                startActivityForResult(new Intent(GoogleSignUpActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "PHONE").putExtra("VERIFIER_TYPE", OTPVerifierActivity.SIGNUP_VERIFIER + ""), KEY_REGISTER);

            }
        });


        llRegister.setOnClickListener(view ->
        {
            try {
                // Checks run in order and the first failure stops the click. With OTP on, the
                // verified phone text must be filled; with OTP off, the typed number must be; both
                // apply only when the config requires a phone. The referral check comes last and
                // applies only when the code is mandatory.
                if (phoneEdt.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone() && sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                    Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
                    return;

                } else if (edt_enter_phone.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone() && !sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                    Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
                    return;

                } else if (edt_referral_code.getText().toString().equals("") && sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
                    Toast.makeText(this, "" + getResources().getString(R.string.enter_referral_code), Toast.LENGTH_SHORT).show();

                } else {

                    // user_gender and the smoker fields are added only when the configuration
                    // shows those questions, matching the layouts made visible in onCreate.
                    final HashMap<String, String> body = new HashMap<>();
                    body.put("social_id", "" + SocialId);
                    body.put("platfrom", "2");
                    body.put("first_name", "" + SocialName);
                    if (sessionManager.getAppConfig().getData().getRegister().isGender()) {

                        body.put("user_gender", String.valueOf(radioSelectedValue));
                    }
                    if (sessionManager.getAppConfig().getData().getRegister().isSmoker()) {
                        body.put("smoker_type", String.valueOf(radioSmokerValue));
                        body.put("allow_other_smoker", getPrefrenceSmoker());
                    }
                    // With OTP on, the verified text is sent as is. Otherwise the country code
                    // text is joined to the typed digits, so a code of +44 and 7700900123 become
                    // +447700900123.
                    if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {

                        body.put("phone", phoneEdt.getText().toString());
                    } else {
                        body.put("phone", tvSelectPhone.getText().toString() + edt_enter_phone.getText().toString());

                    }
                    body.put("email", "" + SocialEmail);
                    body.put("country_id", "" + country_id);
                    body.put("referral_code", "" + edt_referral_code.getText().toString());
                    body.put("unique_no", "" + Settings.Secure.getString(GoogleSignUpActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                    body.put("package_name", "com.example.user");
                    body.put("apk_version", "1.7");
                    body.put("device", "1");
                    body.put("operating_system", "" + android.os.Build.VERSION.SDK_INT);
                    body.put("manufacture", "" + android.os.Build.MANUFACTURER);
                    body.put("model", "" + android.os.Build.MODEL);
                    // No access token has been stored at this point; it is saved from this
                    // request's reply in onFetchComplete under SOCIAL_REGISTER.
                    apiManagerNew._post_with_secreteonly("SOCIAL_REGISTER", "https://services.example/multi-service-v2/public/api/user/social-reg", body, sessionManager);
                }
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

            }


        });

        back.setOnClickListener(view ->
        {
            finish();
        });
    }

    /**
     * Opens FirebaseUI limited to the phone provider. Its result returns to onActivityResult under
     * FIREBASE_OTP_REQUEST_CODE, where the signed-in user's phone number fills the phone field.
     */
    private void callFirebaseOtpMethod() {
        Intent firebaseAuthIntent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(
                        new AuthUI.IdpConfig.Builder("phone").build()))
                .build();
        startActivityForResult(firebaseAuthIntent, FIREBASE_OTP_REQUEST_CODE);
    }

    private void setData() {
        // Skips loading when the photo is null, empty or the literal text null, leaving the
        // layout's own image in place.
        if (SocialPhoto != null && !SocialPhoto.equals("null") && !SocialPhoto.equals(""))
            Glide.with(this).load("" + SocialPhoto).into(googleImage);

        socialNameTxt.setText(getResources().getString(R.string.hello) + " " + SocialName);
        socialEmailTxt.setText("" + SocialEmail);
        // OTP mode shows the tap-to-verify phone field. Otherwise the manual code-and-number
        // layout appears and the first configured country is preselected, which requires the
        // countries list to have at least one entry.
        if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            phoneEdt.setVisibility(View.VISIBLE);

        } else {
            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            phoneEdt.setVisibility(View.GONE);
            country_id = sessionManager.getAppConfig().getData().getCountries().get(0).getId();
            sessionManager.setcountryid(country_id);
            setCountryCodeWithValidation(0);
        }
    }

    /**
     * Updates the code label and length limit for one country position; a country whose max digits
     * is 10 gets a LengthFilter of 10 alongside AppUtils.filter. The field is cleared before the
     * filters change so no earlier number outlives them. A max value that is not a number makes
     * parseInt throw.
     */
    private void setCountryCodeWithValidation(int selectedCountryPosition) {
        tvSelectPhone.setText("" + sessionManager.getAppConfig().getData().getCountries().get(selectedCountryPosition).getPhonecode());
        MAX_PHONE_LENGTH = Integer.parseInt("" + sessionManager.getAppConfig().getData().getCountries().get(selectedCountryPosition).getMaxNumPhone());
        edt_enter_phone.setText("");
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The error toasts are reached only when the result is OK and the Firebase user's phone
        // number is empty. Error codes 10 and 20 each pick their own message, and other codes show
        // nothing.
        if (requestCode == FIREBASE_OTP_REQUEST_CODE) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                if (!FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber().isEmpty()) {
                    String phone_number = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                    phoneEdt.setText(phone_number);

                } else if (response == null) {
                    Toast.makeText(this, "" + getResources().getString(R.string.signinfailed_string), Toast.LENGTH_SHORT).show();
                } else if (response.getErrorCode() == 10) {
                    Toast.makeText(this, "" + getResources().getString(R.string.nonetwork_string), Toast.LENGTH_SHORT).show();
                } else if (response.getErrorCode() == 20) {
                    Toast.makeText(this, "" + getResources().getString(R.string.unkown_error_string), Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == KEY_REGISTER) {
            // Takes the verified number and country id that the verifier screen returns. A missing
            // extras bundle is caught and its exception message is shown in a snackbar.
            if (resultCode == RESULT_OK) {
                try {
                    phoneEdt.setText("" + data.getExtras().getString("phone_number"));
                    country_id = data.getExtras().getInt("country_id");

                } catch (Exception ex) {
                    Snackbar.make(root, "" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }
        }


    }

    @Override
    public void onAPIRunningState(int ApiState, String onApiNumber) {
        // A state of 0 shows the loading dialog; any other state dismisses it, but only if it is
        // showing.
        if (ApiState == 0) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    @Override
    public void onFetchComplete(Object response, String onApiNumber) {
        try {
            // The two cases run in sequence. SOCIAL_REGISTER stores the guest flag and access
            // token before USER_DETAILS is posted with the same sessionManager, and that reply
            // fills the login session.
            switch (onApiNumber) {

                case "SOCIAL_REGISTER":
                    ModelSignupLogin modelSignupLogin = SingletonGson.getInstance().fromJson("" + response, ModelSignupLogin.class);

                    sessionManager.makeguestuser(modelSignupLogin.getData().isIs_guest());
                    sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());

                    final HashMap<String, String> body = new HashMap<>();
                    body.put("player_id", "" + PLAYER_ID);
                    body.put("apk_version", "1.7");
                    body.put("device", "1");
                    body.put("operating_system", "" + android.os.Build.VERSION.SDK_INT);
                    body.put("manufacture", "" + android.os.Build.MANUFACTURER);
                    body.put("model", "" + android.os.Build.MODEL);
                    body.put("unique_no", "" + Settings.Secure.getString(GoogleSignUpActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                    body.put("package_name", "com.example.user");
                    apiManagerNew._post("USER_DETAILS", "https://services.example/multi-service-v2/public/api/user/UserDetail", body, sessionManager);

                    break;

                case "USER_DETAILS":

                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + response, ModelUserDetails.class);

                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(),
                            modelUserDetails.getData().getFirst_name(),
                            modelUserDetails.getData().getLast_name(),
                            modelUserDetails.getData().getEmail(),
                            modelUserDetails.getData().getPassword(),
                            modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(),
                            "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(),
                            String.valueOf(modelUserDetails.getData().getSmoker_type()),
                            String.valueOf(modelUserDetails.getData().getAllow_other_smoker()),
                            "" + modelUserDetails.getData().getUserSignupType(),
                            "",
                            modelUserDetails.getData().getIsoCode());
                    // After the session is saved, the user is marked logged in and the home screen
                    // starts. This screen and the login screen, reached through NewLoginActivity's
                    // static activity field, are then finished. If that field is null, the
                    // exception is caught and logged after the home screen has already started.
                    sessionManager.makUserLoggedIn();

                    startActivity(new Intent(GoogleSignUpActivity.this, MultiHomeScreenActivity.class));
                    finish();
                    NewLoginActivity.activity.finish();

                    break;
            }

        } catch (Exception ex) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + ex.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String onApiNumber, String message) {
        // Shows the failing request's name, such as SOCIAL_REGISTER, in a snackbar.
        Snackbar.make(root, "" + onApiNumber, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Looks up the smoker checkbox by id on each call, since it is not among the bound fields, and
     * returns "1" when checked and "0" otherwise. It is called only when the smoker section is
     * enabled.
     */
    protected String getPrefrenceSmoker() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.smoker_ckbx);
        if (checkBox.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }
}
