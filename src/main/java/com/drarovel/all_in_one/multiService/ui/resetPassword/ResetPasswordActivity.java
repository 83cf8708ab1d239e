/*
 * Lets a user choose a new password at the end of the forgot-password flow. onCreate binds the
 * views, then initialization builds the API client, the session and a non-cancelable progress
 * dialog, and reads the verifier value passed in. The continue handler checks that both fields are
 * filled and equal, then posts the password, a channel taken from the app config, and the verifier
 * value. ApiManagerNew reports back through onAPIRunningState, which shows or hides the dialog,
 * and through onFetchComplete or onFetchResultZero. On success the screen closes itself and the
 * two earlier screens of the flow.
 */
package com.drarovel.all_in_one.multiService.ui.resetPassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelForgotPassword;
import com.drarovel.all_in_one.multiService.ui.forgotpassword.NewForgotPassoword;
import com.drarovel.all_in_one.multiService.ui.otpScreen.OtpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

public class ResetPasswordActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {


    /**
     * ButterKnife.bind assigns these from the generated binder, and its unbind sets them back to
     * null.
     */
    EditText edt_pass_login, edt_confirm_pass_login;
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    /**
     * Read from the "VERIFIER_DATA" extra and sent as the "phone" field whichever channel is
     * chosen.
     */
    String verifierData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must run after setContentView, because the binder looks the views up by id in the
        // inflated layout.
        ButterKnife.bind(this);

        initialization();


    }


    private void initialization() {


        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it while a request is running; only
        // onAPIRunningState hides it.
        progressDialog.setCancelable(false);


        verifierData = getIntent().getStringExtra("VERIFIER_DATA");


    }


    public void onBackClick() {

        finish();
    }


    public void onClickContinueButton() {
        try {

            // If either field is empty, only a prompt appears and nothing is sent. Whitespace
            // alone counts as filled.
            if (edt_pass_login.getText().toString().equals("") || edt_confirm_pass_login.getText().toString().equals("")) {
                Toast.makeText(this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
            } else {

                // This is an exact, case-sensitive match. The "" prefix does not change the value.
                // For example, "abc" and "abc " do not match.
                if (edt_pass_login.getText().toString().equals("" + edt_confirm_pass_login.getText().toString())) {

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("password", "" + edt_pass_login.getText().toString());

                    // Sends EMAIL when the registration config asks for an email OTP, otherwise
                    // PHONE. If any getter in the chain returns null, the exception is caught
                    // below and its message is shown.
                    if (sessionManager.getAppConfig().getData().getRegister().isUser_email_otp()) {
                        hashMap.put("for", "EMAIL");

                    } else {
                        hashMap.put("for", "PHONE");
                    }

                    hashMap.put("phone", "" + verifierData);

                    // The request runs through ApiManagerNew, and the outcome comes back in the
                    // callbacks with the tag "FORGOT_PASSWORD".
                    apiManagerNew._post_with_secreteonly("FORGOT_PASSWORD",
                            "https://server.example/multi-service-v2/public/api/user/forgotpassword", hashMap, sessionManager);


                } else {

                    Toast.makeText(this, R.string.password_doees_not_matches, Toast.LENGTH_SHORT).show();

                }


            }
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();


        }


    }


    @Override
    public void onAPIRunningState(int request_code, String message) {

        // Code 0 marks the start of a request; any other code marks its end.
        if (request_code == 0) {
            progressDialog.show();
        } else {
            // The check lets an end signal arrive without the dialog ever having been shown.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

    }


    @Override
    public void onFetchComplete(Object object, String tag) {

        try {

            ModelForgotPassword modelForgotPassword = SingletonGson.getInstance().fromJson(object + "", ModelForgotPassword.class);

            Toast.makeText(this, "" + modelForgotPassword.getMessage(), Toast.LENGTH_SHORT).show();


            // Static references to earlier screens of the flow. Finishing them returns the user
            // past the whole flow. If either is null, the exception is swallowed and this screen
            // stays open.
            NewForgotPassoword.activity.finish();
            OtpScreenActivity.activity.finish();


            finish();

        } catch (Exception e) {
        }


    }


    @Override
    public void onFetchResultZero(String message, String tag) {


        // Shows the server's failure message and keeps the screen open so the user can try again.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();


    }
}
