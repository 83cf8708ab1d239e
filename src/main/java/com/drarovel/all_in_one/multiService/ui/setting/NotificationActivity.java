package com.drarovel.all_in_one.multiService.ui.setting;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the promotional notifications the server holds for the user, newest as served.
 */
public class NotificationActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final ArrayList<String> notifications = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        emptyText = findViewById(R.id.no_notification_text);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notifications);
        ((ListView) findViewById(R.id.notification_list)).setAdapter(adapter);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        SessionManager sessionManager = new SessionManager(this);
        new ApiManagerNew(this, this)._post("PROMOTIONAL_NOTIFICATION",
                "https://api.example/multi-service-v2/public/api/user/promotion/notification", new HashMap<>(), sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        try {
            JSONArray data = new JSONObject("" + object).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject notification = data.getJSONObject(i);
                notifications.add(notification.optString("title") + "\n" + notification.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        emptyText.setText(notifications.isEmpty() ? getString(R.string.no_notification) : "");
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        emptyText.setText(message);
    }
}
