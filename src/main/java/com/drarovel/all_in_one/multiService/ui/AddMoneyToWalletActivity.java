package com.drarovel.all_in_one.multiService.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.InterswitchActivity;
import com.drarovel.all_in_one.common.paymentGateways.KPAYActivity;
import com.drarovel.all_in_one.common.paymentGateways.NgeniusActivity;
import com.drarovel.all_in_one.common.paymentGateways.PaygoActivity;
import com.drarovel.all_in_one.common.paymentGateways.PayriffWebView;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.common.paymentGateways.TelebirrActivity;
import com.drarovel.all_in_one.common.paymentGateways.TelrActivity;
import com.drarovel.all_in_one.common.paymentGateways.UniwalletActivity;
import com.drarovel.all_in_one.common.paymentGateways.Webxpay;
import com.drarovel.all_in_one.multiService.customization.Ozow;
import com.drarovel.all_in_one.multiService.customization.cinetpay.MyCinetPayActivity;
import com.drarovel.all_in_one.multiService.customization.payplug.PayPlugActivity;
import com.drarovel.all_in_one.multiService.customization.paypalwebview.Paypal_WebView;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tops up the wallet: the amount typed is paid through the gateway of the configured payment
 * option, or else with a saved card chosen on the card list, and once the payment goes through the
 * wallet is credited. The caller gets RESULT_OK with "ok" =
 * "Done".
 */
public class AddMoneyToWalletActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private static final int CHOOSE_CARD = 101;
    private static final int PAY_ONLINE = 102;
    /** The gateway screens that top up the amount (TOP_UP_AMOUNT), by payment option slug. */
    private static final Map<String, Class<?>> GATEWAYS = new HashMap<>();

    static {
        GATEWAYS.put("PAYGO", PaygoActivity.class);
        GATEWAYS.put("SAMPAY", SampayActivity.class);
        GATEWAYS.put("KPAY", KPAYActivity.class);
        GATEWAYS.put("N_GENIUS", NgeniusActivity.class);
        GATEWAYS.put("PAYPAL", Paypal_WebView.class);
        GATEWAYS.put("PAYRIFF", PayriffWebView.class);
        GATEWAYS.put("TELEBIRR", TelebirrActivity.class);
        GATEWAYS.put("PEACHPAYMENT", PeachPaymentWebviewActivity.class);
        GATEWAYS.put("INTERSWITCH", InterswitchActivity.class);
        GATEWAYS.put("UNIWALLET", UniwalletActivity.class);
        GATEWAYS.put("WEBXPAY", Webxpay.class);
        GATEWAYS.put("OZOW", Ozow.class);
        GATEWAYS.put("CINETPAY", MyCinetPayActivity.class);
        GATEWAYS.put("TELR", TelrActivity.class);
        GATEWAYS.put("PAYPLUG", PayPlugActivity.class);
    }

    /**
     * The gateways whose screen shows a page the backend makes for the amount: where it is asked
     * for, by slug. Its answer's fields are the extras that screen reads.
     */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("PAYPAL", "https://api.service.example/multi-service-v2/public/api/user/paypal");
        PAGES.put("PAYRIFF", "https://api.service.example/multi-service-v2/public/api/user/payriff/create-order");
        PAGES.put("TELEBIRR", "https://api.service.example/multi-service-v2/public/api/user/generateTelebirrPayUrl");
        PAGES.put("PEACHPAYMENT", "https://api.service.example/multi-service-v2/public/api/user/peach/PaymentCheckout");
    }

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private EditText amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_to_wallet);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        amount = findViewById(R.id.edt_amount);
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        findViewById(R.id.add_money_btn).setOnClickListener(v -> {
            if (amount.getText().toString().isEmpty()) {
                Toast.makeText(this, R.string.enter_amount, Toast.LENGTH_SHORT).show();
            } else if (gateway() != null && PAGES.containsKey(gateway().getSlug().toUpperCase())) {
                HashMap<String, String> map = new HashMap<>();
                map.put("amount", amount.getText().toString());
                map.put("payment_option_id", "" + gateway().getId());
                apiManagerNew._post("GATEWAY_PAGE", PAGES.get(gateway().getSlug().toUpperCase()), map, sessionManager);
            } else if (gateway() != null) {
                startActivityForResult(pay(new Intent()), PAY_ONLINE);
            } else {
                startActivityForResult(new Intent(this, NewCardListActivity.class)
                        .addCategory("FROM_CHECKOUT")
                        .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                        .putExtra("TOP_UP_AMOUNT", amount.getText().toString()), CHOOSE_CARD);
            }
        });
    }

    /**
     * The gateway's screen for the amount typed, with the extras given and those the screens read:
     * the amount (also as "amount"), the option's id (also as PAYMENT_ID), its parameters as JSON
     * ("params") and FLAG 1, a new card's payment.
     */
    private Intent pay(Intent extras) {
        return extras.setClass(this, GATEWAYS.get(gateway().getSlug().toUpperCase()))
                .putExtra("TOP_UP_AMOUNT", amount.getText().toString())
                .putExtra("amount", amount.getText().toString())
                .putExtra("payment_option", "" + gateway().getId())
                .putExtra("PAYMENT_ID", "" + gateway().getId())
                .putExtra("params", SingletonGson.getInstance().toJson(gateway().getParams_arr()))
                .putExtra("FLAG", "1");
    }

    /** The first configured payment option whose gateway screen tops up an amount, or null. */
    private ModelAppConfiguration.DataBean.PaymentOptionBean gateway() {
        for (ModelAppConfiguration.DataBean.PaymentOptionBean option : sessionManager.getAppConfig().getData().getPaymentOption()) {
            if (GATEWAYS.containsKey(option.getSlug().toUpperCase())) {
                return option;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_ONLINE && resultCode == RESULT_OK) {
            // the backend credits only what the gateway has taken
            HashMap<String, String> map = new HashMap<>();
            map.put("amount", amount.getText().toString());
            apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://api.service.example/multi-service-v2/public/api/user/wallet/addMoney", map, sessionManager);
        } else if (requestCode == CHOOSE_CARD && resultCode == RESULT_OK) {
            HashMap<String, String> map = new HashMap<>();
            map.put("card_id", "" + data.getStringExtra("card_id"));
            map.put("amount", amount.getText().toString());
            apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "https://api.service.example/multi-service-v2/public/api/user/card/make-payment", map, sessionManager);
        }
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        if (tag.equals("GATEWAY_PAGE")) {
            try {
                JSONObject page = new JSONObject("" + object).getJSONObject("data");
                Intent extras = new Intent();
                for (Iterator<String> keys = page.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (page.get(key) instanceof Integer) {
                        extras.putExtra(key, page.getInt(key));
                    } else {
                        extras.putExtra(key, page.getString(key));
                    }
                }
                startActivityForResult(pay(extras), PAY_ONLINE);
            } catch (JSONException e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson("" + object, ModelAddMoney.class);
        Toast.makeText(this, "" + modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();
        if (tag.equals("MAKE_PAYMENT_WITH_CARD")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("amount", amount.getText().toString());
            apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://api.service.example/multi-service-v2/public/api/user/wallet/addMoney", map, sessionManager);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("ok", "Done"));
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
