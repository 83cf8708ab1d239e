package com.drarovel.all_in_one.carpooling.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.carpooling.models.ModelResultCheck;
import com.drarovel.all_in_one.carpooling.utils.API_S;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * Home of the carpooling segment (segment_id): loads the segment's main screen and shows what it
 * says.
 */
public class MainActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private TextView mainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpooling_main);
        mainText = findViewById(R.id.main_text);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        HashMap<String, String> data = new HashMap<>();
        data.put("segment_id", "" + getIntent().getStringExtra("segment_id"));
        new ApiManagerNew(this, this)._post(API_S.Tags.MAIN_SCREEN, API_S.Endpoints.MAIN_SCREEN, data, new SessionManager(this));
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        mainText.setText("" + SingletonGson.getInstance().fromJson("" + response, ModelResultCheck.class).message);
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        mainText.setText("" + message);
    }
}
