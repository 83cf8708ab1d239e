/*
 * Shows a payment gateway page in a WebView and turns the page's navigation into an activity
 * result. onCreate loads the URL from the "data" extra. MyBrowser then checks each URL: a page
 * that starts at the completion or failure path finishes the activity with a "success" extra of
 * "success1" or "fail". A link to the exact fail address finishes it with a "failed" extra.
 * onFetchComplete handles an ADD_MONEY_IN_WALLET reply by showing its message and closing.
 */
package com.drarovel.all_in_one.multiService.customization.paygate;

import android.content.Intent;
import android.graphics.Bitmap;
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

public class PayGateActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

    ApiManagerNew apiManagerNew;
    Handler mHandler;
    private SessionManager sessionManager;

    String AMOUNT="";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal__web_view2);

        mHandler = new Handler();
        sessionManager = new SessionManager(this);
        apiManagerNew =   new ApiManagerNew(PayGateActivity.this,this);

        // getExtras() must be non-null or this line throws; a missing TOP_UP_AMOUNT string becomes
        // the text "null" through the concatenation.
        AMOUNT  = ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");
        webView = (WebView)findViewById(R.id.webview);

        // The client is attached before loadUrl, so even the first page start goes through
        // MyBrowser's URL checks.
        webView.setWebViewClient(new MyBrowser());

        String  data = getIntent().getStringExtra("data");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(data);
    }



    @Override
    public void onFetchComplete(Object data, String type) {
        // Other reply types are ignored; this branch closes without setting a result, so the
        // caller receives RESULT_CANCELED.
        if(type.equals("ADD_MONEY_IN_WALLET")){
            ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson("" + data, ModelAddMoney.class);
            Toast.makeText(PayGateActivity.this, "" + modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onAPIRunningState(int api_state, String apiname) {

    }

    @Override
    public void onFetchResultZero(String apiname, String message) {

    }




    private class MyBrowser extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Url",""+url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Url",""+url);

            // Both outcomes use RESULT_OK, so the caller can tell them apart only by the "success"
            // extra. The match is a substring test, so a URL that has the path anywhere, query
            // included, counts.
            if(url.contains("public/paymentcomplate")) {
                Intent intent = new Intent();
                intent.putExtra("success", "success1");
                setResult(RESULT_OK, intent);
                finish();
            }else if(url.contains("public/paymentfail")) {
                Intent intent = new Intent();
                intent.putExtra("success", "fail");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView, and
            // the page start that follows still runs onPageStarted.
            view.loadUrl(url);
            Log.e("Url",""+url);
            // Together the two tests pass only for a URL exactly equal to the fail address, and
            // this branch reports it under the key "failed", not "success".
            if (!url.equals("https://pay.example/mainv22/public/api/paypal/success")
                    && url.equals("https://pay.example/mainv22/public/api/paypal/fail")) {


                Intent intent = new Intent();
                intent.putExtra("failed", "failed");
                setResult(RESULT_OK, intent);
                finish();


            }
            return true;
        }
    }
}
