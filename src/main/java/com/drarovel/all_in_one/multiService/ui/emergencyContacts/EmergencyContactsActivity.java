package com.drarovel.all_in_one.multiService.ui.emergencyContacts;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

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
 * The user's emergency (SOS) contacts: lists them, adds one by name and number, and deletes one on
 * a long press. Every change reloads the list.
 */
public class EmergencyContactsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private final ArrayList<String> contacts = new ArrayList<>();
    private final ArrayList<String> contactIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText name, number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contacts);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        name = findViewById(R.id.edt_contact_name);
        number = findViewById(R.id.edt_contact_number);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contacts);
        ListView list = findViewById(R.id.emergency_contact_list);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", contactIds.get(position));
            apiManagerNew._post("DELETE_EMERGENCY_CONTACT", "https://api.example/multi-service-v2/public/api/user/sos/distory", params, sessionManager);
            return true;
        });
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add_contact).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name.getText().toString());
            params.put("number", number.getText().toString());
            apiManagerNew._post("ADD_EMERGENCY_CONTACT", "https://api.example/multi-service-v2/public/api/user/sos/create", params, sessionManager);
        });
        loadContacts();
    }

    private void loadContacts() {
        apiManagerNew._post("EMERGENCY_CONTACT_LIST", "https://api.example/multi-service-v2/public/api/user/sos", new HashMap<>(), sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        if (!tag.equals("EMERGENCY_CONTACT_LIST")) {
            name.setText("");
            number.setText("");
            loadContacts();
            return;
        }
        contacts.clear();
        contactIds.clear();
        try {
            JSONArray data = new JSONObject("" + object).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject contact = data.getJSONObject(i);
                contactIds.add(contact.optString("id"));
                contacts.add(contact.optString("name") + "  " + contact.optString("number"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
