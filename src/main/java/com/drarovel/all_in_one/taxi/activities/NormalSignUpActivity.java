/*
 * Runs a user sign-up screen whose visible sections, validation rules and request fields are all
 * driven by the app config held in SessionManager. onCreate wires the listeners. Photo, phone and
 * email values come back through onActivityResult from the camera, gallery and OTP screens, and
 * are kept in fields until the register button checks them in a fixed order and builds a parameter
 * map. That map either goes to the security-question screen or is posted as REGISTER through
 * ApiManagerNew. The API callbacks drive the progress dialog and a follow-up USER_DETAILS request.
 * The reply to that request creates the login session, opens the documents screen or a home screen
 * chosen from the configured segments, and closes this screen.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.baseClass.BaseInternetCheckActivity;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.securityques.SecurityQuestion;
import com.drarovel.all_in_one.taxi.utils.Cpf;
import com.drarovel.all_in_one.taxi.utils.Mask;
import com.ixromex.ats_sdk.ATS;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own API listener: ApiManagerNew is created with this activity as its
 * callback. The name strings REGISTER and USER_DETAILS passed with each request select the branch
 * taken in onFetchComplete.
 */
public class NormalSignUpActivity extends BaseInternetCheckActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Must match the value in the AfterPermissionGranted annotation on cameraTask, so that a
     * granted camera permission reruns that method.
     */
    private final static int RC_CAMERA_PERM = 123;
    /**
     * The request codes 122, 1000, 110 and 111, plus the literal 101 used for the gallery, are the
     * keys onActivityResult switches on, so they must stay distinct.
     */
    private static final int CAMERS_PICKER = 122;
    private static final int FIREBASE_OTP_REQUEST_CODE = 1000;
    private static final int KEY_REGISTER = 110;
    private static final int KEY_EMAIL = 111;
    /**
     * Filled asynchronously by the push-notification callback in onCreate. If registration is
     * submitted before that callback runs, the value is still empty, and it is sent as-is in both
     * requests.
     */
    private String PLAYER_ID = "";
    LinearLayout back;
    EditText your_first_name_edit, your_last_name_edit, edt_pass_signup, edt_conf_pass_signup, edt_referral_code;
    TextView phone_txt;
    EditText email_edttt;
    LinearLayout llPhoneVerifyLayout, llShowGenderLayout, llShowSmokerLayout;
    CardView llRegister;
    ProgressDialog loading_dialouge;
    Context mContext;
    /**
     * Stays -1 until a gender button is chosen, then becomes 1 for the first child and 2 for the
     * second. It is sent unchanged whenever gender is enabled, so an untouched group sends "-1".
     * radioSmokerSelectedValue follows the same scheme.
     */
    int radioSelectedValue = -1;
    RadioGroup radioGroup, smokerRadioGroup;
    int radioSmokerSelectedValue = -1;
    SessionManager sessionmanager;
    ApiManagerNew apimanager;
    CheckBox terms_and_conition_checkbox;
    FrameLayout terms_and_condition_arrow;
    LinearLayout root;
    /**
     * Set from the first configured country, from the country picker, or from the phone OTP
     * result. It is sent as country_id and is also passed to the terms screen.
     */
    int country_id;
    TextView terms_and_condition_txt;
    LinearLayout terms_and_condition_layout;

    LinearLayout llEmail;
    /**
     * Holds the gallery image uri. imageUri instead holds the MediaStore entry created for a
     * camera capture, and that entry must exist before the camera result is handled.
     */
    Uri selectedImage;
    String appVersionName;
    FrameLayout frameDriverImage;
    ImageView driver_image;
    private Bitmap thumbnail;
    private Uri imageUri;
    private ContentValues values;
    Bitmap bitmap1;
    TextView tvSelectPhone;
    LinearLayout llCpfNumber;
    TextInputLayout inputReferralCode;
    EditText edt_enter_phone;
    /**
     * Replaced by the selected country's maximum whenever the country code is applied, so this
     * default only matters if no country is ever applied.
     */
    private int MAX_PHONE_LENGTH = 10;
    private TextWatcher cpfMask;
    EditText edtCpFNumber;
    /**
     * Empty until a photo has been picked or captured and compressed. The register handler treats
     * empty as "no photo", and a non-empty value is the file uploaded as profile_image.
     */
    String imagePath = "", imagePathCompressed = "";

    /**
     * Binds the views, creates the API, dialog and session helpers, then configures each optional
     * section from the config and attaches all listeners. Validation and submission happen in the
     * register click handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_sign_up);
        // Must run before any field access below, because the binder assigns every widget field;
        // root is then looked up again directly.
        ButterKnife.bind(this);
        root = findViewById(R.id.root);
        mContext = this;
        try {
            // The callback may arrive after onCreate returns. Any exception from this call is
            // ignored so the screen still opens.
            OneSignal.idsAvailable((userId, registrationId) -> {
                PLAYER_ID = userId;

            });
        } catch (Exception e) {

        }
        apimanager = new ApiManagerNew(this, this);
        loading_dialouge = new ProgressDialog(this);
        sessionmanager = new SessionManager(this);
        loading_dialouge.setTitle("" + getResources().getString(R.string.loading));
        getAppVersionCode();

        // With email OTP enabled, the field cannot take focus for typing. Tapping it opens the
        // email OTP screen instead, and the verified address is written in from the KEY_EMAIL
        // result.
        if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
            email_edttt.setFocusable(false);
        } else {
            email_edttt.setFocusable(true);
        }
        llEmail.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isEmail() ? View.VISIBLE : View.GONE);
        llCpfNumber.setVisibility(sessionmanager.getAppConfig().getData().getGeneral_config().isUser_cpf_number_enable() ? View.VISIBLE : View.GONE);
        // The pattern has eleven # slots with dot and dash separators. The watcher stays attached
        // for the life of the screen, and the register handler later checks the field's text with
        // Cpf.isValid.
        cpfMask = Mask.insert("###.###.###-##", edtCpFNumber);
        edtCpFNumber.addTextChangedListener(cpfMask);
        frameDriverImage.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable() ? View.VISIBLE : View.GONE);

        if (sessionmanager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code));
        } else {
            edt_referral_code.setHint(getResources().getString(R.string.enter_referral_code_if_any));
        }
        // Exceptions in this block are swallowed. For example, an empty country list makes get(0)
        // throw, which leaves manual phone entry visible but without a country code or length
        // limit.
        try {
            llShowGenderLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
            // With phone OTP on, the number comes only from the verifier screen into phone_txt.
            // Otherwise the user types it after a country code from the config, which defaults to
            // the first country.
            if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                llPhoneVerifyLayout.setVisibility(View.GONE);
                phone_txt.setVisibility(View.VISIBLE);
            } else {
                llPhoneVerifyLayout.setVisibility(View.VISIBLE);
                phone_txt.setVisibility(View.GONE);
                country_id = sessionmanager.getAppConfig().getData().getCountries().get(0).getId();
                sessionmanager.setcountryid(country_id);
                setCountryCodeWithValidation(0);
            }

        } catch (Exception e) {

        }
        // Offers a choice between camera and gallery. Item 0 runs cameraTask, which may first ask
        // for permission; item 1 starts a gallery pick under request code 101.
        driver_image.setOnClickListener(v -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(NormalSignUpActivity.this);
            builderSingle.setTitle(R.string.upload_photo_1);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(NormalSignUpActivity.this, android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add("Camera");
            arrayAdapter.add("Gallery");
            builderSingle.setNegativeButton(
                    "cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builderSingle.setAdapter(
                    arrayAdapter,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (which == 0) {
                                try {
                                    cameraTask();
                                } catch (Exception e) {
                                }
                            } else if (which == 1) {
                                Intent gallery = new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                gallery.setType("image/*");
                                startActivityForResult(gallery, 101);
                            }
                            dialog.dismiss();
                        }
                    });
            builderSingle.show();
        });


        tvSelectPhone.setOnClickListener(v -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(NormalSignUpActivity.this);
            builderSingle.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(NormalSignUpActivity.this, android.R.layout.select_dialog_singlechoice);
            // Rows are added in the same order as the country list, so the clicked position which
            // indexes that list directly in the click handler.
            for (int i = 0; i < sessionmanager.getAppConfig().getData().getCountries().size(); i++) {
                arrayAdapter.add(sessionmanager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionmanager.getAppConfig().getData().getCountries().get(i).getName());
            }
            builderSingle.setNegativeButton(
                    getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builderSingle.setAdapter(
                    arrayAdapter,
                    (dialog, which) -> {
                        // Sets country_id and the session country. setCountryCodeWithValidation
                        // then rewrites the code text, clears the typed number and applies the new
                        // length limit.
                        tvSelectPhone.setText("" + sessionmanager.getAppConfig().getData().getCountries().get(which).getPhonecode());
                        country_id = sessionmanager.getAppConfig().getData().getCountries().get(which).getId();
                        sessionmanager.setcountryid(country_id);
                        setCountryCodeWithValidation(which);
                        dialog.dismiss();
                    });
            builderSingle.show();
        });

        // Maps the checked button's child position to 1 or 2. A cleared group gives a null view
        // and index -1, which matches no case and keeps the previous value.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = radioGroup.findViewById(checkedId);
            int index = radioGroup.indexOfChild(radioButton);
            switch (index) {
                case 0: // first button
                    radioSelectedValue = 1;
                    break;
                case 1: // secondbutton
                    radioSelectedValue = 2;
                    break;
            }
        });

        smokerRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = smokerRadioGroup.findViewById(checkedId);
            int index = smokerRadioGroup.indexOfChild(radioButton);
            switch (index) {
                case 0: // first button
                    radioSmokerSelectedValue = 1;
                    break;
                case 1: // secondbutton
                    radioSmokerSelectedValue = 2;
                    break;
            }
        });
        back.setOnClickListener(v -> {
            finilalizeActivity();
        });


        // The firebase config flag is tested first, so it wins when both OTP flags are set. Either
        // way the verified number returns under KEY_REGISTER.
        phone_txt.setOnClickListener(v -> {
            if (sessionmanager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase()) {
                startActivityForResult(new Intent(NormalSignUpActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "FIREBASE").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
            } else if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                startActivityForResult(new Intent(NormalSignUpActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "PHONE").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
            }
        });

        if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
            llShowSmokerLayout.setVisibility(View.VISIBLE);
        } else {
            llShowSmokerLayout.setVisibility(View.GONE);
        }

        terms_and_condition_arrow.setOnClickListener(v -> {
            startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("coutry_id", country_id).putExtra("from", "1"));
        });




        // Checking the box enables the register button. Unchecking only shows a toast and leaves
        // the button enabled, which is why the register handler tests the box again.
        terms_and_conition_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (terms_and_conition_checkbox.isChecked()) {
                llRegister.setEnabled(true);
            } else {
                Toast.makeText(this, "" + getResources().getString(R.string.please_check), Toast.LENGTH_SHORT).show();
            }
        });

        email_edttt.setOnClickListener(v -> {
            if (sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()) {
                startActivityForResult(new Intent(NormalSignUpActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "EMAIL").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_EMAIL);
            }
        });


        // Validation is one chain that stops at the first failing rule and shows its toast. The
        // order is: photo when required, first name, email format, empty email, phone for the
        // current entry mode, password present, password length, CPF present and valid when
        // enabled, terms accepted, referral code when mandatory, and finally the password
        // confirmation match.
        llRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable() && imagePathCompressed.equals("")) {
                    Toast.makeText(NormalSignUpActivity.this, R.string.please_upload_gogd_quality_2, Toast.LENGTH_SHORT).show();
                } else if (your_first_name_edit.getText().toString().equals("")) {
                    Toast.makeText(NormalSignUpActivity.this, R.string.first_name_signup, Toast.LENGTH_SHORT).show();
                } else if (email_edttt.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+.[a-z]+.[a-z]+") || !sessionmanager.getAppConfig().getData().getRegister().isEmail()) {
                    if (email_edttt.getText().toString().isEmpty() && sessionmanager.getAppConfig().getData().getRegister().isEmail()) {
                        Toast.makeText(NormalSignUpActivity.this, R.string.empty_email, Toast.LENGTH_SHORT).show();
                    } else if (phone_txt.getText().toString().isEmpty() && sessionmanager.getAppConfig().getData().getRegister().isPhone() && sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                        Toast.makeText(NormalSignUpActivity.this, R.string.empty_phone, Toast.LENGTH_SHORT).show();
                    } else if (edt_enter_phone.getText().toString().isEmpty() && sessionmanager.getAppConfig().getData().getRegister().isPhone() && !sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                        Toast.makeText(NormalSignUpActivity.this, R.string.empty_phone, Toast.LENGTH_SHORT).show();
                    } else if (edt_pass_signup.getText().toString().equals("")) {
                        Toast.makeText(NormalSignUpActivity.this, R.string.enter_password, Toast.LENGTH_SHORT).show();
                    } else if (edt_pass_signup.getText().toString().length() < 6) {
                        // Reached for passwords of 1 to 5 characters: "abc12" stops here while
                        // "abc123" moves on. An empty password was already stopped by the previous
                        // rule.
                        Toast.makeText(mContext, getResources().getString(R.string.correct_password), Toast.LENGTH_SHORT).show();
                    } else if (edtCpFNumber.getText().toString().equals("") && sessionmanager.getAppConfig().getData().getGeneral_config().isUser_cpf_number_enable()) {
                        Toast.makeText(NormalSignUpActivity.this, "" + getString(R.string.enter_cpf_number_toast), Toast.LENGTH_SHORT).show();
                    } else if (!Cpf.isValid(edtCpFNumber.getText().toString()) && sessionmanager.getAppConfig().getData().getGeneral_config().isUser_cpf_number_enable()) {
                        Toast.makeText(NormalSignUpActivity.this, "" + getString(R.string.enter_cpf_number_toast), Toast.LENGTH_SHORT).show();
                    } else if (!terms_and_conition_checkbox.isChecked()) {
                        Toast.makeText(NormalSignUpActivity.this, "" + getResources().getString(R.string.please_check), Toast.LENGTH_SHORT).show();
                    } else if (edt_referral_code.getText().toString().equals("") && sessionmanager.getAppConfig().getData().getGeneral_config().isReferral_code_mandatory_user_signup()) {
                        Toast.makeText(NormalSignUpActivity.this, "" + getResources().getString(R.string.enter_referral_code), Toast.LENGTH_SHORT).show();
                    } else {
                        // Runs only after every other rule has passed, so a password mismatch is
                        // always the last error reported.
                        if (!edt_conf_pass_signup.getText().toString().equals(edt_pass_signup.getText().toString())) {
                            Toast.makeText(NormalSignUpActivity.this, R.string.password_not_match, Toast.LENGTH_SHORT).show();
                        } else {
                            HashMap<String,String> params = new HashMap<>();
                            params.put("first_name", "" + your_first_name_edit.getText().toString());
                            params.put("last_name", "" + your_last_name_edit.getText().toString());
                            params.put("password", "" + edt_pass_signup.getText().toString());
                            params.put("ats_id", "" + ATS.getAtsid());
                            // In OTP mode, phone_txt already holds the verified number. In manual
                            // mode, the selected code text and the typed digits are joined with no
                            // separator, so code "44" and digits "7700" give "447700".
                            if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp()) {
                                params.put("phone", "" + phone_txt.getText().toString());
                            } else {
                                params.put("phone", "" + tvSelectPhone.getText().toString() + edt_enter_phone.getText().toString());
                            }
                            params.put("player_id", "" + PLAYER_ID);
                            params.put("email", email_edttt.getText().toString());
                            params.put("country_id", String.valueOf(country_id));
                            // Optional fields are added only when their feature is enabled, so the
                            // server receives the gender, smoker and CPF keys only for enabled
                            // features.
                            if (sessionmanager.getAppConfig().getData().getRegister().isGender()) {
                                params.put("user_gender", String.valueOf(radioSelectedValue));
                            }

                            if (sessionmanager.getAppConfig().getData().getRegister().isSmoker()) {
                                params.put("smoker_type", String.valueOf(radioSmokerSelectedValue));
                                params.put("allow_other_smoker", "" + getPrefrenceSmoker());
                            }
                            if (sessionmanager.getAppConfig().getData().getGeneral_config().isUser_cpf_number_enable()) {
                                params.put("user_cpf_number", "" + edtCpFNumber.getText().toString());
                            }
                            // These are device identification fields; the same set of keys is sent
                            // again with the USER_DETAILS request.
                            params.put("unique_no",""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                            params.put("package_name","com.example.user");
                            params.put("apk_version","1.7");
                            params.put("device","1");
                            params.put("operating_system", "" + Build.VERSION.SDK_INT);
                            params.put("manufacture", "" + Build.MANUFACTURER);
                            params.put("model", "" + Build.MODEL);
                            params.put("referral_code",""+edt_referral_code.getText().toString());
                            // With security questions enabled, nothing is posted from here. The
                            // whole map is handed to SecurityQuestion as the "data" extra, and
                            // this screen stays open.
                            if (sessionmanager.getAppConfig().getData().getGeneral_config().isSecurity_question()) {
                                Intent in = new Intent(NormalSignUpActivity.this, SecurityQuestion.class).putExtra("data", params);
                                startActivity(in);
                            } else {
                                // When images are enabled, the request is posted with the
                                // compressed photo attached as profile_image; otherwise it carries
                                // plain fields only. Either way the reply arrives in
                                // onFetchComplete under REGISTER, and exceptions thrown while
                                // starting the call are only logged.
                                if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable()) {
                                    HashMap<String, File> fileAttachList = new HashMap<>();
                                    File file = new File(imagePathCompressed);
                                    fileAttachList.put("profile_image", file);
                                    try {
                                        apimanager._post_image_with_secreteonly("REGISTER", "https://api.example/multi-service-v2/public/api/user/normal-reg", params, fileAttachList);
                                    } catch (Exception e) {
                                        DrarovelLog.logE("Exception Caught while calling API " + e.getMessage(), "");
                                    }
                                } else {
                                    try {
                                        apimanager._post_with_secreteonly("REGISTER", "https://api.example/multi-service-v2/public/api/user/normal-reg", params,sessionmanager);
                                    } catch (Exception e) {
                                        DrarovelLog.logE("Exception Caught while calling API " + e.getMessage(), "");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(NormalSignUpActivity.this, R.string.correct_email, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives 0 when a request starts and any other number when it ends. The dialog is dismissed
     * only if it is showing, so an end signal with no start does nothing.
     */
    @Override
    public void onAPIRunningState(int number, String apiURl) {
        if (number == 0) {
            loading_dialouge.show();
        } else {
            if (loading_dialouge.isShowing()) {
                loading_dialouge.dismiss();
            }
        }
    }


    /**
     * For example, a country whose maximum is "10" gets a length filter of 10 alongside
     * AppUtils.filter. The field is cleared first so it cannot keep a number longer than the new
     * limit. A non-numeric maximum throws NumberFormatException.
     */
    private void setCountryCodeWithValidation(int pos) {
        tvSelectPhone.setText("" + sessionmanager.getAppConfig().getData().getCountries().get(pos).getPhonecode());
        MAX_PHONE_LENGTH = Integer.parseInt("" + sessionmanager.getAppConfig().getData().getCountries().get(pos).getMaxNumPhone());
        edt_enter_phone.setText("");
        edt_enter_phone.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }

    /**
     * Both requests report here. REGISTER stores the guest flag and access token, then immediately
     * posts USER_DETAILS, whose reply completes the login. Any exception in either branch is
     * swallowed, and this screen stays open with no message.
     */
    @Override
    public void onFetchComplete(Object output, String APINAME) {
        try {
            switch (APINAME) {
                case "REGISTER":
                    ModelSignupLogin model = SingletonGson.getInstance().fromJson("" + output, ModelSignupLogin.class);
                    sessionmanager.makeguestuser(model.getData().isIs_guest());
                    sessionmanager.setAccessToken("" + model.getData().getAccess_token());
                    Toast.makeText(mContext, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                    HashMap<String,String> params = new HashMap<>();
                    params.put("player_id",""+PLAYER_ID);
                    params.put("apk_version","1.7");
                    params.put("device","1");
                    params.put("operating_system", "" + Build.VERSION.SDK_INT);
                    params.put("manufacture", "" + Build.MANUFACTURER);
                    params.put("model", "" + Build.MODEL);
                    params.put("unique_no",""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    params.put("package_name","com.example.user");
                    apimanager._post("USER_DETAILS", "https://api.example/multi-service-v2/public/api/user/UserDetail", params, sessionmanager);
                    break;
                case "USER_DETAILS":
                    ModelUserDetails modl = SingletonGson.getInstance().fromJson("" + output, ModelUserDetails.class);
                    // Saves the profile returned by the server, with an empty string for one
                    // positional argument. The argument order must match createLoginSession's
                    // parameters.
                    sessionmanager.createLoginSession("" + modl.getData().getId(), modl.getData().getFirst_name(),
                            modl.getData().getLast_name(), modl.getData().getEmail(),
                            modl.getData().getPassword(), modl.getData().getUserPhone(), "" + modl.getData().getPhone_code(), "" + modl.getData().getUserProfileImage(),
                            "" + modl.getData().getUser_gender(), "" + modl.getData().getSmoker_type(),
                            "" + modl.getData().getAllow_other_smoker(), "" + modl.getData().getUserSignupType(), "", modl.getData().getIsoCode());
                    // With user documents enabled, the documents screen opens and the user is not
                    // marked logged in here. Otherwise the user is marked logged in and sent to a
                    // screen chosen by segment count.
                    if (sessionmanager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                        startActivity(new Intent(this, DocumentActivity.class));
                    } else {
                        sessionmanager.makUserLoggedIn();
                        try {
                            // More than one segment opens module selection. Exactly one opens the
                            // taxi or delivery home according to its slag, and any other slag
                            // opens nothing. An empty list opens MainActivity.
                            if (sessionmanager.getAppConfig().getData().getSegments().size() > 1) {
                                startActivity(new Intent(this, ModuleSelectionScreen.class).putExtra("app_version", appVersionName));
                            } else if (sessionmanager.getAppConfig().getData().getSegments().size() == 1) {
                                if (sessionmanager.getAppConfig().getData().getSegments().get(0).getSlag().equalsIgnoreCase("TAXI")) {
                                    startActivity(new Intent(this, MainActivity.class).putExtra("app_version", appVersionName));
                                } else if (sessionmanager.getAppConfig().getData().getSegments().get(0).getSlag().equalsIgnoreCase("DELIVERY")) {
                                    startActivity(new Intent(this, MainScreenActivity.class).putExtra("app_version", appVersionName));
                                }
                            } else {
                                startActivity(new Intent(this, MainActivity.class).putExtra("app_version", appVersionName));
                            }
                        } catch (Exception e) {
                            Toast.makeText(this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after the next screen has been started. If the country id is not
                    // numeric, the exception skips finilalizeActivity and this screen stays open
                    // behind the new one.
                    sessionmanager.setcountryid(Integer.parseInt(modl.getData().getCountry_id()));
                    finilalizeActivity();
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the server's message unchanged; the loading dialog is handled separately by
     * onAPIRunningState.
     */
    @Override
    public void onFetchResultZero(String output, String APINAME) {
        Toast.makeText(this, output + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the keyboard for the focused view first. If the session is logged in, it also closes
     * the login screen so back navigation does not return there. Finally it finishes this
     * activity.
     */
    private void finilalizeActivity() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            if (sessionmanager.isLoggedIn()) {
                // Reads a static NewLoginActivity reference; if it is null, the exception is logged
                // and this screen still finishes.
                NewLoginActivity.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Stores the installed version name, which the home-screen intents carry as the app_version
     * extra.
     */
    private void getAppVersionCode() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersionName = info.versionName;
    }

    /**
     * Dispatches on the request code. Only the camera and Firebase branches check resultCode. For
     * the other codes, a screen that returns no data causes a failure inside a try block, and that
     * failure is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case KEY_EMAIL:
                try {
                    // The email OTP screen returns the verified address under the "phone_number"
                    // key.
                    email_edttt.setText("" + data.getExtras().getString("phone_number"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // no break: continues into the gallery handling below
            case 101:
                try {
                    // Does nothing unless profile images are enabled. imagePathCompressed is set
                    // first from the file path; the steps after it only build the preview.
                    if (sessionmanager.getAppConfig().getData().getRegister().isUserImage_enable()) {
                        selectedImage = data.getData();
                        imagePath = getPath(selectedImage);
                        imagePathCompressed = new ImageCompressMode(this).compressImage(imagePath);
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        String picturePath = c.getString(columnIndex);
                        c.close();
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(picturePath, options);
                        // Halves both sides while each half still reaches 300. For example,
                        // 1600x1200 becomes 800x600 (scale 2), then 400x300 (scale 4), then stops
                        // because 200 is under 300. Decoding with inSampleSize 4 gives about
                        // 400x300.
                        int REQUIRED_SIZE = 300;
                        int requiredHeight = 300;
                        int widthTmp = options.outWidth, heightTmp = options.outHeight;
                        int scale = 1;
                        while (true) {
                            if (widthTmp / 2 < REQUIRED_SIZE
                                    || heightTmp / 2 < requiredHeight) {
                                break;
                            }
                            widthTmp /= 2;
                            heightTmp /= 2;
                            scale *= 2;
                        }
                        options.inSampleSize = scale;
                        options.inJustDecodeBounds = false;
                        bitmap1 = BitmapFactory.decodeFile(picturePath, options);
                        driver_image.setImageBitmap(bitmap1);
                    }
                } catch (Exception e) {
                }
                break;
            case CAMERS_PICKER:
                // A cancelled capture leaves the preview and imagePathCompressed unchanged.
                if (resultCode != RESULT_OK) break;
                try {
                    // imageUri is the MediaStore entry created in cameraTask before the camera was
                    // launched, and the camera wrote the photo into it.
                    thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imagePath = getRealPathFromURI(imageUri);
                if (imagePath == null) break;
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (ei == null || thumbnail == null) break;
                // The stored EXIF orientation decides how the preview is rotated; undefined or
                // normal orientation keeps the bitmap as loaded.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                Bitmap rotatedBitmap = null;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotatedBitmap = rotateImage(thumbnail, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotatedBitmap = rotateImage(thumbnail, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotatedBitmap = rotateImage(thumbnail, 270);
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        rotatedBitmap = thumbnail;
                }
                driver_image.setImageBitmap(rotatedBitmap);
                // Compression works from the file path, not from the rotated preview bitmap.
                imagePathCompressed = new ImageCompressMode(this).compressImage(imagePath);
                break;


            case KEY_REGISTER:
                try {
                    phone_txt.setText("" + data.getExtras().getString("phone_number"));
                    // Bundle.getInt returns 0 when the verifier sends back no country_id.
                    country_id = data.getExtras().getInt("country_id");
                } catch (Exception e) {

                }
                break;

            // Only a successful result is handled. A non-empty phone number on the signed-in user
            // fills phone_txt; otherwise the response and its error code choose a toast, and error
            // codes other than 10 and 20 show nothing.
            case FIREBASE_OTP_REQUEST_CODE:
                IdpResponse responsee = IdpResponse.fromResultIntent(data);
                if (resultCode == RESULT_OK) {
                    if (!FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber().isEmpty()) {
                        String phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                        phone_txt.setText(phoneNumber);
                    } else if (responsee == null) {
                        Toast.makeText(this, getResources().getString(R.string.signinfailed_string), Toast.LENGTH_SHORT).show();
                    } else if (responsee.getErrorCode() == 10) {
                        Toast.makeText(this, getResources().getString(R.string.nonetwork_string), Toast.LENGTH_SHORT).show();
                    } else if (responsee.getErrorCode() == 20) {
                        Toast.makeText(this, getResources().getString(R.string.unkown_error_string), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    /**
     * Rotates about the origin with filtering into a new bitmap. createBitmap adjusts the bounds,
     * so a 400x300 image rotated by 90 becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap img, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }


    /**
     * Looks up the smoker checkbox by id on each call because it is not a bound field. Returns "1"
     * when checked and "0" otherwise; the result is sent as allow_other_smoker.
     */
    protected String getPrefrenceSmoker() {
        if (((CheckBox) (findViewById(R.id.smoker_ckbx))).isChecked() == true) {
            return "1";
        } else return "0";

    }

    /**
     * With camera permission, it creates an empty MediaStore image entry, keeps its uri in
     * imageUri and asks the camera to write there; the result comes back as CAMERS_PICKER. Without
     * permission it requests it, and the annotation reruns this method once permission is granted.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() throws Exception {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(NormalSignUpActivity.this, Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERS_PICKER);
            } catch (Exception e) {

            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Forwards results to EasyPermissions; on grant it reruns cameraTask through the annotation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Reads the DATA column of the first row for the uri. The returned file path is used for the
     * EXIF read and for compression.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Runs an activity-managed query limited to the DATA column. getColumnIndexOrThrow throws if
     * that column is absent, and the caller's catch then skips the rest of the gallery handling.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }



    /**
     * Launches the phone-number sign-in flow with the phone provider only. Its result returns
     * under FIREBASE_OTP_REQUEST_CODE and is handled in onActivityResult.
     */
    private void callFirebaseOtpMethod() {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.Builder("phone").build());

        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .build(),
                FIREBASE_OTP_REQUEST_CODE);
    }
}
