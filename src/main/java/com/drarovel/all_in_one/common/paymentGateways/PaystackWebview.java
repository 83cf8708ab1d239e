/*
 * Shows a payment page inside a WebView and credits the user's wallet once the page navigates to a
 * completion address. onCreate reads the page URL and top-up amount from the launching intent and
 * loads the page. MyBrowser intercepts each navigation; a completion URL makes it post AMOUNT to
 * the wallet endpoint through apiManagerNew. That request's reply arrives in onFetchComplete,
 * which shows the server message and closes the activity.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

public class PaystackWebview extends AppCompatActivity implements ApiManagerNew.APIFETCHER {
    ApiManagerNew apiManagerNew;
    WebView webView;
    Handler mHandler;
    String AMOUNT = "";
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paystack_webview);
        mHandler = new Handler();
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // Concatenating with "" turns a missing TOP_UP_AMOUNT extra into the text "null"; the call
        // throws if the intent carries no extras bundle at all.
        AMOUNT = ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new MyBrowser());
        String url = getIntent().getStringExtra("data");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }
    @Override
    public void onFetchComplete(Object result, String apiName) {
        // Only the wallet reply is acted on; any other result leaves the activity open.
        if (apiName.equals("ADD_MONEY_IN_WALLET")) {
            // The result is converted to a string and parsed as JSON into ModelAddMoney.
            ModelAddMoney model = SingletonGson.getInstance().fromJson(result + "", ModelAddMoney.class);
            Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onAPIRunningState(int status, String apiName) {

    }

    @Override
    public void onFetchResultZero(String apiName, String errorMsg) {

    }
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every intercepted URL is loaded in this same WebView, and returning true below keeps
            // it from being passed to another app.
            view.loadUrl(url);
            // Matched by prefix, so query parameters after the completion path still trigger the
            // wallet post.
            if (url.startsWith("https://backend.example/multi-service-v2/public/api/paymentcomplate"))
            {
                HashMap hashMap = new HashMap();
                // The amount is sent as a string form field under "amount".
                hashMap.put("amount",""+AMOUNT);
                try {
                    apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney", hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }            }


            return true;

        }
    }
}
