package com.drarovel.all_in_one.multiService.ui.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.hbb20.CountryCodePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Sign-up form: name, email, phone and password, and a photo when the configuration asks for one
 * (register.userImage_enable). The server sends a code to the phone; the OTP screen checks it and
 * sends the registration (REGISTER_REQUEST, the photo as IMAGE_REQUEST), then closes this screen
 * through the static activity.
 */
public class SignUpScreenActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    public static Activity activity;

    private SessionManager sessionManager;
    private ApiManagerNew apiManager;
    private EditText firstName, lastName, email, phone, password;
    private CountryCodePicker countryCodePicker;
    private final HashMap<String, String> registerRequest = new HashMap<>();
    private final HashMap<String, File> imageRequest = new HashMap<>();
    private static final int PICK_PHOTO = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_screen);
        activity = this;
        sessionManager = new SessionManager(this);
        apiManager = new ApiManagerNew(this, this);
        firstName = findViewById(R.id.your_first_name_edit);
        lastName = findViewById(R.id.your_last_name_edit);
        email = findViewById(R.id.email_edttt);
        phone = findViewById(R.id.edt_enter_phone);
        password = findViewById(R.id.edt_pass_signup);
        countryCodePicker = findViewById(R.id.country_code);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btnSignUp).setOnClickListener(v -> signUp());
        View photo = findViewById(R.id.profile_image);
        photo.setVisibility(sessionManager.getAppConfig().getData().getRegister().isUserImage_enable() ? View.VISIBLE : View.GONE);
        photo.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "profile_image.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                imageRequest.put("profile_image", file);
                ((ImageView) findViewById(R.id.profile_image)).setImageURI(data.getData());
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void signUp() {
        if (firstName.getText().toString().isEmpty() || phone.getText().toString().isEmpty()
                || (sessionManager.getAppConfig().getData().getRegister().isUserImage_enable() && imageRequest.isEmpty())) {
            Toast.makeText(this, R.string.please_fill_all_details, Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 6) {
            Toast.makeText(this, R.string.correct_password, Toast.LENGTH_SHORT).show();
        } else {
            String phoneNumber = countryCodePicker.getSelectedCountryCodeWithPlus() + phone.getText().toString();
            registerRequest.put("first_name", firstName.getText().toString());
            registerRequest.put("last_name", lastName.getText().toString());
            registerRequest.put("email", email.getText().toString());
            registerRequest.put("phone", phoneNumber);
            registerRequest.put("password", password.getText().toString());
            registerRequest.put("country_id", "" + countryId());
            registerRequest.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            registerRequest.put("device", "1");
            registerRequest.put("operating_system", "" + Build.VERSION.SDK_INT);
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("for", "PHONE");
            params.put("user_name", phoneNumber);
            apiManager._post_with_secreteonly("OTP", "https://api.example/multi-service-v2/public/api/user/otp", params, sessionManager);
        }
    }

    private int countryId() {
        for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
            if (sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode().equals(countryCodePicker.getSelectedCountryCodeWithPlus())) {
                return sessionManager.getAppConfig().getData().getCountries().get(i).getId();
            }
        }
        return sessionManager.getAppConfig().getData().getCountries().get(0).getId();
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelOTPVerifier modelOTPVerifier = SingletonGson.getInstance().fromJson("" + response, ModelOTPVerifier.class);
        startActivity(new Intent(this, OtpScreenActivity.class)
                .putExtra("REGISTER_REQUEST", registerRequest)
                .putExtra("IMAGE_REQUEST", imageRequest)
                .putExtra("VERIFIER_TYPE", "1")
                .putExtra("CODE", modelOTPVerifier.getData().getOtp())
                .putExtra("AUTOFILL", modelOTPVerifier.getData().isAuto_fill())
                .putExtra("VERIFY_DATA", registerRequest.get("phone")));
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
