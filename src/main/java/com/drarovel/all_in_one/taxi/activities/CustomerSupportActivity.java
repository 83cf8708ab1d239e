package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.API_S;

import java.util.HashMap;

/**
 * Sends the user's question to customer support with the name, email and phone number of the
 * signed-in user; the screen closes once support has it.
 */
public class CustomerSupportActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        query = findViewById(R.id.edt_query);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (query.getText().toString().trim().isEmpty()) {
                query.setError(getString(R.string.enter_your_query));
                return;
            }
            HashMap<String, String> user = sessionManager.getUserDetails();
            HashMap<String, String> data = new HashMap<>();
            data.put("name", user.get("user_first_name") + " " + user.get("user_last_name"));
            data.put("email", "" + user.get("user_email"));
            data.put("phone", user.get("user_phone_code") + "" + user.get("user_phone_number"));
            data.put("query", query.getText().toString());
            apiManagerNew._post(API_S.Tags.CUSTOMER_SUPPORT, API_S.Endpoints.CUSTOMER_SUPPORT, data, sessionManager);
        });
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelResultCheck result = SingletonGson.getInstance().fromJson("" + response, ModelResultCheck.class);
        Toast.makeText(this, "" + result.message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
