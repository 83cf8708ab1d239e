/*
 * Shows a PayPal checkout page in a WebView and credits the wallet when the page navigates to a
 * success URL. onCreate loads the "data" URL with a MyBrowser client. On a success link, MyBrowser
 * posts the top-up amount to the wallet add-money endpoint under the ADD_MONEY_IN_WALLET tag. On a
 * fail link, it returns a "failed" extra. onFetchComplete shows the add-money reply's message and
 * closes.
 */
package com.drarovel.all_in_one.multiService.customization.paypalwebview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

public class Paypal_WebView extends AppCompatActivity implements ApiManagerNew.APIFETCHER {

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
        apiManagerNew =   new ApiManagerNew(Paypal_WebView.this,this);

        // getExtras() must be non-null or this throws; a missing TOP_UP_AMOUNT becomes the text
        // "null", which is then what the success branch posts as the amount.
        AMOUNT  = ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");
        webView = (WebView)findViewById(R.id.webview);

        webView.setWebViewClient(new MyBrowser());

        String  data = getIntent().getStringExtra("data");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(data);
    }



    @Override
    public void onFetchComplete(Object data, String type) {
        if(type.equals("ADD_MONEY_IN_WALLET")){
            ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson("" + data, ModelAddMoney.class);
            Toast.makeText(Paypal_WebView.this, "" + modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link is loaded here and true is returned, so navigation stays in this WebView
            // while the URL is still checked below.
            view.loadUrl(url);

            // This is a substring match, and it runs only for navigations offered to the client,
            // not for the first loadUrl in onCreate.
            if (url.contains("paypal/success")) {

                HashMap<String, String> map = new HashMap<>();
                map.put("amount", AMOUNT + "");
                try {
                    apiManagerNew._post("ADD_MONEY_IN_WALLET","https://api.example/multi-service-v2/public/api/user/wallet/addMoney",map,sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // finish() runs right after the post is queued, without waiting for its reply, and no
            // result is set, so the caller receives RESULT_CANCELED on success.
            finish();

            } else if (url.contains("paypal/fail")) {
                Toast.makeText(Paypal_WebView.this, "Payment failed", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();
                intent.putExtra("failed", "failed");
                // Failure also uses RESULT_OK; only the "failed" extra marks it.
                setResult(RESULT_OK, intent);
                finish();


            }
            return true;
        }
    }
}
