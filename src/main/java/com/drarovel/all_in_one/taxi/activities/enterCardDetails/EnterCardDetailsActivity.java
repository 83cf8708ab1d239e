package com.drarovel.all_in_one.taxi.activities.enterCardDetails;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelGetStripeToken;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.API_S;

import java.util.HashMap;

/**
 * Adds a card for the card gateway whose public key the card list passes in (PUBLIC_KEY): the
 * card's holder, number, expiry (year/month) and CVV go to the save-card endpoint; the screen
 * closes once the card is saved.
 */
public class EnterCardDetailsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_card_payu);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        EditText name = findViewById(R.id.edt_card_name);
        EditText number = findViewById(R.id.edt_card_number);
        EditText expiry = findViewById(R.id.date_edit);
        EditText cvv = findViewById(R.id.cvv_edit);
        findViewById(R.id.llBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            String[] date = expiry.getText().toString().split("/");
            if (number.getText().toString().isEmpty() || date.length != 2 || cvv.getText().toString().isEmpty()) {
                Toast.makeText(this, R.string.enter_card_details, Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("public_key", "" + getIntent().getStringExtra("PUBLIC_KEY"));
            params.put("name", name.getText().toString());
            params.put("cc_number", number.getText().toString());
            params.put("exp_year", date[0]);
            params.put("exp_month", date[1]);
            params.put("cvv", cvv.getText().toString());
            apiManagerNew._post(API_S.Tags.SEND_STRIPE_TOKEN, API_S.Endpoints.SEND_STRIPE_TOKEN, params, sessionManager);
        });
    }

    @Override
    public void onAPIRunningState(int stage, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        ModelGetStripeToken answer = SingletonGson.getInstance().fromJson("" + response, ModelGetStripeToken.class);
        Toast.makeText(this, "" + answer.getMessage(), Toast.LENGTH_SHORT).show();
        if ("1".equals(answer.getResult())) {
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
