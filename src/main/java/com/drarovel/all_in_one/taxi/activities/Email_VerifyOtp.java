/*
 * Runs an email OTP check whose purpose, signup or forgotten password, comes from the
 * VERIFIER_TYPE extra. The screen starts on the email card. The generate button posts the purpose,
 * the channel EMAIL and the entered address through ApiManagerNew. That manager calls back to
 * onAPIRunningState for the progress dialog and to onFetchComplete or onFetchResultZero with the
 * outcome. A successful parse stores the server's ModelOTPVerifier and switches to the OTP card.
 * The confirm row checks the typed code against the stored OTP, then either opens the password
 * update screen or returns the email to the caller.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelOTPVerifier;
import com.drarovel.all_in_one.multiService.ui.updatePassword.UpdatePassowrdActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Optional;

public class Email_VerifyOtp extends BaseActivity implements ApiManagerNew.APIFETCHER {
  private final String TAG = "OTPVerifierActivity";
  String code;
  @Bind(R.id.edt_enter_email) EditText edt_enter_email;
  String input_email;
  String input_OTP;
  @Bind(R.id.otp_generate) Button otp_generate;
  @Bind(R.id.register_otp) LinearLayout otp_register;
  @Bind(R.id.layout_otp) CardView layout_otp;
  @Bind(R.id.reenter_email) TextView reenterButton;
  ProgressDialog pd;
  ApiManagerNew apiManager;
  @Bind(R.id.edit_verify_otp_email) EditText edit_verify_otp_email;
  String otp;
  SessionManager sessionManager;
  @Bind(R.id.email_layout) CardView email_layout;
  @Bind(R.id.back) ImageView back;
  GsonBuilder gsonBuilder;
  /**
   * Keeps its empty default when the launching intent has no extras, because the read in onCreate
   * then throws and is caught.
   */
  String VERIFIER_TYPE = "";
  /**
   * SIGNUP_VERIFIER and FORGOT_VERIFIER are the values expected in the extra; the value is sent as
   * "type" and compared when the code is confirmed.
   */
  public static String SIGNUP_VERIFIER = "1";
  public static String FORGOT_VERIFIER = "2";
  /**
   * Last parsed server reply, holding the OTP the typed code must match; null until a fetch
   * completes and reset when the user goes back to edit the email.
   */
  private ModelOTPVerifier modelOTPVerifier = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    gsonBuilder = new GsonBuilder();
    // The activity is passed both as context and as the APIFETCHER that receives the request
    // callbacks below.
    apiManager = new ApiManagerNew(this, this);
    sessionManager = new SessionManager(this);
    setContentView(R.layout.activity_email__verify_otp);
    // Must follow setContentView so the bound ids exist in the inflated layout.
    ButterKnife.bind(this);
    pd = new ProgressDialog(this);
    pd.setMessage(getResources().getString(R.string.loading));
    // Not cancellable, so the dialog stays up until onAPIRunningState reports state 2.
    pd.setCancelable(false);
    pd.setCanceledOnTouchOutside(false);
    try {
      VERIFIER_TYPE = getIntent().getExtras().getString("VERIFIER_TYPE");
    } catch (Exception e) {
      Toast.makeText(this, "No Purpose defined for OTP", Toast.LENGTH_SHORT).show();
      DrarovelLog.logE(TAG, "Exception caught while fetch intent " + e.getMessage());
    }
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    showTypeLayout(1);
    reenterButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showTypeLayout(1);
        // Dropping the stored reply means a new OTP has to be requested before a code can be
        // confirmed.
        modelOTPVerifier = null;
      }
    });

    otp_register.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The checks run in order: blank input, mismatch with the server OTP, then the purpose
        // decides the exit.
        input_OTP = edit_verify_otp_email.getText().toString().trim();
        if (input_OTP.equals("")) {
          Toast.makeText(Email_VerifyOtp.this, R.string.valid_otp, Toast.LENGTH_SHORT).show();
        } else if (!edit_verify_otp_email.getText().toString().equals(modelOTPVerifier.getData().getOtp())) {
          Toast.makeText(Email_VerifyOtp.this, R.string.invalid_otp, Toast.LENGTH_SHORT).show();
        } else if (VERIFIER_TYPE.equals(FORGOT_VERIFIER)){
          // The forgot-password path passes the email field's current text, not input_email.
          startActivity(new Intent(Email_VerifyOtp.this, UpdatePassowrdActivity.class).putExtra("EMAIL", edt_enter_email.getText().toString()));
          finish();
        }else{
          // Any other purpose, signup included, hands input_email, captured at the last generate
          // tap, back to the caller with RESULT_OK.
          Intent returnIntent = new Intent();
          returnIntent.putExtra("email", input_email);
          setResult(Activity.RESULT_OK, returnIntent);
          finish();
        }
      }
    });

    otp_generate.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Stored so the confirm step can return the address the OTP was requested for.
        input_email = edt_enter_email.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", VERIFIER_TYPE + "");
        map.put("for", "EMAIL");
        map.put("user_name", input_email);
        try {
          // "OTP" is the fetchFor tag that the manager passes back to the callbacks.
          apiManager._post_with_secreteonly("OTP", "https://api.example/multi-service-v2/public/api/user/otp", map, sessionManager);
        } catch (Exception e) {
          DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
      }
    });
  }



  public void hideKeyboard(View view) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static String removeLastCharOptional(String param) {
    // Drops the final character when the string is non-empty, so "abc" gives "ab", while "" and
    // null are returned unchanged.
    return Optional.ofNullable(param).filter(f -> f.length() != 0).map(f -> f.substring(0, f.length() - 1)).orElse(param);
  }

  /**
   * 1 shows only the email card, 2 shows only the OTP card; any other value leaves visibility
   * unchanged.
   */
  private void showTypeLayout(int type) {
    if (type == 1) {
      email_layout.setVisibility(View.VISIBLE);
      layout_otp.setVisibility(View.GONE);
    } else if (type == 2) {
      email_layout.setVisibility(View.GONE);
      layout_otp.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAPIRunningState(int currentState, String fetchFor) {
    // 0: request started, 2: request finished
    if (currentState == 0) {
      pd.show();
    }
    if (currentState == 2) {
      pd.dismiss();
    }
  }

  @Override
  public void onFetchComplete(Object jsonobject, String fetchFor) {
    try {
      // The response object is turned into its string form and parsed into the model.
      modelOTPVerifier = SingletonGson.getInstance().fromJson("" + jsonobject, ModelOTPVerifier.class);
      Toast.makeText(this, "" + modelOTPVerifier.getMessage(), Toast.LENGTH_SHORT).show();
      showTypeLayout(2);
      // When the server sets auto_fill, its OTP is written into the field, so the user only has to
      // confirm.
      if (modelOTPVerifier.getData().isAuto_fill()) {
        edit_verify_otp_email.setText("" + modelOTPVerifier.getData().getOtp());
      }

    } catch (Exception e) {
      // If parsing throws before showTypeLayout(2), the email card stays visible and the stored
      // reply may remain null.
      DrarovelLog.logE(TAG, "Exception caught while parsing " + e.getMessage());
    }
  }

  @Override
  public void onFetchResultZero(String errorMessageTitle, String errorMessage) {
    // Only the title is shown; the visible card and the stored reply are left as they were.
    Toast.makeText(this, "" + errorMessageTitle, Toast.LENGTH_SHORT).show();
  }
}
