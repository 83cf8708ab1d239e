package com.drarovel.all_in_one.multiService.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Shows the user's referral code and what a referral earns, and shares the code.
 */
public class ReferAndEarnActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private TextView referCode, referText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        referCode = findViewById(R.id.refer_code);
        referText = findViewById(R.id.refer_text);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_share).setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, referText.getText() + " " + referCode.getText()), getString(R.string.share))));
        SessionManager sessionManager = new SessionManager(this);
        new ApiManagerNew(this, this)._post("REFER_AND_EARN",
                "https://api.example/multi-service-v2/public/api/user/refer", new HashMap<>(), sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        try {
            JSONObject data = new JSONObject("" + object).getJSONObject("data");
            referCode.setText(data.optString("refer_code"));
            referText.setText(data.optString("refer_text"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
