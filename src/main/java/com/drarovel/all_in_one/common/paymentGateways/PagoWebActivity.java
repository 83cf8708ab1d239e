/*
 * Loads the page given by the "url" extra and watches each navigation. When a starting URL
 * contains the "surl" extra, it shows "success" and finishes. When it contains "furl", it shows
 * "failed" and finishes. No result is set in either case, so the caller receives the default
 * `RESULT_CANCELED` and can only tell the outcome from the toast.
 */
package com.drarovel.all_in_one.common.paymentGateways;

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

public class PagoWebActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    WebView webView;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    String url, furl, surl;
    String amt;
    String webdata;
    Webxpay.APIFETCHER apifetcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_web);
        sessionManager = new SessionManager(PagoWebActivity.this);
        webView = (WebView) findViewById(R.id.webviewx);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        apiManagerNew = new ApiManagerNew(PagoWebActivity.this, this);

        // Each extra is prefixed with "", so a missing value becomes the text "null". That text is
        // then matched as a substring in `onPageStarted`.
        url = ""+getIntent().getExtras().getString("url");
        amt = ""+getIntent().getExtras().getString("amount");
        surl = ""+getIntent().getExtras().getString("surl");
        furl = ""+getIntent().getExtras().getString("furl");

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView,url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("###",url);
                // This is a substring match, so a success URL with extra query parameters still
                // counts. Both checks run, so a URL containing both surl and furl shows both
                // toasts and calls `finish()` twice.
                if (url.contains(surl)){
                    Toast.makeText(PagoWebActivity.this, "success", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (url.contains(furl)){
                    Toast.makeText(PagoWebActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void onAPIRunningState(int progress, String TAG) {

    }

    @Override
    public void onFetchComplete(Object object, String TAG) {

    }

    @Override
    public void onFetchResultZero(String Error, String TAG) {

    }

}
