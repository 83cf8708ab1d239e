/*
 * Gets a payment page URL for the top-up amount, loads it in a WebView, and polls a status
 * endpoint until a check succeeds. onCreate posts the URL request and starts the first 5-second
 * status timer at the same time. Each status call that returns a zero result schedules the next
 * one through onFetchResultZero. The first completed status response finishes the screen with
 * STATUS "SUCCESS".
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.data.NgeniusUrl;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

public class NgeniusActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    WebView webView;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    Webxpay.APIFETCHER apifetcher;
    String webdata, AMOUNT;
    /**
     * The reference from the URL response. Every status check sends it, and until that response
     * arrives it holds its initial value.
     */
    String ref = "";
    private static final String TAG = "NgeniusActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngenius);
        sessionManager = new SessionManager(NgeniusActivity.this);
        webView = (WebView) findViewById(R.id.webviewx);
        // JavaScript, image loading and DOM storage are switched on for the hosted payment page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        progressDialog = new ProgressDialog(NgeniusActivity.this);
        apiManagerNew = new ApiManagerNew(NgeniusActivity.this, this);
        AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");

        progressDialog.setMessage("Loading");
        try {
            progressDialog.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "USER");
            hashMap.put("amount", AMOUNT);
            // Currency comes from the stored user details and is cast straight to String.
            hashMap.put("currency", (String) sessionManager.getUserDetails().get("currency"));
            apiManagerNew._post("NGENIUS", "https://backend.example/multi-service-v2/public/api/user/n-genius/generate-payment-url", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Polling begins whether or not the URL request was posted, because it sits outside the
        // try block.
        statusCheck();
    }

    @Override
    public void onFetchComplete(Object object, String TAG) {
        // Dismissed for every tag, including the status responses during polling.
        progressDialog.dismiss();
        switch (TAG) {
            case "NGENIUS":
                progressDialog.dismiss();
                NgeniusUrl ngeniusUrl = SingletonGson.getInstance().fromJson("" + object, NgeniusUrl.class);
                // data.payment_url and data.reference must be present; a missing data object
                // throws here.
                webView.loadUrl(ngeniusUrl.data.payment_url);
                    ref = ngeniusUrl.data.reference;
                break;
            // No field is checked: any completed status response is taken as a successful payment.
            case "NGENIUSstatus":
                progressDialog.dismiss();
                    Toast.makeText(NgeniusActivity.this, "success", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS", "SUCCESS");
                    setResult(RESULT_OK, intent);
                    finish();
                break;
        }
    }

    @Override
    public void onFetchResultZero(String Error, String TAG) {
        // A zero result for a status check schedules another check in 5 seconds. A zero result for
        // the URL request shows the error and leaves the screen open.
        if (TAG.equals("NGENIUSstatus")) {
            statusCheck();
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, "" + Error, Toast.LENGTH_SHORT).show();
        }
    }

    // polls the payment status after a 5 second delay, until the screen is left
    void statusCheck() {
        // Creates a new Handler on each call. Each timer fires once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, no request is posted, and so no further check is
                // scheduled.
                if (!isFinishing()) callapi();
            }
        }, 5000);
    }

    void callapi() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "USER");
            hashMap.put("reference", ref);
            apiManagerNew._post("NGENIUSstatus", "https://backend.example/multi-service-v2/public/api/user/n-genius/check-payment-status", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIRunningState(int progress, String TAG) {

    }
}
