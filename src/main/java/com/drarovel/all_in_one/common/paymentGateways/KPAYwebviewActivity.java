/*
 * Shows the card payment page named by the "url" extra and watches each page load. When a
 * navigation starts at exactly the "redirect_url" extra, it returns STATUS SUCCESS with
 * `RESULT_OK`, which `KPAYActivity` passes on to its own caller. The `onFetchComplete` cases parse
 * a payment-url response and a status response tagged the same way `KPAYActivity` tags its
 * requests.
 */
package com.drarovel.all_in_one.common.paymentGateways;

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

public class KPAYwebviewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    WebView webView;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    String url, id;
    String rdirect_url;
    Webxpay.APIFETCHER apifetcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpaywebview);
        sessionManager = new SessionManager(KPAYwebviewActivity.this);
        webView = (WebView) findViewById(R.id.webviewx);
        // JavaScript, images and DOM storage are turned on so the payment page can run its scripts
        // and keep session data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        apiManagerNew = new ApiManagerNew(KPAYwebviewActivity.this, this);

        url = getIntent().getStringExtra("url");
        rdirect_url = getIntent().getStringExtra("redirect_url");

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
                // This is exact string equality. A redirect that differs by so much as an added
                // query parameter or a trailing slash will not match, and the page simply keeps
                // loading.
                if (url.equals(rdirect_url)){
                        Toast.makeText(KPAYwebviewActivity.this, "success", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra("STATUS","SUCCESS");
                        setResult(RESULT_OK,intent);
                        // Finishing right at the redirect hands the result back before the
                        // redirect page is shown.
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
        switch (TAG)
        {
            case "ONLINE_PAYMENT_WALLET":
                SampayModel sampayModel = SingletonGson.getInstance().fromJson(""+object, SampayModel.class);
                webView.loadUrl(sampayModel.data.url);
                // Removes a fixed URL prefix and keeps the rest of the address as `id`.
                String id1 = sampayModel.data.url.replace("https://samafricaonline.com/sam_pay/public/merchantpayment?token=","");
                id = id1;
                break;

            case "PAYMENTSTATUS":
                SampayStatus sampayStatus = SingletonGson.getInstance().fromJson(""+object, SampayStatus.class);
                // A false `payment_status` is still returned with `RESULT_OK`, so callers must
                // read the STATUS extra to tell success from failure.
                if (sampayStatus.data.payment_status){
                    Toast.makeText(KPAYwebviewActivity.this, "success", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS","SUCCESS");
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    Toast.makeText(KPAYwebviewActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("STATUS","FAILED");
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFetchResultZero(String Error, String TAG) {

    }
}
