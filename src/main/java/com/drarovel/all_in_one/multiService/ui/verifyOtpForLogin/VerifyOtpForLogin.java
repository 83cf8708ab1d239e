/*
 * Runs the OTP login screen as a chain of two requests. onCreate reads the phone from the intent
 * and prepares the session, API manager and progress dialog. It also wires the submit button to
 * post the entered code with device details under the LOGIN_WITH_OTP tag. onFetchComplete routes
 * each reply by tag: the login reply stores the guest flag and access token and starts the
 * USER_DETAILS request, whose reply fills the login session and opens the home screen.
 * onAPIRunningState shows and hides the progress dialog for both requests.
 */
package com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.chaos.view.PinView;
import com.onesignal.OneSignal;

import java.util.HashMap;

public class VerifyOtpForLogin extends BaseActivity implements ApiManagerNew.APIFETCHER{
    PinView edt_reg_otp;
    Button btn_otp_screen;
    TextView txt_back_to_login_otp;
    TextView txt_otp_number_phone;
    String otp="";
    String phone="";
    String PLAYER_ID="";
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp_for_login);
        ButterKnife.bind(this);
        try
        {
            // The push id arrives through an asynchronous callback, so until it fires PLAYER_ID
            // stays empty and requests send an empty player_id.
            OneSignal.idsAvailable((userId, registrationId) -> PLAYER_ID = userId);
        } catch (Exception e) {
        }
        otp=getIntent().getStringExtra("otp");
        phone=getIntent().getStringExtra("Phone");
        sessionManager=new SessionManager(this);
        apiManagerNew=new ApiManagerNew(this,this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // String concatenation shows the text null when the Phone extra is missing.
        txt_otp_number_phone.setText(""+phone);
        findViewById(R.id.txt_back_to_login_otp).setOnClickListener(view -> finish());
        btn_otp_screen.setOnClickListener(v ->
        {
            HashMap<String, String> hashMap=new HashMap<>();
            hashMap.put("player_id",PLAYER_ID);
            // The pin view's current text is read only at tap time, so an empty field sends an
            // empty code.
            hashMap.put("login_otp",""+edt_reg_otp.getText());
            hashMap.put("phone",phone);
            hashMap.put("unique_no",""+ Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID));
            hashMap.put("package_name","com.example.user");
            // HashMap keeps one entry per key, so this value replaces the one put above.
            hashMap.put("player_id",""+PLAYER_ID);
            hashMap.put("apk_version","1.7");
            hashMap.put("device","1");
            hashMap.put("operating_system",""+Build.VERSION.SDK_INT);
            hashMap.put("manufacture",""+Build.MANUFACTURER);
            hashMap.put("model",""+Build.MODEL);
            try
            {
                // onFetchComplete matches replies on this tag to continue the login chain.
                apiManagerNew._post_with_secreteonly("LOGIN_WITH_OTP", "https://api.example/multi-service-v2/public/api/user/login/otp",hashMap,sessionManager);
            }
            catch (Exception e)
            {
                DrarovelLog.logE("Exception","Exception caught while calling API "+e.getMessage());
            }


        });

    }

    @Override
    public void onAPIRunningState(int position, String tag) {
        // State 0 shows the dialog and state 2 dismisses it. Any other state leaves the dialog as
        // it is.
        if(position==0)
        {
            progressDialog.show();
        }
        if(position==2)
        {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onFetchComplete(Object output, String tag)
    {
        // Any exception from parsing or session calls ends handling without feedback, and the user
        // stays on this screen.
        try
        {
            switch (tag)
            {
                case  "LOGIN_WITH_OTP":
                    getUserDetailFromToken(String.valueOf(output));

                    break;
                case  "USER_DETAILS":
                    ModelUserDetails modelUserDetails=SingletonGson.getInstance().fromJson(""+output, ModelUserDetails.class);
                    // Values joined to an empty string become text, and a null one becomes the
                    // text null. The empty argument fills a fixed position in the session record.
                    sessionManager.createLoginSession(""+modelUserDetails.getData().getId(),modelUserDetails.getData().getFirst_name(),modelUserDetails.getData().getLast_name(),modelUserDetails.getData().getEmail(),modelUserDetails.getData().getPassword(),modelUserDetails.getData().getUserPhone(),""+modelUserDetails.getData().getPhone_code(),""+modelUserDetails.getData().getUserProfileImage(),""+modelUserDetails.getData().getUser_gender(),String.valueOf(modelUserDetails.getData().getSmoker_type()),String.valueOf(modelUserDetails.getData().getAllow_other_smoker()),""+modelUserDetails.getData().getUserSignupType(),"",modelUserDetails.getData().getIsoCode());
                    sessionManager.makUserLoggedIn();
                    try
                    {
                        // A country id that is missing or not an integer is skipped, so no country
                        // id is stored from this reply.
                        sessionManager.setcountryid(Integer.parseInt(modelUserDetails.getData().getCountry_id()));
                    }
                    catch (Exception ignored)
                    {

                    }
                    Intent intent = new Intent(this, MultiHomeScreenActivity.class);
                    // The clear flags ask the system to drop the earlier screens. The login
                    // activity and this one are then also finished directly.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    NewLoginActivity.activity.finish();
                    finish();
                    break;
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * The tag parameter carries the LOGIN_WITH_OTP reply body. The guest flag and access token are
     * saved to the session before the details request is posted with the same device fields. A
     * parse failure throws to the catch in onFetchComplete.
     */
    private void getUserDetailFromToken(String tag) throws Exception
    {
        ModelSignupLogin modelSignupLogin= SingletonGson.getInstance().fromJson(""+tag,ModelSignupLogin.class);
        sessionManager.makeguestuser(modelSignupLogin.getData().isIs_guest());
        sessionManager.setAccessToken(""+modelSignupLogin.getData().getAccess_token());
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("player_id",""+PLAYER_ID);
        hashMap.put("apk_version","1.7");
        hashMap.put("device","1");
        hashMap.put("operating_system",""+Build.VERSION.SDK_INT);
        hashMap.put("manufacture",""+Build.MANUFACTURER);
        hashMap.put("model",""+Build.MODEL);
        hashMap.put("unique_no",""+Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID));
        hashMap.put("package_name","com.example.user");
        apiManagerNew._post("USER_DETAILS","https://api.example/multi-service-v2/public/api/user/UserDetail",hashMap,sessionManager);
    }

    /**
     * Zero-result replies for either tag are ignored here. The dialog is left to onAPIRunningState
     * and the screen stays open.
     */
    @Override
    public void onFetchResultZero(String tag, String message)
    {

    }
}
