/*
 * Hosts a payment page in a WebView and reports the outcome back to the activity that started it.
 * onCreate reads the page to open and the success and fail URLs from the intent extras, then loads
 * the page through MyBrowser. MyBrowser watches every navigation. When a page starts whose URL
 * contains the success or fail URL, it sets RESULT_OK with a STATUS extra and finishes. Callers
 * always receive RESULT_OK on these paths and must read the extras to tell the outcome apart.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;

public class PeachPaymentWebviewActivity extends AppCompatActivity {

    WebView webView;
    /**
     * Set once in onCreate and only read later by MyBrowser.onPageStarted.
     */
    String success_url = "", fail_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peach_payment_webview);

        webView = findViewById(R.id.webview);

        // Appending an empty string keeps both fields non-null, so the contains() checks in
        // onPageStarted cannot throw; a missing extra becomes the text "null".
        success_url = getIntent().getStringExtra("success_url") + "";
        fail_url = getIntent().getStringExtra("fail_url") + "";

        // The client is installed before loadUrl so that the very first page's onPageStarted is
        // already checked against the success and fail URLs.
        webView.setWebViewClient(new MyBrowser());
        String web_view_url = getIntent().getStringExtra("web_view");

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(web_view_url);


    }


    /**
     * Routes navigations into this WebView and turns the success and fail URLs into an activity
     * result; it also handles certificate errors with a dialog.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app; onPageStarted then sees the new URL.
            view.loadUrl(url);
            Log.e("Url", url + "");
            if (url.equals("https://payments.example/mainv22/public/api/paypal/success")) {

            } else if (url.equals("https://payments.example/mainv22/public/api/paypal/fail")) {
                // This fixed fail endpoint answers with the key "failed" rather than STATUS, so a
                // caller that only reads STATUS will not see this outcome.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("failed", "failed");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("Url", url + "");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("Url", url + "");
            // Matching uses contains, so a success URL followed by a query string still matches.
            // The success check runs first, so a URL containing both strings counts as success.
            if (url.contains("" + success_url)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("STATUS", "SUCCESS");
                setResult(RESULT_OK, returnIntent);
                finish();
            } else if (url.contains("" + fail_url)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("STATUS", "FAILED");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }


        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            // Both dialog buttons cancel the handler, so a page with a certificate error is never
            // loaded.
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PeachPaymentWebviewActivity.this);
            String message = "SSL Certificate error.";
            // Only these four primary errors get a specific message; any other code keeps the
            // generic text, and every message ends with the same suffix.
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " The page cannot be loaded securely.";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("ok",  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
