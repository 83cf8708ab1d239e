/*
 * Shows a payment page, whose URL arrives in the "data" extra, in a WebView and watches each
 * navigation the page requests. A URL containing "paymentcomplate" posts a check-payment request
 * with the transaction id from the extras and closes the screen; one containing "paymentfail"
 * returns a failed extra and closes it. The check-payment reply, tagged PAYRIFF_ADD_MONEY, is
 * shown as a toast.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class PayriffWebView extends AppCompatActivity implements ApiManagerNew.APIFETCHER {
    String AMOUNT = "";
    ApiManagerNew apiManagerNew;
    Handler mHandler;
    private SessionManager sessionManager;
    int transactionId;
    WebView webView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payriff_web_view);
        mHandler = new Handler();
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");

        webView = (WebView) findViewById(R.id.webview);
        // getInt yields 0 when the extra is absent.
        transactionId = getIntent().getExtras().getInt("transaction_id");

        webView.setWebViewClient(new MyBrowser());
        String stringExtra = getIntent().getStringExtra("data");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        webView.loadUrl(stringExtra);
    }

    public void onAPIRunningState(int i, String str) {

    }

    public void onFetchComplete(Object obj, String str) {
        // Only the check-payment tag is handled; its message is shown and the screen closed.
        if (str.equals("PAYRIFF_ADD_MONEY")) {
            Toast.makeText(this, "" + SingletonGson.getInstance().fromJson("" + obj, ModelAddMoney.class).getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void onFetchResultZero(String str, String str2) {

    }

    private class MyBrowser extends WebViewClient {
        private MyBrowser() {
        }

        /**
         * Loads every requested URL itself and returns true so the WebView does not load it again;
         * the markers are matched as substrings anywhere in the URL.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            Log.d("URL", str);
            if (str.contains("paymentcomplate")) {
                HashMap hashMap = new HashMap();
                // The id is sent as text, with "for" set to USER.
                hashMap.put("transaction_id", "" + transactionId);
                hashMap.put("for", "USER");
                try {
                    apiManagerNew._post("PAYRIFF_ADD_MONEY",
                            "https://api.example/multi-service-v2/public/api/user/payriff/check-payment",
                            hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PayriffWebView.this.finish();
            } else if (str.contains("paymentfail")) {
                Toast.makeText(PayriffWebView.this, "Payment failed", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Failure still returns RESULT_OK; the caller sees it through the failed extra.
                intent.putExtra("failed", "failed");
                PayriffWebView.this.setResult(RESULT_OK, intent);
                PayriffWebView.this.finish();
            }
            return true;
        }
    }
}
