/*
 * Shows the card gateway's payment page in a WebView and completes the payment once the page
 * reaches the gateway's callback address. The launching screen passes the page address,
 * transaction id, auth data, amount and response code as extras, and onCreate keeps them in
 * fields. The WebViewClient checks each page start: on the callback it either opens an OTP dialog
 * or posts the confirmation at once. onFetchComplete then posts the amount to the wallet top-up
 * endpoint, opens the wallet screen and finishes this activity.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelResultCheck;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;

import java.util.HashMap;

public class InterSwitchWebviewActivity extends AppCompatActivity implements ApiManagerNew.APIFETCHER {
    WebView webView;
    Webxpay.APIFETCHER apifetcher;
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    /**
     * These fields are read once in onCreate and reused by both confirmation paths, the direct
     * post in onPageStarted and the OTP dialog.
     */
    String url,auth_data,amount,response_code,transaction_id;
    String webdata;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_switch_webview);
        sessionManager=new SessionManager(InterSwitchWebviewActivity.this);
        webView=(WebView)findViewById(R.id.webviewx);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        // This activity is the listener, so replies to every _post made here come back to
        // onFetchComplete, keyed by the type string given to _post.
        apiManagerNew=new ApiManagerNew(InterSwitchWebviewActivity.this,this);
        // The "" + prefix turns a missing extra into the text "null" instead of null, so the
        // fields are never null.
        url=""+getIntent().getExtras().getString("url");
        auth_data=""+getIntent().getExtras().getString("auth_data");
        amount=""+getIntent().getExtras().getString("amount");
        // Compared with "T0" in onPageStarted; because of the prefix, equals is never called on
        // null.
        response_code=""+getIntent().getExtras().getString("response_code");
        transaction_id=""+getIntent().getExtras().getString("transaction_id");

        progressDialog=new ProgressDialog(InterSwitchWebviewActivity.this);

        progressDialog.setMessage(getResources().getString(R.string.loading));


        webView.loadUrl(url);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start is logged, redirects included, before the callback check.
                Log.e("###", url);
                // The gateway redirects here once the card authentication step is done
                if (url.equals("https://qa.interswitchng.com/collections/api/v1/pay/cardinalCallBack")){
                    // When the code is "T0", confirmation goes through the OTP dialog, which adds
                    // the typed otp. For any other code it is posted here at once with only
                    // transaction_id and auth_data.
                    if (response_code.equals("T0")){
                        openDialogForCancel(view);
                    }else {
                        // The loading dialog stays up until the confirmation reply reaches
                        // onFetchComplete.
                        progressDialog.show();
                        HashMap<String,String> s=new HashMap<>();
                        s.put("transaction_id",transaction_id);
                        s.put("auth_data",""+auth_data);
                        try {
                            apiManagerNew._post("interswitchconfirmation", "https://backend.example/multi-service-v2/public/api/user/interswitch/payment-confirmation/user",s,new SessionManager(InterSwitchWebviewActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onFetchComplete(Object data, String type) {
        // Only the confirmation reply is handled here, and replies with any other type string are
        // ignored.
        switch (type) {
            case "interswitchconfirmation":
                ModelResultCheck body_object = SingletonGson.getInstance().fromJson("" + data, ModelResultCheck.class);
                // The top-up sends only the amount received from the launching screen. After
                // posting it, the wallet screen is opened and this activity finishes.
                HashMap<String,String> mpp=new HashMap<>();
                mpp.put("amount",""+amount);
                progressDialog.dismiss();
                try {
                    apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney",mpp,new SessionManager(InterSwitchWebviewActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(InterSwitchWebviewActivity.this, WalletActivity.class));
                finish();
                break;
        }
    }

    /**
     * Shows the OTP dialog. Its OK button posts the same confirmation as the direct path plus the
     * typed otp, and each press posts again.
     */
    void openDialogForCancel(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The parent supplies only layout parameters; because attachToRoot is false, the inflated
        // view belongs to the dialog rather than the content view.
        View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_otpl, viewGroup, false);
        builder.setView(dialogView);
        android.app.AlertDialog alertDialog = builder.create();
        Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
        EditText et_otp =(EditText) dialogView.findViewById(R.id.et_otp);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                HashMap<String,String> s=new HashMap<>();
                s.put("transaction_id",transaction_id);
                s.put("auth_data",""+auth_data);
                s.put("otp",""+et_otp.getText().toString());
                try {
                    apiManagerNew._post("interswitchconfirmation", "https://backend.example/multi-service-v2/public/api/user/interswitch/payment-confirmation/user",s,new SessionManager(InterSwitchWebviewActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.show();
    }

    @Override
    public void onAPIRunningState(int position, String type) {

    }

    @Override
    public void onFetchResultZero(String response_fetcher, String type) {

    }
}
