/*
 * Runs a wallet top-up through a hosted payment page in a WebView and credits the wallet once the
 * page redirects back. onCreate builds a reference number, reads the redirect and callback URLs
 * from the "params" extra, signs the request fields with a SHA-512 hash and loads the payment URL.
 * Every page start is checked; a success redirect posts the amount and reference to the wallet
 * API, whose reply in onFetchComplete sets RESULT_OK and closes the screen. Page loads and API
 * calls share one progress dialog.
 */
package com.drarovel.all_in_one.multiService.customization;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Ozow extends BaseActivity implements ApiManagerNew.APIFETCHER {
    WebView webview;
    ApiManagerNew apiManagerNew;
    SessionManager sessionmanager;
    ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ozow);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionmanager = new SessionManager(Ozow.this);
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        progressBar = new ProgressDialog(this);
        progressBar.setMessage(getResources().getString(R.string.loading));
        progressBar.setCancelable(false);
        Log.e("#####", getIntent().getExtras().getString("PAYMENT_ID"));
        String successUrl = "";
        String notify_url = "";
        String txt_one = "";
        // The current time plus a random offset from 0 to 8999; its decimal form becomes the
        // transaction reference, and the same digits feed the bank reference.
        long refrenceNumberremark = System.currentTimeMillis() + new Random().nextInt(9000);
        // A decimal form of 20 or more digits is cut to its last 16; a 13-digit value, for
        // example, stays whole.
        if (!(("" + refrenceNumberremark).length() < 20)) {
            txt_one = ("" + refrenceNumberremark).substring(("" + refrenceNumberremark).length() - 16);
        } else {
            txt_one = "" + refrenceNumberremark;
        }

        String  TOP_UP_AMOUNT = getIntent().getExtras().getString("TOP_UP_AMOUNT");
        String   transaction_reference_id = "" + refrenceNumberremark;
        String bank_reference_id = "ABC" + txt_one;

        try {

            // If the extra is not valid JSON or lacks a key, the error is only printed, and any
            // URL not yet read stays empty in both the hash and the page URL.
            JSONObject jsonObject = new JSONObject(getIntent().getExtras().getString("params"));
            successUrl = jsonObject.getString("payment_redirect_url");
            notify_url = jsonObject.getString("callback_url");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        webview.setWebViewClient(new WebViewClient() {
            // Runs for each navigation, including redirects, so the dialog shows on every page
            // start and the success check sees every URL the page moves to.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.show();
                Log.e("###", url);
                if (isSuccessRedirect(url)) {
                    // result has arrived!
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    // The credit request reuses the amount and payment option from the intent and
                    // the same transaction reference that was sent in the payment URL.
                    stringStringHashMap.put("amount", getIntent().getExtras().getString("TOP_UP_AMOUNT"));
                    stringStringHashMap.put("payment_option_id", getIntent().getExtras().getString("PAYMENT_ID"));
                    stringStringHashMap.put("siteCode", "YOUR_SITE_CODE");
                    stringStringHashMap.put("transactionReference", transaction_reference_id);
                    try {
                        // The reply comes back tagged "ADD_MONEY_IN_WALLET" in onFetchComplete; an
                        // exception thrown while starting the request is only printed.
                        apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://ms.provider.example/multi-service-v2/public/api/user/wallet/addMoney", stringStringHashMap, sessionmanager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webview,url);
                progressBar.hide();
            }
        });

        // Fields are joined in a fixed order: site code, country and currency, amount, transaction
        // reference, bank reference, cancel and error URLs, success URL, notify URL, test flag,
        // then the key; the same values go in the query string below.
        String final_str="YOUR_SITE_CODE"+"ZAZAR"+TOP_UP_AMOUNT+transaction_reference_id+bank_reference_id+"http://demo.ozow.com/cancel.aspxhttp://demo.ozow.com/error.aspx"+successUrl+notify_url+"false"+"YOUR_PRIVATE_KEY";

        // The whole string is lowercased before hashing, so letter case in the URLs or references
        // does not change the hash.
        String final_str_b = final_str.toLowerCase();

        String cal_hash = hashCal("SHA-512", final_str_b);
        Log.e("##",cal_hash);
        Log.e("##","https://pay.ozow.com/?BankReference="+bank_reference_id+"&CancelUrl=http://demo.ozow.com/cancel.aspx&ErrorUrl=http://demo.ozow.com/error.aspx&successUrl="+successUrl+"&NotifyUrl="+notify_url+"&IsTest="+"false"+"&HashCheck="+cal_hash+"&SiteCode="+"YOUR_SITE_CODE"+"&CountryCode="+"ZA"+"&CurrencyCode="+"ZAR"+"&Amount="+getIntent().getExtras().getString("TOP_UP_AMOUNT")+"&TransactionReference="+transaction_reference_id+"");
        webview.loadUrl("https://pay.ozow.com/?BankReference="+bank_reference_id+"&CancelUrl=http://demo.ozow.com/cancel.aspx&ErrorUrl=http://demo.ozow.com/error.aspx&successUrl="+successUrl+"&NotifyUrl="+notify_url+"&IsTest="+"false"+"&HashCheck="+cal_hash+"&SiteCode="+"YOUR_SITE_CODE"+"&CountryCode="+"ZA"+"&CurrencyCode="+"ZAR"+"&Amount="+getIntent().getExtras().getString("TOP_UP_AMOUNT")+"&TransactionReference="+transaction_reference_id+"");

    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Only the wallet tag is handled: the reply is parsed into ModelAddMoney, its message is
        // shown, and the screen closes with RESULT_OK.
        switch (tag) {
            case "ADD_MONEY_IN_WALLET":
                ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson(response + "", ModelAddMoney.class);
                Toast.makeText(Ozow.this, modelAddMoney.getMessage() + "", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
                break;


        }

    }

    @Override
    public void onFetchResultZero(String tag, String errormsg) {

    }

    @Override
    public void onAPIRunningState(int state, String tag) {
        // State 0 shows the dialog and states 2 and 3 dismiss it; any other value leaves it as it
        // is.
        if (state == 0) {
            progressBar.show();
        } else if (state == 2 || state == 3) {
            progressBar.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and closes the screen only when there is
        // none; returning true stops the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private boolean isSuccessRedirect(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // A URL counts as success only with scheme https, the app's API host (both compared
        // without case), the exact success path and a SiteCode query parameter present.
        return "https".equalsIgnoreCase(uri.getScheme())
                && "ms.provider.example".equalsIgnoreCase(uri.getHost())
                && "/multi-service-v2/public/api/flo-ozoh/success".equals(uri.getPath())
                && uri.getQueryParameter("SiteCode") != null;
    }

    /**
     * Hashes str2 with the algorithm named by str and returns the digest as lowercase hex, two
     * characters per byte.
     */
    public String hashCal(String str, String str2) {

        byte[] hashseq = str2.getBytes();
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest algorithm = MessageDigest.getInstance(str);
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff", and
                // byte 10 gives "a", which the next line pads to "0a".
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);

            }
        } catch (NoSuchAlgorithmException nsae) {
        }

        return hexString.toString();

    }
}
