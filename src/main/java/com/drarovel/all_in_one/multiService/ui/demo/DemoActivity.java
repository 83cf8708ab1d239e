package com.drarovel.all_in_one.multiService.ui.demo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.onesignal.OneSignal;

import java.util.HashMap;

/**
 * Signs in to the demo account the intro screen offers when the configuration has demo on: the
 * demo onboarding gives a token, the user's details make the session, then the home screen opens.
 */
public class DemoActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private ApiManagerNew apiManager;
    private SessionManager sessionManager;
    private TextView demoStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        demoStatus = findViewById(R.id.demo_status);
        sessionManager = new SessionManager(this);
        apiManager = new ApiManagerNew(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("player_id", "" + OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
        apiManager._post_with_secreteonly("DEMO_LOGIN", "https://api.example/multi-service-v2/public/api/user/demo-onboard", params, sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        demoStatus.setText(state == 0 ? R.string.loading : R.string.demo_account);
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        if (tag.equals("DEMO_LOGIN")) {
            ModelSignupLogin modelSignupLogin = SingletonGson.getInstance().fromJson("" + response, ModelSignupLogin.class);
            sessionManager.makeguestuser(modelSignupLogin.getData().isIs_guest());
            sessionManager.setAccessToken("" + modelSignupLogin.getData().getAccess_token());
            HashMap<String, String> data = new HashMap<>();
            data.put("device", "1");
            data.put("operating_system", "" + Build.VERSION.SDK_INT);
            data.put("unique_no", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            apiManager._post("USER_DETAILS", "https://api.example/multi-service-v2/public/api/user/UserDetail", data, sessionManager);
        } else if (tag.equals("USER_DETAILS")) {
            ModelUserDetails.DataBean user = SingletonGson.getInstance().fromJson("" + response, ModelUserDetails.class).getData();
            sessionManager.createLoginSession("" + user.getId(), user.getFirst_name(), user.getLast_name(), user.getEmail(),
                    user.getPassword(), user.getUserPhone(), "" + user.getPhone_code(), "" + user.getUserProfileImage(),
                    "" + user.getUser_gender(), "" + user.getSmoker_type(), "" + user.getAllow_other_smoker(),
                    "" + user.getUserSignupType(), "", user.getIsoCode());
            sessionManager.makUserLoggedIn();
            startActivity(new Intent(this, MultiHomeScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        demoStatus.setText(message);
    }
}
