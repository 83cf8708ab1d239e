package com.elterix.mobile.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.status.StatusRequest;
import com.elterix.mobile.sdk.entity.response.payment.MobileResponse;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;
import com.elterix.mobile.sdk.service.StatusListener;
import com.elterix.mobile.sdk.webservices.StatusTask;

import org.simpleframework.xml.core.Persister;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Card payment page. Posts the MobileRequest of extra MESSAGE to the gateway and loads the page its
 * answer names. When the page reaches the answer's close address it asks the payment status and
 * starts successClass (paid) or failedClass, handing on paymentResponse and wallet_amount.
 */
public class WebviewActivity extends Activity implements StatusListener {
    public static final String EXTRA_MESSAGE = "com.elterix.mobile.sdk.MESSAGE";
    /**
     * The gateway; the system property "payment.gateway" points the client at another address.
     */
    private static final String GATEWAY = "https://secure.gateway.example";

    private WebView webView;
    private MobileRequest request;
    private MobileResponse answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (answer == null || !url.startsWith(answer.getClose())) {
                    return false;
                }
                new StatusTask(WebviewActivity.this).execute(gateway() + "/gateway/status.xml",
                        new StatusRequest(request.getStore(), request.getKey(), answer.getCode()));
                return true;
            }
        });
        setContentView(webView);
        request = (MobileRequest) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        new MobileTask().execute(request);
    }

    private static String gateway() {
        return System.getProperty("payment.gateway", GATEWAY);
    }

    @Override
    public void onStatusSucceed(ResponseEntity<?> response) {
        finishWith(getIntent().getStringExtra("successClass"), response);
    }

    @Override
    public void onStatusFailed(ResponseEntity<?> response) {
        finishWith(getIntent().getStringExtra("failedClass"), response);
    }

    private void finishWith(String screen, ResponseEntity<?> response) {
        Intent intent = new Intent().setClassName(this, screen);
        intent.putExtra("wallet_amount", getIntent().getStringExtra("wallet_amount"));
        if (response != null) {
            intent.putExtra("paymentResponse", (StatusResponse) response.getBody());
        }
        startActivity(intent);
        finish();
    }

    /**
     * Posts the request as XML; the gateway answers the page to load. No answer ends as failed.
     */
    private class MobileTask extends AsyncTask<MobileRequest, Void, MobileResponse> {
        @Override
        protected MobileResponse doInBackground(MobileRequest... params) {
            try {
                RestTemplate restTemplate = new RestTemplate();
                restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter(new Persister()));
                return restTemplate.postForObject(gateway() + "/gateway/mobile.xml", params[0], MobileResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(MobileResponse response) {
            answer = response;
            if (response != null && response.getStart() != null) {
                webView.loadUrl(response.getStart());
            } else {
                onStatusFailed(null);
            }
        }
    }
}
