/*
 * Runs a Sampay wallet top-up in two server round trips around a WebView. onCreate posts a
 * make-payment request, and its response carries the payment page URL, which is loaded and whose
 * token is kept in id. When the WebView starts a page whose URL contains "&response=true", a
 * payment-status request is sent with that id. Its boolean result ends the activity with a STATUS
 * extra of SUCCESS or FAILED.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

public class SampayActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    WebView webView;
    SessionManager sessionManager;
    String webdata;
    Webxpay.APIFETCHER apifetcher;
    ApiManagerNew apiManagerNew;
    String id;
    String AMOUNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sampay);
        sessionManager=new SessionManager(SampayActivity.this);
        webView=findViewById(R.id.webviewx);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        apiManagerNew = new ApiManagerNew(this, this);
        AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");
        HashMap hashMap = new HashMap();
        hashMap.put("payment_method_id","4");
        hashMap.put("calling_from","USER");
        // The option id comes from the "payment_option" extra; if that extra is missing it becomes
        // the text "null".
        hashMap.put("payment_option_id",""+getIntent().getExtras().getString("payment_option"));
        hashMap.put("amount", AMOUNT);
        // An exception while sending is only printed, so the WebView stays empty because nothing
        // is loaded until the response arrives.
        try {
            apiManagerNew._post("ONLINE_PAYMENT_WALLET", "https://backend.example/multi-service-v2/public/api/user/online/make-payment", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Logs every page start, including the gateway's redirect back.
                Log.e("###",url);
              // The check runs in onPageStarted, so the status request goes out as soon as the
              // gateway redirects, before that page has rendered.
              if (url.contains("&response=true")){
                  HashMap hashMap = new HashMap();
                  hashMap.put("calling_from","USER");
                  hashMap.put("payment_option_id",""+getIntent().getExtras().getString("payment_option"));
                  // id is set in the make-payment branch of onFetchComplete, the same place where
                  // the payment page is loaded.
                  hashMap.put("transaction_id",id);
                  try {
                      apiManagerNew._post("PAYMENTSTATUS", "https://backend.example/multi-service-v2/public/api/user/online/payment-status", hashMap, sessionManager);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

              }
            }
        });
    }

    @Override
    public void onAPIRunningState(int status, String apiName) {

    }

    @Override
    public void onFetchResultZero(String apiName, String errorMsg) {

    }

    @Override
    public void onFetchComplete(Object result, String apiName) {

        switch (apiName){
            case "ONLINE_PAYMENT_WALLET":
                SampayModel model = SingletonGson.getInstance().fromJson(result + "", SampayModel.class);
                // The response must include data, because reading url from a missing data object
                // throws.
                webView.loadUrl(model.data.url);
                // the transaction id is the token part of the payment page URL
                id = model.data.url.replace("https://samafricaonline.com/sam_pay/public/merchantpayment?token=","");
                break;
          case "PAYMENTSTATUS":
              SampayStatus status = SingletonGson.getInstance().fromJson(result + "", SampayStatus.class);
              // Both outcomes return RESULT_OK, so the caller can tell them apart only by the
              // STATUS extra.
              if (status.data.payment_status)
              {
                  Toast.makeText(SampayActivity.this, "success", Toast.LENGTH_SHORT).show();
                  Intent intent = new Intent();
                  intent.putExtra("STATUS","SUCCESS");
                  setResult(Activity.RESULT_OK, intent);
                  finish();
              }
              else {
                  Toast.makeText(SampayActivity.this, "failed", Toast.LENGTH_SHORT).show();
                  Intent intent = new Intent();
                  intent.putExtra("STATUS","FAILED");
                  setResult(Activity.RESULT_OK, intent);
                  finish();
              }
              break;
        }
    }
}
