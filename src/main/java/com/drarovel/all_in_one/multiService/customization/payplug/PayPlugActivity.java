/*
 * Displays a hosted payment page in a WebView. Each time a page finishes loading, it pulls that
 * page's HTML back into Java through a JavaScript bridge and shows it in a dialog. A loading
 * dialog opens when loading begins and on each page start, and closes on each page finish. The
 * bridge object is registered under the name that the injected script calls, so the two must stay
 * in step.
 */
package com.drarovel.all_in_one.multiService.customization.payplug;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.customization.CCAvenue.utility.LoadingDialog;

public class PayPlugActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final WebView webview = ( WebView ) findViewById( R.id.webview );
        webview.getSettings().setJavaScriptEnabled( true );
        // The name HTMLOUT must match window.HTMLOUT in the script injected on page finish, and
        // JavaScript must be enabled for that script to run at all.
        webview.addJavascriptInterface(new MyJavaScriptInterface(this), "HTMLOUT");
        LoadingDialog.showLoadingDialog( this, "Loading..." );
        webview.setWebViewClient( new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished( webview, url );
                LoadingDialog.cancelLoading();
                // Loading a javascript: URL runs the script inside the current page, which wraps
                // the root element's inner HTML in html tags and passes it to showHTML.
                webview.loadUrl("javascript:window.HTMLOUT.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("#####page",url);
                LoadingDialog.showLoadingDialog( PayPlugActivity.this, "Loading..." );
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("######",""+request);
                // Returning the default result lets the WebView load each link itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        } );
        webview.loadUrl("https://secure.payplug.com/pay/test/YOUR_PAYMENT_ID");


    }

    class MyJavaScriptInterface
    {

        private Context ctx;

        MyJavaScriptInterface(Context ctx)
        {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void showHTML(String html)
        {Log.e("####",""+html);
            // Bridge methods run off the UI thread, so the dialog is built and shown on the UI
            // thread.
            runOnUiThread( () -> new AlertDialog.Builder( ctx ).setTitle( "HTML" ).setMessage( html )
                    .setPositiveButton( android.R.string.ok, null ).setCancelable( false ).create().show() );
        }

        @JavascriptInterface
        public void processHTML(String html)
        {Log.e("####",""+html);
            if( html.indexOf( "Failure" ) == -1 && html.indexOf( "Success" ) == -1 )
            {
                html.indexOf( "Aborted" );
            }
        }
    }
}
