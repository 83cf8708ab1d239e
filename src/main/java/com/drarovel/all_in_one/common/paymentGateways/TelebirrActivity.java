/*
 * Shows a Telebirr payment page in a WebView and reacts when navigation reaches one of two
 * addresses passed in by the caller. The page, success and fail URLs come from the "url",
 * "success_url" and "fail_url" extras. On the success URL it posts an add-money request for the
 * "TOP_UP_AMOUNT" amount and finishes. On the fail URL it returns RESULT_OK with a "failed" extra.
 * The add-money response shows the server message and opens WalletActivity.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.BaseActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;

import java.util.HashMap;

public class TelebirrActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @Bind(R.id.webview)

    WebView webView;
    Handler mHandler;
    String failurl = "";
    String successurl = "";
    ApiManagerNew apiManagerNew;
    String AMOUNT = "";
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telebirr2);
        // Must come after setContentView so that the webview id can be found, and before any use
        // of webView.
        ButterKnife.bind(this);
        mHandler = new Handler();
        AMOUNT = ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        webView.setWebViewClient(new MyBrowser());
        String url = getIntent().getStringExtra("url");
        successurl = getIntent().getStringExtra("success_url");
        failurl = getIntent().getStringExtra("fail_url");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }
    @Override
    protected void getConnectivityStatus(boolean isConnected) {

    }

    @Override
    public void onFetchComplete(Object result, String apiName) {
        // apiName is not checked, because add-money is the only request this screen sends.
        ModelAddMoney model = SingletonGson.getInstance().fromJson(result + "", ModelAddMoney.class);
        Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent=new Intent(this,WalletActivity.class);
        startActivity(intent);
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
            view.loadUrl(url);
            // Shows each intercepted URL as a toast.
            Toast.makeText(TelebirrActivity.this, ""+url, Toast.LENGTH_SHORT).show();

            // This is an exact string match. The success URL with anything extra, such as a
            // trailing "?ref=1", matches neither branch, and the page simply loads.
            if (url.equals(successurl))
            {

                HashMap hashMap = new HashMap();
                hashMap.put("amount",""+AMOUNT);
                try {
                    apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney", hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish() runs right after the request is handed to ApiManagerNew, without
                // waiting for its response.
                finish();

            }

            else if (url.equals(failurl))
            {
                Intent intent = new Intent();
                intent.putExtra("failed","failed");
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

            return true;

        }
    }
}
