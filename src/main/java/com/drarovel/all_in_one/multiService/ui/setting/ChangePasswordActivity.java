package com.drarovel.all_in_one.multiService.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * Changes the signed-in user's password: the old one, the new one and its confirmation.
 */
public class ChangePasswordActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private EditText oldPassword, newPassword, confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        oldPassword = findViewById(R.id.edt_old_password);
        newPassword = findViewById(R.id.edt_new_password);
        confirmPassword = findViewById(R.id.edt_confirm_password);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.btn_change_password).setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        if (oldPassword.getText().toString().isEmpty() || newPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
            Toast.makeText(this, R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("old_password", oldPassword.getText().toString());
            params.put("new_password", newPassword.getText().toString());
            apiManagerNew._post("CHANGE_PASSWORD", "https://api.example/multi-service-v2/public/api/user/change-password", params, sessionManager);
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        Toast.makeText(this, "" + SingletonGson.getInstance().fromJson("" + object, ModelResultCheck.class).message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
