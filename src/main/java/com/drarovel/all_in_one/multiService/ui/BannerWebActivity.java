/*
 * Shows the page named by the web_url intent extra in a WebView with JavaScript enabled. A
 * WebChromeClient passes each load-progress value to setValue, which moves a ProgressBar with a 0
 * to 100 range. The back view closes the activity.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

public class BannerWebActivity extends BaseActivity {


    LinearLayout back;
    WebView webview;


    ProgressBar progress;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_banner_web);
        // Binding must follow setContentView so the bound ids already exist in the view tree.
        ButterKnife.bind(this);

        // Appending "" turns a missing web_url value into the text "null" rather than a null
        // string.
        Log.d("**INTENT_URL==",getIntent().getExtras().getString("web_url")+"");


        // MyWebViewClient extends WebChromeClient, which is where onProgressChanged arrives.
        webview.setWebChromeClient(new MyWebViewClient());
        // A maximum of 100 matches the 0 to 100 values WebChromeClient reports.
        progress.setMax(100);
        webview.getSettings().setJavaScriptEnabled(true);

        // Any exception from loadUrl is swallowed, leaving the page empty and the bar at zero.
        try {
            webview.loadUrl(getIntent().getExtras().getString("web_url")+"");
        } catch(Exception e) {}

        progress.setProgress(0);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Called from the chrome client with the current load percentage.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            BannerWebActivity.this.setValue(progress);
            super.onProgressChanged(view, progress);
        }
    }


}
