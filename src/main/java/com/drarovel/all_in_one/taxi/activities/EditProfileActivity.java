/*
 * Shows and edits the user's profile (names, email, phone, gender, smoking preferences and
 * picture) and redeems reward points. onCreate binds the views, wires the listeners and requests
 * the user details. Each server reply arrives in onFetchComplete, keyed by request name, and is
 * written into SessionManager; setDataonView then redraws the form from that stored copy. Text
 * watchers and radio listeners compare edits with the stored values to show or hide the save
 * button. A picked or captured photo is compressed to a file path in COMPRESSES_IMAGE, which save
 * sends with the form fields as a multipart upload.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.TypeFaceGoogleBold;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelEditProfile;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OTPVerifierActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.onesignal.OneSignal;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditProfileActivity extends BaseActivity implements ApiManagerNew.APIFETCHER
{
    /**
     * Number part of the phone as sent on save; editProfile fills it from the input just before
     * building the request.
     */
    String phone_numer="";
    /**
     * Id of the country last chosen in the country dialog; it is also copied into the session at
     * that moment.
     */
    int country_id;
    SessionManager sessionmanager;
    @Bind(R.id.save)
    TypeFaceGoogleBold save;
    @Bind(R.id.back)
    LinearLayout back;
    @Bind(R.id.iv_profile_pic_upload)
    CircleImageView ivProfilePicUpload;
    @Bind(R.id.first_name_txt)
    EditText first_name_txt;
    @Bind(R.id.last_name_txt)
    EditText last_name_txt;
    @Bind(R.id.progress_bar)
    CardView progressBar;
    @Bind(R.id.email_address_txt)
    EditText emailAddressTxt;
    @Bind(R.id.edt_layout)
    LinearLayout edtLayout;
    @Bind(R.id.phone_txt)
    TextView phoneTxt;
    @Bind(R.id.radio1)
    RadioButton radio1;
    /**
     * Request codes that route OTP verification results in onActivityResult: KEY_REGISTER for the
     * phone and KEY_EMAIL for the email.
     */
    private static final int KEY_REGISTER = 110;
    private static final int KEY_EMAIL = 111;
    ModelEditProfile modelEditProfile;
    ApiManagerNew apiManagerNew;
    ModelUserDetails modelUserDetails;
    @Bind(R.id.edit_phone_btn)
    LinearLayout editPhoneBtn;
    @Bind(R.id.change_password_lout)
    LinearLayout changePasswordLout;
    @Bind(R.id.root)
    LinearLayout root;
    /**
     * Request code for the camera capture started by cameraTask.
     */
    private static final int CAMERS_PICKER = 122;
    private Bitmap thumbnail;
    /**
     * Content URI of the empty MediaStore entry that cameraTask creates. The camera writes the
     * photo there, and onActivityResult reads it back from this same URI, so the field must keep
     * its value until the result arrives.
     */
    private Uri imageUri;
    private ContentValues values;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Gender code sent as user_gender. setDataonView sets it to 1 or 2 from the session, and the
     * gender radio group changes it; before either runs it is 0.
     */
    int radioSelectedValue;

    int radioSelectedValueSmoker;

    @Bind(R.id.redeem_reward)
    LinearLayout redeem_reward;

    @Bind(R.id.llGenderLayout)
    LinearLayout llGenderLayout;

    @Bind(R.id.llSmokerLayout)
    LinearLayout llSmokerLayout;

    @Bind(R.id.llAllowSmokerLayout)
    LinearLayout llAllowSmokerLayout;

    @Bind(R.id.radio2)
    RadioButton radio2;

    @Bind(R.id.smoke_radio_group)
    RadioGroup smoke_radio_group;

    @Bind(R.id.radio_smoke)
    RadioButton radio_smoke;

    @Bind(R.id.radio_non_smoker)
    RadioButton radio_non_smoker;

    @Bind(R.id.smoker_ckbx)
    CheckBox smoker_ckbx;

    @Bind(R.id.chnage_phone)
    LinearLayout chnage_phone;

    @Bind(R.id.llPhoneVerifyLayout)
    LinearLayout llPhoneVerifyLayout;

    @Bind(R.id.tvSelectPhone)
    TextView tvSelectPhone;

    @Bind(R.id.edt_enter_phone)
    EditText edt_enter_phone;

    /**
     * Smoker code sent as smoker_type. It stays -1 until setDataonView or the smoker radio group
     * sets it to 1 or 2.
     */
    int radioSmokerSelectedValue = -1;

    @Bind(R.id.points_text)
    TextView points_text;

    @Bind(R.id.reward_layout)
    LinearLayout reward_layout;

    /**
     * Order matters here. The session manager and the view binding must exist before any listener
     * or lookup below. The progress dialog must exist before viewProfileApi starts a request,
     * because onAPIRunningState, which shows and hides that dialog, may be called as soon as a
     * request runs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionmanager = new SessionManager(this);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.profile_updated));
        radio1.setVisibility(View.VISIBLE);

        // Tapping the picture opens the image picker; the chosen file is handled under request
        // code 100 in onActivityResult.
        ivProfilePicUpload.setOnClickListener(v -> openPickerDialog2());
        // The player id arrives through this callback and is stored for viewProfileApi. If it has
        // not arrived when the details request below is built, the request carries the empty
        // initial value.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {

                PLAYER_ID = userId;
            }
        });
        Log.e("***PlayerId", "" + PLAYER_ID);
        viewProfileApi();
        setDefaultGender();
        // Until a country is chosen, the input is limited by the first configured country's rules.
        // setDataonView later replaces the shown code with the user's own code but leaves this
        // length filter in place.
        setCountryCodeWithValidation(0);

        back.setOnClickListener(v -> finish());
        changePasswordLout.setOnClickListener(v -> startActivity(new Intent(EditProfileActivity.this, ChangePasswordActivity.class)));
        tvSelectPhone.setOnClickListener(view -> {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(EditProfileActivity.this);
            builderSingle.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    EditProfileActivity.this, android.R.layout.select_dialog_singlechoice);
            // Countries are added in list order, so the dialog's which index is also the index
            // into getCountries() used when an item is picked.
            for (int a = 0; a < sessionmanager.getAppConfig().getData().getCountries().size(); a++) {
                arrayAdapter.add(sessionmanager.getAppConfig().getData().getCountries().get(a).getPhonecode() + " " + sessionmanager.getAppConfig().getData().getCountries().get(a).getName());
            }

            builderSingle.setNegativeButton(
                    getResources().getString(R.string.cancel),
                    (dialog, which) -> dialog.dismiss());

            builderSingle.setAdapter(
                    arrayAdapter,
                    (dialog, which) -> {
                        // Picking an item shows its phone code, records its id in the field and in
                        // the session, and swaps the input filter to that country's maximum
                        // length. For example, a country with a maximum of 9 limits
                        // edt_enter_phone to 9 characters.
                        tvSelectPhone.setText("" + sessionmanager.getAppConfig().getData().getCountries().get(which).getPhonecode());
                        country_id = sessionmanager.getAppConfig().getData().getCountries().get(which).getId();
                        sessionmanager.setcountryid(country_id);
                        setCountryCodeWithValidation(which);
                        dialog.dismiss();
                    });
            builderSingle.show();
        });

        // Uses the checked button's position in the group, not its id. The first child gives
        // smoker code 1 and the second gives code 2; any other position leaves the code unchanged.
        // Either choice shows save.
        smoke_radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = smoke_radio_group.findViewById(checkedId);
            int index = smoke_radio_group.indexOfChild(radioButton);
            switch (index) {
                case 0:// first button
                    radioSmokerSelectedValue = 1;
                    save.setVisibility(View.VISIBLE);
                    break;
                case 1:// secondbutton
                    radioSmokerSelectedValue = 2;
                    save.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Phone changes go through OTP verification only when the config asks for phone OTP. The
        // verifier runs in FIREBASE or PHONE mode according to the general config, and its result
        // returns under KEY_REGISTER. Without phone OTP this tap does nothing, and the number is
        // typed into edt_enter_phone instead.
        editPhoneBtn.setOnClickListener(view -> {

            if(sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp())
            {
                save.setVisibility(View.VISIBLE);

                if (sessionmanager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase())
                {
                    startActivityForResult(new Intent(EditProfileActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "FIREBASE").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
                }else
                {
                    startActivityForResult(new Intent(EditProfileActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "PHONE").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_REGISTER);
                }
            }
        });

        // With email OTP enabled, the email is changed through the verifier in EMAIL mode and
        // returned under KEY_EMAIL. Otherwise the tap does nothing and the field is edited
        // directly; setDataonView makes it focusable only in that case.
        edtLayout.setOnClickListener(view -> {

            if(sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp())
            {
                save.setVisibility(View.VISIBLE);
                startActivityForResult(new Intent(EditProfileActivity.this, OTPVerifierActivity.class).putExtra("VERIFIER_MODE", "EMAIL").putExtra("VERIFIER_TYPE", "" + OTPVerifierActivity.SIGNUP_VERIFIER), KEY_EMAIL);
            }
        });

        // Same position rule as the smoker group: the first child sets gender 1 and the second
        // sets gender 2.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = radioGroup.findViewById(checkedId);
            int index = radioGroup.indexOfChild(radioButton);
            switch (index) {
                case 0:// first button
                    save.setVisibility(View.VISIBLE);
                    radioSelectedValue = 1;
                    break;
                case 1:// secondbutton
                    radioSelectedValue = 2;
                    save.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // Each watcher compares only its own field with the value saved in the session. It shows
        // save when they differ and hides it when they match again. Writing "" + before the stored
        // value turns a missing entry into the text "null". Example: with a stored first name of
        // "Ann", typing "Anna" shows save, and deleting back to "Ann" hides it, whatever the other
        // fields hold.
        first_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (!charSequence.toString().equals("" + (String) sessionmanager.getUserDetails().get("user_first_name"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    save.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Compared with the stored number without its phone code, which matches what setDataonView
        // puts in this field.
        edt_enter_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (!charSequence.toString().equals("" + (String) sessionmanager.getUserDetails().get("user_phone_number"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    save.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        last_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (!charSequence.toString().equals("" + (String) sessionmanager.getUserDetails().get("user_last_name"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    save.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        emailAddressTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (!charSequence.toString().equals("" + (String) sessionmanager.getUserDetails().get("user_email"))) {
                    save.setVisibility(View.VISIBLE);
                } else {
                    save.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // An empty COMPRESSES_IMAGE means no new picture was prepared, so editProfile sends a
        // plain request instead of an upload.
        save.setOnClickListener(view -> {
            if(!COMPRESSES_IMAGE.equals(""))
            {
                editProfile(COMPRESSES_IMAGE);
            }
            else
                {
                    editProfile("");
                }
        });
    }

    /**
     * Shows save straight away and opens a single-image picker. The chosen image returns to
     * onActivityResult under request code 100, the value set here, and is compressed there.
     */
    private void openPickerDialog2() {
        save.setVisibility(View.VISIBLE);
        ImagePicker.with(this)                         //  Initialize ImagePicker with activity or fragment context
                .setToolbarColor("#212121")         //  Toolbar color
                .setStatusBarColor("#000000")       //  StatusBar color
                .setToolbarTextColor("#FFFFFF")     //  Toolbar text color
                .setToolbarIconColor("#FFFFFF")     //  Toolbar icon color
                .setProgressBarColor("#4CAF50")     //  ProgressBar color
                .setBackgroundColor("#212121")      //  Background color
                .setCameraOnly(false)               //  Camera mode
                .setMultipleMode(false)              //  Select multiple images or single image
                .setFolderMode(false)                //  Folder mode
                .setShowCamera(true)                //  Show camera button
                .setFolderTitle(getResources().getString(R.string.albums)) //  Folder title
                .setImageTitle(getResources().getString(R.string.albums))//  Image title
                .setDoneTitle(getResources().getString(R.string.done))      //  Done button title
                .setLimitMessage("You have reached selection limit")    // Selection limit message
                .setMaxSize(1)                     // Max images can be selected
                .setSavePath("ImagePicker")         //  Image capture folder name
                .setAlwaysShowDoneButton(true)      //  Set always show done button
                .setRequestCode(100)                //  Set request code
                .setKeepScreenOn(true)              //  Set keep screen on
                .start();
    }
    /**
     * Requests the user details, sending the push player id and device facts taken from Build and
     * the secure Android id. The reply is handled under USER_DETAILS in onFetchComplete; a failure
     * while sending is only printed.
     */
    private void viewProfileApi() {
        HashMap<String, String> map = new HashMap<>();
        Log.e("**PlayerId*****",""+PLAYER_ID);
        map.put("player_id",""+PLAYER_ID);

        map.put("apk_version","1.7");
        map.put("device","1");
        map.put("operating_system",""+Build.VERSION.SDK_INT);
        map.put("manufacture",""+Build.MANUFACTURER);
        map.put("model",""+Build.MODEL);
        map.put("unique_no",""+Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        map.put("package_name","com.example.user");
        Log.e("**PlayerId2",""+PLAYER_ID);
        Log.e("**HashMap",""+map.toString());
        try {
            apiManagerNew._post("USER_DETAILS", "https://backend.example/multi-service-v2/public/api/user/UserDetail",map, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks the radios and the allow-smoker box from session codes: "1" or "2" for gender and
     * smoker type, and "1" for a checked allow-smoker box. Each of these keys must hold a non-null
     * string, or the equals call throws.
     */
    private void setDefaultGender() {
        radio1.setChecked(((String) sessionmanager.getUserDetails().get("user_gender")).equals("1"));
        radio2.setChecked(((String) sessionmanager.getUserDetails().get("user_gender")).equals("2"));

        radio_smoke.setChecked(((String) sessionmanager.getUserDetails().get("user_smoker_type")).equals("1"));
        radio_non_smoker.setChecked(((String) sessionmanager.getUserDetails().get("user_smoker_type")).equals("2"));

        if(((String) sessionmanager.getUserDetails().get("user_allow_smoker")).equals("1"))
        {
            smoker_ckbx.setChecked(true);
        }
        else
        {
            smoker_ckbx.setChecked(false);
        }
    }
    String imagePathCompressed;
    private final String TAG = EditProfileActivity.class.getSimpleName();
    /**
     * Returns the text from the first non-zero character onward. Examples: "0712" gives "712",
     * "000" gives "" and "" gives "".
     */
    public static String trimLeadingZeros(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.substring(i);
            }
        }
        return ""; // all zeros
    }

    /**
     * Builds and sends the profile update. img is the file path of a new picture, or "" for none.
     * The reply is handled under EDIT_PROFILE.
     */
    private void editProfile(String img) {
        try {

            // When the config flag is false, leading zeros are removed from the typed number. If
            // reading the config throws, the raw text is used instead. Only a failure to read the
            // input itself aborts the save, with a toast.
            if (!sessionmanager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                phone_numer = trimLeadingZeros(edt_enter_phone.getText().toString());
            }
            else
                {
                    phone_numer = edt_enter_phone.getText().toString();
                }
        } catch (Exception e) {
            try {
                phone_numer = edt_enter_phone.getText().toString();
            } catch (Exception r) {
                Toast.makeText(EditProfileActivity.this, "" + r.getMessage(), Toast.LENGTH_SHORT).show();
                DrarovelLog.logE(TAG, "Exception caught while calling API " + r.getMessage());
                return;
            }

        }

        try
        {
                // The file map is built even for an empty path, but only the upload branch below
                // uses it.
                HashMap<String, File> file_map = new HashMap<>();
                file_map.put("profile_image", new File(img));
                HashMap<String, String> map = new HashMap<>();
                map.put("first_name", "" + first_name_txt.getText().toString());
                map.put("last_name", "" + last_name_txt.getText().toString());
                map.put("user_gender", "" + radioSelectedValue);
                map.put("email", "" + emailAddressTxt.getText().toString());

                // With phone OTP, the verified number shown in phoneTxt is sent as is. Otherwise
                // the selected code is joined to the typed number; for example, "91" and "09876"
                // with zeros trimmed give "919876".
                if (sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp())
                {
                    map.put("phone", phoneTxt.getText().toString());
                }else
                {
                    map.put("phone", tvSelectPhone.getText().toString()+phone_numer);
                }

                // Smoker fields are sent only when the config enables them. smoker_type can still
                // be -1 if no code was set, and allow_other_smoker is "1" or "0".
                if(sessionmanager.getAppConfig().getData().getRegister().isSmoker())
                {
                    map.put("smoker_type", String.valueOf(radioSmokerSelectedValue));
                    map.put("allow_other_smoker", getPrefrenceSmoker());
                }

                // An empty path selects a plain post. Any other path is sent as the profile_image
                // part of a multipart post through file_map.
                if (img.equals(""))
                {
                    apiManagerNew._post("EDIT_PROFILE", "https://backend.example/multi-service-v2/public/api/user/edit-profile", map, sessionmanager);
                } else {
                    apiManagerNew._post_image("EDIT_PROFILE", "https://backend.example/multi-service-v2/public/api/user/edit-profile", map, file_map, sessionmanager);
                }

        } catch (Exception e) {
            Toast.makeText(EditProfileActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    /**
     * Offers camera or gallery. Item 0 runs cameraTask, and item 1 opens the gallery for a result
     * under GALLERY_PICKER; the dialog closes either way.
     */
    private void openPickerDialog() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(R.string.upload_photo);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builderSingle.setNegativeButton(
                getString(android.R.string.cancel),
                (dialog, which) -> dialog.dismiss());

        builderSingle.setAdapter(
                arrayAdapter,
                (dialog, which) -> {
                    if (which == 0) {
                        try {
                            cameraTask();
                        } catch (Exception e) {
                            // Do nothing
                        }

                    } else if (which == 1) {
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, GALLERY_PICKER);
                    }
                    dialog.dismiss();
                });
        builderSingle.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * With camera permission, it creates an empty MediaStore image entry and asks the camera app
     * to write into its URI, returning the result under CAMERS_PICKER. Without permission, it asks
     * for it under RC_CAMERA_PERM. The annotation makes EasyPermissions call this method again
     * once that permission is granted.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERS_PICKER);
            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }
    private static final int GALLERY_PICKER = 124;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * After any permission reply the camera task is tried again, which either starts the capture
     * or asks again; its errors are dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            cameraTask();
        } catch (Exception e) {
            // Do nothing
        }

    }
    /**
     * For the cases that read data, a missing intent throws inside that case's try, and the case
     * ends with nothing changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code set in openPickerDialog2. Only the first image is used, and
            // compression finishes later in comppressImageFile.
            case 100:
                try {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                    Uri uri = Uri.parse(images.get(0).getPath());
                    comppressImageFile(uri);
                } catch (Exception e) {

                }
                break;
            case CAMERS_PICKER:
                try {
                    thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imagePath = getRealPathFromURI(imageUri);
                    // The camera may store the photo unrotated and record its orientation in EXIF.
                    // The bitmap is turned by that angle for display, and any orientation other
                    // than the three rotations is shown as taken.
                    ExifInterface ei = new ExifInterface(imagePath);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    Bitmap rotatedBitmap;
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
                    ivProfilePicUpload.setImageBitmap(rotatedBitmap);
                    // The upload file is compressed from the original path, separately from the
                    // rotated bitmap shown above.
                    ImageCompressMode imageCompressMode=new ImageCompressMode(this);
                    String fileNmaeCompress= imageCompressMode.compressImage(getRealPathFromURI(imageUri));
                    COMPRESSES_IMAGE = fileNmaeCompress;

                    save.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                break;
            case GALLERY_PICKER:
                try {
                    ImageCompressMode imageCompressMode=new ImageCompressMode(this);
                    Uri selectedImageUri = data.getData();
                    Glide.with(this).load(selectedImageUri).into(ivProfilePicUpload);
                    // When the path lookup fails or gives null, the image is copied into the cache
                    // and compressed from that copy.
                    String pickedPath;
                    try {
                        pickedPath = getRealPathFromURI(selectedImageUri);
                    } catch (Exception e) {
                        pickedPath = null;
                    }
                    if (pickedPath == null) {
                        pickedPath = imageCompressMode.copyToCache(selectedImageUri);
                    }
                    String fileNmaeCompress= imageCompressMode.compressImage(pickedPath);
                    COMPRESSES_IMAGE = fileNmaeCompress;

                    save.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                break;
            // Both verifier results are read from the phone_number extra. The phone result goes to
            // phoneTxt, which editProfile sends when phone OTP is enabled.
            case KEY_REGISTER:
                try {
                    phoneTxt.setText("" + data.getExtras().getString("phone_number"));
                    save.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

                break;
            case KEY_EMAIL:
                try {
                    emailAddressTxt.setText("" + data.getExtras().getString("phone_number"));
                    save.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

                break;
        }
    }
    String imagePath="";
    /**
     * Reads the DATA column of the first row the resolver returns for the URI. The gallery case
     * relies on this throwing or returning null to fall back to a cache copy.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }
    /**
     * Rotates about the origin, and createBitmap shifts the result into a new bitmap with
     * filtering on. A 90 or 270 turn swaps the sides, so 4000 by 3000 comes back as 3000 by 4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Maximum digits for the phone input; each call below replaces it with the selected country's
     * value.
     */
    private int MAX_PHONE_LENGTH = 10;
    /**
     * pos indexes the configured countries. The country's maximum is parsed as an integer, so it
     * must be numeric text. The new filter array replaces any earlier filters, keeping
     * AppUtils.filter alongside the new length limit.
     */
    private void setCountryCodeWithValidation(int pos)
    {
        tvSelectPhone.setText("" + sessionmanager.getAppConfig().getData().getCountries().get(pos).getPhonecode());
        MAX_PHONE_LENGTH = Integer.parseInt(""+sessionmanager.getAppConfig().getData().getCountries().get(pos).getMaxNumPhone());
        edt_enter_phone.setFilters(new InputFilter[] { AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH) });
    }

    /**
     * Path of the compressed picture to upload; it stays empty until an image is picked or
     * captured.
     */
    private String COMPRESSES_IMAGE = "";

    /**
     * Compresses on the io scheduler and delivers on the main thread so the image view can be
     * updated. Only then does COMPRESSES_IMAGE point at the new file, so a save tapped before that
     * still uses the earlier value. Errors are ignored and leave the previous path.
     */
    private void comppressImageFile(Uri uri) {

        Compressor.getDefault(this)
                .compressToFileAsObservable(new File(uri.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        try {
                            ivProfilePicUpload.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(EditProfileActivity.this, file.getPath()));
                            imagePathCompressed = file.getPath();
                            COMPRESSES_IMAGE = file.getPath();
                        } catch (Exception e) {


                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Works like getRealPathFromURI but through the activity-managed query, and
     * getColumnIndexOrThrow fails at once if the DATA column is missing.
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
     * Fills the form from the session copy, so it must run after onFetchComplete writes the
     * session. It also resets the gender and smoker codes from the stored values, so a reply that
     * redraws the form replaces choices not yet saved.
     */
    private void setDataonView() {

        if(sessionmanager.getAppConfig().getData().getRegister().isUser_email_otp()){
            emailAddressTxt.setFocusable(false);
        }else{
            emailAddressTxt.setFocusable(true);
        }

        reward_layout.setVisibility(View.GONE);

        redeem_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailog();
            }
        });


        // With phone OTP, the full number, code plus digits, is shown read-only. Otherwise only
        // the digits go into the editable field, and the code goes into the country selector set
        // below.
        if(sessionmanager.getAppConfig().getData().getRegister().isUser_phone_otp())
        {
            llPhoneVerifyLayout.setVisibility(View.GONE);
            phoneTxt.setVisibility(View.VISIBLE);
            phoneTxt.setText(""+(String) sessionmanager.getUserDetails().get("user_phone_code") + (String) sessionmanager.getUserDetails().get("user_phone_number"));
        }else
        {
            edt_enter_phone.setText(""+(String) sessionmanager.getUserDetails().get("user_phone_number"));
            llPhoneVerifyLayout.setVisibility(View.VISIBLE);
            phoneTxt.setVisibility(View.GONE);
            edt_enter_phone.setVisibility(View.VISIBLE);
        }

        // Any stored smoker type other than "1" becomes 2, and gender below follows the same rule.
        if(((String) sessionmanager.getUserDetails().get("user_smoker_type")).equals("1"))
        {
            radioSmokerSelectedValue = 1;
        }
        else
        {
            radioSmokerSelectedValue = 2;
        }

        if(((String) sessionmanager.getUserDetails().get("user_gender")).equals("1"))
        {
            radioSelectedValue = 1;
        }
        else
        {
            radioSelectedValue = 2;
        }

        try {
            llGenderLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isGender() ? View.VISIBLE : View.GONE);
            llSmokerLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            llAllowSmokerLayout.setVisibility(sessionmanager.getAppConfig().getData().getRegister().isSmoker() ? View.VISIBLE : View.GONE);
            // The change-password row appears only when a non-empty password is stored. Errors in
            // this block are dropped so the text fields below are still filled.
            changePasswordLout.setVisibility(((String) sessionmanager.getUserDetails().get("user_password")).equals("") ? View.GONE : View.VISIBLE);
            tvSelectPhone.setText(""+(String) sessionmanager.getUserDetails().get("user_phone_code"));
        }
        catch (Exception e)
        {

        }
        try {
            first_name_txt.setText("" + (String) sessionmanager.getUserDetails().get("user_first_name"));
            last_name_txt.setText("" + (String) sessionmanager.getUserDetails().get("user_last_name"));
            emailAddressTxt.setText("" + (String) sessionmanager.getUserDetails().get("user_email"));
            Log.d("**ImageUrl","https://backend.example/multi-service-v2/public/"+(String) sessionmanager.getUserDetails().get("user_image")+"-ph="+(String) sessionmanager.getUserDetails().get("user_phone_number"));
            // The session stores the image as "" + value, so a missing image is the text "null"
            // and loading is skipped.
            if(!((String) sessionmanager.getUserDetails().get("user_image")).equals("null"))
                Glide.with(this)
                        .load(""+(String) sessionmanager.getUserDetails().get("user_image"))
                        .into(ivProfilePicUpload);
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

        }
    }
    ProgressDialog progressDialog;
    /**
     * Code 0 means a request started and shows the dialog; any other code hides it.
     */
    @Override
    public void onAPIRunningState(int i, String nameApi) {
        if (i == 0) {
            progressDialog.show();
        } else {
            progressDialog.hide();
        }
    }

    /**
     * Dispatches on the request name passed to _post. USER_DETAILS stores the details and then
     * redraws; the order matters because setDataonView reads the session. EDIT_PROFILE stores the
     * returned profile with an empty phone code and the stored login type, then requests full
     * details again, whose reply overwrites this copy. REDEEM_REWARDS only refetches. Any parse
     * error shows a snackbar.
     */
    @Override
    public void onFetchComplete(Object result, String nameApi) {
        try {
            switch (nameApi) {
                case "USER_DETAILS":
                    modelUserDetails = SingletonGson.getInstance().fromJson("" + result, ModelUserDetails.class);
                    sessionmanager.createLoginSession("" + modelUserDetails.getData().getId(),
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
                            "",
                            modelUserDetails.getData().getIsoCode());
                    setDataonView();
                    break;
                case "EDIT_PROFILE":
                    modelEditProfile = SingletonGson.getInstance().fromJson("" + result, ModelEditProfile.class);
                    Snackbar.make(root, "" + modelEditProfile.getMessage(), Snackbar.LENGTH_SHORT).show();
                    sessionmanager.createLoginSession("" + modelEditProfile.getData().getId(), "" + modelEditProfile.getData().getFirst_name(), modelEditProfile.getData().getLast_name(), "" + modelEditProfile.getData().getEmail(), "" + modelEditProfile.getData().getPassword(), "" + modelEditProfile.getData().getUserPhone(), "", "" + modelEditProfile.getData().getUserProfileImage(), "" + modelEditProfile.getData().getUser_gender(),modelEditProfile.getData().getSmoker_type(),modelEditProfile.getData().getAllow_other_smoker(),""+(String) sessionmanager.getUserDetails().get("logintype"),"",
                            (String) sessionmanager.getUserDetails().get("currency"));
                    viewProfileApi();
                    setDataonView();
                    break;
                case "REDEEM_REWARDS":
                    viewProfileApi();
                    break;
            }
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());

        }

    }

    /**
     * Shows the message text the API manager passes for this request name; nothing else changes.
     */
    @Override
    public void onFetchResultZero(String s, String nameApi) {
        Toast.makeText(this, "" + s, Toast.LENGTH_SHORT).show();
    }

    private String PLAYER_ID = "";

    /**
     * Non-cancelable dialog whose only button restarts from SplashActivity and closes this screen.
     */
    private void showPlayerIdNullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startActivity(new Intent(EditProfileActivity.this, SplashActivity.class));
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads the allow-smoker box and returns "1" when it is checked or "0" otherwise, the form
     * sent as allow_other_smoker.
     */
    protected String getPrefrenceSmoker () {
        CheckBox allow_smoker_ckbx = (CheckBox)findViewById(R.id.smoker_ckbx);

        if(allow_smoker_ckbx.isChecked() == true)
        {
            return "1";
        }
        else
        {
            return "0";
        }
    }


    /**
     * Full-screen transparent dialog that back and outside touches cannot dismiss; only the cross
     * closes it without sending.
     */
    private void showDailog()
    {
        Dialog dialog = null;
        dialog=new Dialog( EditProfileActivity.this, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setTitle(null);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.reedem_reward);




        EditText enter_name = (EditText) dialog.findViewById(R.id.enter_name);
        CardView continue_btn = (CardView)dialog.findViewById(R.id.btnContinue);

        ImageView cross = (ImageView) dialog.findViewById(R.id.cross);

        // An effectively final copy, so the inner listeners can dismiss the dialog.
        Dialog finalDialog = dialog;
        cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finalDialog.dismiss();

            }
        });
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry only shows a toast and keeps the dialog open. Any other text is
                // sent unchanged as reward_points, and the reply under REDEEM_REWARDS refetches
                // the profile.
                if(enter_name.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(EditProfileActivity.this,"Please Enter reward points u want to redeem",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("reward_points", ""+enter_name.getText().toString());
                        apiManagerNew._post("REDEEM_REWARDS", "https://backend.example/multi-service-v2/public/api/user/redeem-reward-points", map, sessionmanager);
                        finalDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });

        dialog.show();
    }
}
