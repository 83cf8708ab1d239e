/*
 * Lets a user who arrived with social-login profile data finish registering by giving a phone
 * number, optional gender and smoker answers and a referral code, and then logs them in. onCreate
 * copies the profile from FacebookConfig's static fields, shows or hides sections from the cached
 * app config in SessionManager, and wires the listeners. setData fills the header and chooses
 * between a verified-phone field and a country code plus typed number. The register button
 * validates, builds a form and posts SOCIAL_REGISTER through ApiManagerNew, which answers via the
 * APIFETCHER callbacks. onFetchComplete chains that answer into a USER_DETAILS request, and its
 * result stores the login session and opens the home screen.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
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
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.FacebookConfig;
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

public class FacebookSignUpActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Request code for the FirebaseUI phone sign-in that callFirebaseOtpMethod starts;
     * onActivityResult tests it first.
     */
    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;

    
    LinearLayout back;
    
    CircleImageView googleImage;
    
    TextView socialNameTxt;
    
    TextView socialEmailTxt;
    
    TextView phoneEdt;
    
    TextView llRegister;
    
    LinearLayout root;
    
    TextView tvSelectPhone;
    /**
     * Country sent as country_id. It is set from the first configured country in setData, from the
     * country dialog or from the verifier's result, and stays 0 if none of these runs.
     */
    int country_id;
    
    RadioGroup radioGroup;
    
    RadioGroup smoker_radio_group;
    
    LinearLayout llShowGenderLayout;
    
    LinearLayout llSmokerLayout;
    
    LinearLayout ll_smokerAllow;
    /**
     * Gender code sent as user_gender: 1 for the group's first child, 2 for its second, and the
     * int default 0 if the user never picks.
     */
    int radioSelectedValue;
    /**
     * Smoker code sent as smoker_type, mapped the same way from smoker_radio_group; 0 if nothing
     * was picked.
     */
    int radioSmokerValue;
    private final String TAG = "GoogleSignUpActivity";
    
    EditText edt_referral_code;
    
    LinearLayout llPhoneVerifyLayout;
    
    View viewEdtPhone;
    
    EditText edt_enter_phone;
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    /**
     * Request code for OTPVerifierActivity launches; the result is expected to carry phone_number
     * and country_id extras.
     */
    private int KEY_REGISTER = 212;
    /**
     * Profile values copied in onCreate. String concatenation turns a null source into the text
     * "null", which setData and the register handler test for.
     */
    String SocialEmail = "";
    String SocialId = "";
    String SocialPhoto = "";
    String SocialName = "";
    /**
     * OneSignal player id, filled asynchronously by the callback in onCreate. It stays empty if
     * the callback has not run by the time USER_DETAILS is posted.
     */
    private String PLAYER_ID = "";
    /**
     * Upper bound on edt_enter_phone's length; replaced for each country in
     * setCountryCodeWithValidation.
     */
    private int MAX_PHONE_LENGTH = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_sign_up);

        // Must follow setContentView: ButterKnife fills the view fields from that layout, and
        // every line below dereferences them.
        ButterKnife.bind(this);

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String playerId, String registrationId) {
                PLAYER_ID = playerId;

            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("" + getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);

        apiManagerNew = new ApiManagerNew(this, this);

        // Config lookups and profile copying are guarded so that a failure shows its message in a
        // toast and onCreate carries on; the referral check below is outside this guard.
        try {

            llShowGenderLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
            llSmokerLayout.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            // The smoker answer section and the allow-other-smokers section share the isSmoker
            // flag.
            ll_smokerAllow.setVisibility(sessionManager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);


            SocialEmail = "" + FacebookConfig.facebook_Mail;
            SocialId = "" + FacebookConfig.facebook_ID;
            SocialName = FacebookConfig.facebook_firstname + " " + FacebookConfig.facebook_Lastname;
            SocialPhoto = "" + FacebookConfig.facebook_Image;

            Log.e("#####", SocialPhoto);
        } catch (Exception e) {
            Toast.makeText(FacebookSignUpActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

        // Only the hint changes here; the register handler enforces the mandatory referral rule.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code));
        } else {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code_if_any));
        }

        // Runs after the Social fields are filled, because it displays them.
        setData();
        // Country picker. Items are listed as phone code then name, in the config's country order,
        // so the clicked position indexes the same list for the code, the id and the length limit.
        tvSelectPhone.setOnClickListener(view -> {

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(FacebookSignUpActivity.this);
            builderSingle.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(FacebookSignUpActivity.this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                arrayAdapter.add(sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionManager.getAppConfig().getData().getCountries().get(i).getName());
            }

            builderSingle.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

            builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {

                tvSelectPhone.setText("" + sessionManager.getAppConfig().getData().getCountries().get(which).getPhonecode());
                country_id = sessionManager.getAppConfig().getData().getCountries().get(which).getId();
                sessionManager.setcountryid(country_id);
                // Also clears the typed number, because the new country's length limit can differ.
                setCountryCodeWithValidation(which);
                dialog.dismiss();
            });
            builderSingle.show();
        });

        // Maps the checked button's position among the group's children, not its view id, to the
        // gender code. For example, checking the second child gives index 1 and a value of 2; any
        // other position leaves the previous value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                View radioButton = radioGroup.findViewById(id);
                int radioId = radioGroup.indexOfChild(radioButton);
                switch (radioId) {
                    case 0:

                        radioSelectedValue = 1;

                        break;
                    case 1:
                        radioSelectedValue = 2;
                        break;
                    default:
                        break;
                }

            }

        });

        // Same position-to-code mapping as the gender group, stored in radioSmokerValue.
        smoker_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                View radioButton = smoker_radio_group.findViewById(id);
                int radioId = smoker_radio_group.indexOfChild(radioButton);
                switch (radioId) {
                    case 0:
                        radioSmokerValue = 1;
                        break;
                    case 1:
                        radioSmokerValue = 2;
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping the phone text opens the verifier. Firebase mode wins over phone-OTP mode, and
        // if neither flag is set the tap does nothing; the result returns under KEY_REGISTER.
        phoneEdt.setOnClickListener(view -> {

            if (sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                startActivityForResult(new Intent(FacebookSignUpActivity.this, OTPVerifierActivity.class)
                        .putExtra("VERIFIER_MODE", "FIREBASE").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
            } else if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                startActivityForResult(new Intent(FacebookSignUpActivity.this, OTPVerifierActivity.class)
                        .putExtra("VERIFIER_MODE", "PHONE").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
            }

        });

        llRegister.setOnClickListener(view -> {

            try {

                // Checks run in order and stop at the first failure. When phone is enabled, OTP
                // mode requires the verified phone text and other modes require the typed number;
                // after that, the referral code is required when the config makes it mandatory.
                if (phoneEdt.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone() && sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                    Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
                } else if (edt_enter_phone.getText().toString().isEmpty() && sessionManager.getAppConfig().getData().getRegister().isPhone() && !sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                    Snackbar.make(root, R.string.please_enter_your_phone, Snackbar.LENGTH_SHORT).show();
                } else if (edt_referral_code.getText().toString().equals("") && sessionManager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
                    Toast.makeText(FacebookSignUpActivity.this, "" + getResources().getString(R.string.enter_referral_code), Toast.LENGTH_SHORT).show();
                } else {
                    // Form for the social registration call. The gender and smoker keys are added
                    // only when those sections are enabled.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("social_id", "" + SocialId);
                    map.put("platfrom", "3");
                    map.put("first_name", "" + FacebookConfig.facebook_firstname);
                    map.put("last_name", "" + FacebookConfig.facebook_Lastname);
                    if (sessionManager.getAppConfig().getData().getRegister().isGender()) {
                        map.put("user_gender", String.valueOf(radioSelectedValue));
                    }
                    if (sessionManager.getAppConfig().getData().getRegister().isSmoker()) {
                        map.put("smoker_type", String.valueOf(radioSmokerValue));
                        map.put("allow_other_smoker", getPrefrenceSmoker());
                    }

                    // In OTP mode the verified text is sent as it is; otherwise the code label and
                    // the typed digits are joined, so "12" and "3456" give "123456".
                    if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                        map.put("phone", phoneEdt.getText().toString());
                    } else {
                        map.put("phone", tvSelectPhone.getText().toString() + edt_enter_phone.getText().toString());
                    }
                    // A missing email, which reaches this point as null or as the text "null",
                    // falls back to the social id followed by a fixed domain suffix, the same text
                    // setData shows.
                    if (SocialEmail == null || "null".equals("" + SocialEmail)) {
                        map.put("email", SocialId + "" + "@facebook.com");
                    } else {
                        map.put("email", "" + SocialEmail);
                    }

                    // Holds the value from whichever setter ran last, or 0 if none ran.
                    map.put("country_id", "" + country_id);
                    map.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    map.put("package_name", "com.example.user");
                    map.put("apk_version", "1.7");
                    map.put("device", "1");
                    map.put("operating_system", "" + Build.VERSION.SDK_INT);
                    map.put("manufacture", "" + Build.MANUFACTURER);
                    map.put("model", "" + Build.MODEL);
                    // The response comes back in onFetchComplete under the SOCIAL_REGISTER name,
                    // and the loading state comes back through onAPIRunningState.
                    apiManagerNew._post_with_secreteonly("SOCIAL_REGISTER", "https://backend.example/multi-service-v2/public/api/user/social-reg", map, sessionManager);

                }
            } catch (Exception e) {
                // Failures here are only logged; the user sees no message.
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }

        });

        back.setOnClickListener(view -> finish());

    }

    /**
     * Starts FirebaseUI's sign-in flow limited to phone verification; the number is read in
     * onActivityResult under FIREBASE_OTP_REQUEST_CODE.
     */
    private void callFirebaseOtpMethod() {

        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(
                Arrays.asList(new AuthUI.IdpConfig.Builder(AuthUI.PHONE_VERIFICATION_PROVIDER).build())).build(), FIREBASE_OTP_REQUEST_CODE);

    }

    private void setData() {
        // The avatar is loaded only when the photo text is neither empty nor the "null" that a
        // null source produces.
        if (SocialPhoto != null && !SocialPhoto.equals("null") && !SocialPhoto.equals("")) {
            Glide.with(FacebookSignUpActivity.this).load("" + SocialPhoto).into(googleImage);
        }
        socialNameTxt.setText("" + SocialName);
        if (SocialEmail == null || "null".equals("" + SocialEmail)) {
            socialEmailTxt.setText(SocialId + "" + "@facebook.com");
        } else {
            socialEmailTxt.setText("" + SocialEmail);
        }

        // OTP mode shows only the verified-phone text. Otherwise the country-code section is shown
        // and preset to the first configured country, so that country list must not be empty.
        if (sessionManager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            viewEdtPhone.setVisibility(View.GONE);
            phoneEdt.setVisibility(View.VISIBLE);
        } else {
            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            viewEdtPhone.setVisibility(View.VISIBLE);
            phoneEdt.setVisibility(View.GONE);
            country_id = sessionManager.getAppConfig().getData().getCountries().get(0).getId();
            sessionManager.setcountryid(country_id);
            setCountryCodeWithValidation(0);
        }

    }

    /**
     * Applies the country at the given index of the config list: its phone code becomes the label
     * and its max length becomes the input limit.
     */
    private void setCountryCodeWithValidation(int which) {
        tvSelectPhone.setText("" + sessionManager.getAppConfig().getData().getCountries().get(which).getPhonecode());
        // The limit is parsed from the text form of the country's max length, so a non-numeric
        // value throws NumberFormatException.
        MAX_PHONE_LENGTH = Integer.parseInt("" + sessionManager.getAppConfig().getData().getCountries().get(which).getMaxNumPhone());
        edt_enter_phone.setText("");
        // Replaces any earlier filters. With a limit of 10, typing stops at the tenth character.
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with a non-OK code under this request code does nothing.
        if(requestCode == FIREBASE_OTP_REQUEST_CODE){
            IdpResponse idpResponse = IdpResponse.fromResultIntent(data);

            // Successfully signed in
            if (resultCode == RESULT_OK) {
                // A non-empty phone number on the signed-in Firebase user is copied into phoneEdt.
                // Otherwise the response is checked: null shows the sign-in-failed message, error
                // code 10 the no-network message and 20 the unknown-error message.
                if (!FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber().isEmpty()) {
                    String phon = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                    phoneEdt.setText(phon);
                } else {
                    if (idpResponse == null) {
                        Toast.makeText(FacebookSignUpActivity.this, getResources().getString(R.string.signinfailed_string), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (idpResponse.getErrorCode() == 10) {
                        Toast.makeText(FacebookSignUpActivity.this, getResources().getString(R.string.nonetwork_string), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (idpResponse.getErrorCode() == 20) {
                        Toast.makeText(FacebookSignUpActivity.this, getResources().getString(R.string.unkown_error_string), Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }
        }else if (requestCode == KEY_REGISTER) {
            try {
                // If data or its extras are null, this throws, and the exception's message is
                // shown in the snackbar.
                phoneEdt.setText("" + data.getExtras().getString("phone_number"));
                country_id = data.getExtras().getInt("country_id");

            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAPIRunningState(int api_state, String loadername) {
        // 0 shows the loading dialog; any other state dismisses it if it is showing.
        if (api_state == 0) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFetchComplete(Object data, String APINAME) {
        try {
            switch (APINAME) {
                case "SOCIAL_REGISTER":
                    ModelSignupLogin modelLogin = SingletonGson.getInstance().fromJson("" + data, ModelSignupLogin.class);

                    // The guest flag and the access token are stored before USER_DETAILS is posted
                    // with the same sessionManager.
                    sessionManager.makeguestuser(modelLogin.getData().isIs_guest());
                    sessionManager.setAccessToken("" + modelLogin.getData().getAccess_token());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("player_id", "" + PLAYER_ID);
                    map.put("apk_version", "1.7");
                    map.put("device", "1");
                    map.put("operating_system", "" + Build.VERSION.SDK_INT);
                    map.put("manufacture", "" + Build.MANUFACTURER);
                    map.put("model", "" + Build.MODEL);
                    map.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    map.put("package_name", "com.example.user");
                    apiManagerNew._post("USER_DETAILS", "https://backend.example/multi-service-v2/public/api/user/UserDetail", map, sessionManager);


                    break;
                case "USER_DETAILS":
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson("" + data, ModelUserDetails.class);

                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(), modelUserDetails.getData().getFirst_name(), modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail(),
                            modelUserDetails.getData().getPassword(), modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(), "" + modelUserDetails.getData().getUserProfileImage(),
                            "" + modelUserDetails.getData().getUser_gender(), String.valueOf(modelUserDetails.getData().getSmoker_type()), String.valueOf(modelUserDetails.getData().getAllow_other_smoker()),
                            "" + modelUserDetails.getData().getUserSignupType(), "", modelUserDetails.getData().getIsoCode());
                    // Runs only after createLoginSession has stored the user's fields.
                    sessionManager.makUserLoggedIn();

                    // Opens the home screen, then closes this screen and the login screen through
                    // NewLoginActivity's static activity reference.
                    startActivity(new Intent(FacebookSignUpActivity.this, MultiHomeScreenActivity.class));
                    finish();
                    NewLoginActivity.activity.finish();
                    break;
            }
        } catch (Exception e) {
            // A parse or session failure in either step shows its message here and leaves the user
            // on this screen.
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

    }

    @Override
    public void onFetchResultZero(String data, String APINAME) {
        // Shows the message text the API manager passes for a zero result; the user stays on this
        // screen.
        Snackbar.make(root, "" + data, Snackbar.LENGTH_SHORT).show();
    }

    protected String getPrefrenceSmoker() {
        // The checkbox is looked up by id on each call, since it is not among the
        // ButterKnife-bound fields. Returns "1" when checked and "0" otherwise.
        CheckBox smk_checkbox = (CheckBox) findViewById(R.id.smoker_ckbx);
        if (smk_checkbox.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }


}
