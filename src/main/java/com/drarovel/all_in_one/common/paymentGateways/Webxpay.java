/*
 * Shows a payment page in a WebView for the amount passed as TOP_UP_AMOUNT. On create the activity
 * reads that amount and starts sendPost, which POSTs it as JSON on a worker thread. On HTTP 200,
 * sendPost stores the returned HTML in webdata and posts it to the main thread through handler; a
 * delayed runnable also loads webdata after two seconds. A WebViewClient watches page starts and,
 * when the return-callback address begins loading, opens WalletActivity and finishes. A second
 * request path, _postwithout, posts form fields with AndroidNetworking, loads the reply into the
 * same WebView and reports progress to apifetcher.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.ApiClient;
import com.drarovel.all_in_one.database.AnalyticsDbManager;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import org.json.JSONObject;

/**
 * Implements ApiManagerNew.APIFETCHER only with empty callbacks, so results delivered to this
 * activity as that listener are dropped.
 */
public class Webxpay extends BaseActivity implements ApiManagerNew.APIFETCHER {

    ApiManagerNew apiManagerNew;
    WebView webView;
    /**
     * Listener for _postwithout's progress and results; its type is the nested APIFETCHER below,
     * not ApiManagerNew's interface of the same name.
     */
    APIFETCHER apifetcher;
    /**
     * Amount text read once in onCreate and sent by sendPost as the "amount" JSON field.
     */
    String AMOUNT;
    SessionManager sessionManager;

    private static final String TAG = "WebxpayApiManagerNew";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webxpay);
        webView = (WebView) findViewById(R.id.webviewx);
        sessionManager = new SessionManager(this);
        // JavaScript and DOM storage are enabled so scripts in the loaded payment HTML can run and
        // use web storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        apiManagerNew =new ApiManagerNew(this,this);

        // getExtras() must be non-null, so the starting intent has to carry at least one extra.
        AMOUNT= ""+getIntent().getExtras().getString("TOP_UP_AMOUNT");

        HashMap<String ,String> data = new HashMap<>();
        data.put("amount",""+AMOUNT);

        try {

            // Returns at once; the request runs on its own thread and catches its own errors, so
            // the page is not ready here.
            sendPost();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payment page is fetched on a background thread; show it after a short delay, and
        // again when it comes later (sendPost then posts it)
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.i("WaveModel",""+webdata);
                // Runs on the main thread two seconds after onCreate and loads whatever webdata
                // holds then; if sendPost posted the page first, this runnable was already
                // removed.
                webView.loadDataWithBaseURL("",""+webdata,  "text/html", "UTF-8", null);



            }
        },2000);

        // Setting a WebViewClient also keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient()
        {
            public void onPageFinished(WebView view, final String url)
            {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("###",url);
                // Exact string match: the same address with a query string or trailing slash does
                // not trigger the return. Checked in onPageStarted, so the wallet opens as soon as
                // the redirect begins, before that page loads.
                if (url.equals("https://api.example/multi-service-v2/public/api/webxpay/return-callback")) {
                    startActivity(new Intent(Webxpay.this, WalletActivity.class));
                    // Finishing removes the payment page from the back stack, so Back from the
                    // wallet does not return to it.
                    Webxpay.this.finish();
                }
            }

        });

    }


    /**
     * Sends bodyparameter as form fields to url with the session headers, Accept json and locale,
     * through a client with 60-second connect, read and write timeouts. Progress goes to
     * apifetcher as stage 0 before the call and stage 2 when it ends. Each call writes two
     * analytics log rows: one at start, and one at the end or on error.
     */
    public void _postwithout(final String tag, final String url, HashMap<String, String> bodyparameter, final SessionManager sessionManager) throws Exception {

        DrarovelLog.logD(tag + " **Body API_S Posting parameter ==> ", "" + bodyparameter);
        DrarovelLog.logD(tag + " **Url API_S Url executed ==> ", "" + url);
        DrarovelLog.logD("" + tag, "Authorization : [hidden]");
        DrarovelLog.logD("" + tag, "locale :" + sessionManager.getLanguage());
        sessionManager.setLanguage(sessionManager.getLanguage());
        Date currentTime = Calendar.getInstance().getTime();
        // Logging failures are caught and printed so they never stop the request.
        try {
            AnalyticsDbManager analyticsDbManager = new AnalyticsDbManager();
            String base_url = "https://api.example/multi-service-v2/public/";
            analyticsDbManager.saveApiLog("" + base_url, "" + sessionManager.getHeader(), url, ",  Api_Time_Start:-" + currentTime + ",   " + bodyparameter, "");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        /**

         Start Code of Time analysis*/


        SSLContext sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName());
        sslContext.init(null, null, null);

        // Stage 0 is KEY_API_IS_STARTED in the nested interface.
        apifetcher.onAPIRunningState(0, tag);
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();


        // setTag(this) tags the request with this activity, which AndroidNetworking can use to
        // cancel requests by tag.
        AndroidNetworking.post("" + url)
                .addBodyParameter(bodyparameter)
                .addHeaders(sessionManager.getHeader())
                .addHeaders("Accept", "application/json")
                .setOkHttpClient(client)
                .addHeaders("locale", "" + sessionManager.getLanguage())
                .setTag(this)
                .setPriority(Priority.HIGH)
                .build()
                .setAnalyticsListener(new AnalyticsListener() {
                    @Override
                    public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                        DrarovelLog.logI(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                        DrarovelLog.logI(TAG, " bytesSent : " + bytesSent);
                        DrarovelLog.logI(TAG, " bytesReceived : " + bytesReceived);
                        DrarovelLog.logI(TAG, " isFromCache : " + isFromCache);

                    }
                })
                .getAsString(new StringRequestListener() {

                    @Override
                    public void onResponse(String response) {
                        DrarovelLog.logD(tag + " **Response Response==> ", "" + response);

                        // The reply is shown as HTML whatever it contains; loadData takes no base
                        // URL, unlike the loadDataWithBaseURL calls on the sendPost path.
                        webView.loadData(""+response, "text/html", "UTF-8");

                        // Stage 2 is KEY_API_IS_STOPPED; the raw response is then passed as both
                        // the data and the tag argument.
                        apifetcher.onAPIRunningState(2, tag);
                        apifetcher.onFetchComplete(response, response);
                        Date currentTime_end = Calendar.getInstance().getTime();
                        Log.e("Crrent time_end: ", "" + currentTime_end);
                        try {
                            AnalyticsDbManager analyticsDbManager1 = new AnalyticsDbManager();
                            analyticsDbManager1.saveApiLog("" + url, "API_KEY_PLACEHOLDER", "https://api.example/multi-service-v2/public/",  ",  Api_Time_End:-" + currentTime_end + ",   " + String.valueOf(bodyparameter), "" + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Errors also report stage 2, not KEY_API_IS_ERRORED. Only a
                        // connectionError detail adds a toast and the no-internet text through
                        // onFetchResultZero; other errors are only logged.
                        apifetcher.onAPIRunningState(2, tag);
                        if (error.getErrorDetail().equals("connectionError")) {
                            Toast.makeText(Webxpay.this, "" + error.getErrorDetail(), Toast.LENGTH_SHORT).show();
                            apifetcher.onFetchResultZero("" + getResources().getString(R.string.no_internet_connection), tag);
                        }
                        DrarovelLog.logE("errror", "" + error.getErrorBody());
                        DrarovelLog.logE("errror", "" + error.getErrorDetail());
                        DrarovelLog.logE("errror", "" + error.getMessage());
                        DrarovelLog.logE("error", "" + error.getStackTrace());
                        DrarovelLog.logE("error", "" + error.getCause());
                        //Get Error
                        try {
                            AnalyticsDbManager analyticsDbManager = new AnalyticsDbManager();
                            analyticsDbManager.saveApiLog(url, "" + sessionManager.getHeader(), "https://api.example/multi-service-v2/public/", "" + String.valueOf(bodyparameter), "Error Detail: " + error.getErrorDetail() + "\n" + "Error Code:" + error.getErrorCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    /**
     * Empty callbacks required by ApiManagerNew.APIFETCHER; nothing in this activity reacts to
     * them.
     */
    @Override
    public void onFetchComplete(Object data, String tag) {

    }

    @Override
    public void onFetchResultZero(String data, String tag) {

    }

    @Override
    public void onAPIRunningState(int stage, String tag) {

    }

    /**
     * Stage codes meant for onAPIRunningState; _postwithout passes 0 and 2.
     */
    public interface APIFETCHER {
        int KEY_API_IS_STARTED = 0;
        int KEY_API_IS_RUNNING = 1;
        int KEY_API_IS_STOPPED = 2;
        int KEY_API_IS_ERRORED = 3;
        int KEY_ERRORED = 4;

        void onFetchComplete(Object data, String tag);

        void onFetchResultZero(String data, String tag);

        void onAPIRunningState(int stage, String tag);
    }

    /**
     * Written on the sendPost thread and read on the main thread, after the delay or through the
     * handler once the page has come.
     */
    volatile String webdata;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may touch webView.
     */
    final Handler handler = new Handler();

    /**
     * POSTs the amount as JSON with the stored access token; only on HTTP 200 the HTML body is
     * kept in webdata and shown.
     */
    public void sendPost() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(ApiClient.host("https://api.example/multi-service-v2/public/api/user/webxpay/make-payment/user"));


                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");

                    // The token is sent as the whole Authorization value; no scheme prefix is
                    // added here.
                    String accesstoen =   new SessionManager(Webxpay.this).getAccessToken();
                    conn.setRequestProperty("Authorization",accesstoen);

                    // setDoOutput must be set before getOutputStream, or the request body could
                    // not be written.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    JSONObject jsonParam = new JSONObject();
                    // The amount goes as a JSON string, e.g. {"amount":"500"} for an AMOUNT of
                    // 500.
                    jsonParam.put("amount", ""+AMOUNT);

                    Log.i("JSON", jsonParam.toString());
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    // writeBytes writes one byte per char, the low eight bits, so the body is
                    // exact only for ASCII text such as digits.
                    os.writeBytes(jsonParam.toString());

                    os.flush();
                    os.close();

                    StringBuilder sb = new StringBuilder("");
                    // getResponseCode sends the request and waits for the status. Any other
                    // status, including other 2xx codes, takes the error branch and leaves webdata
                    // unchanged.
                    if(conn.getResponseCode() == 200)
                    {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String strCurrentLine;
                        // readLine strips line breaks and they are not added back, so the HTML is
                        // joined into one line; e.g. "<p>a" and "b</p>" become "<p>ab</p>".
                        while ((strCurrentLine = br.readLine()) != null) {
                            System.out.println(strCurrentLine);
                            sb.append(strCurrentLine);
                        }

                        webdata = ""+sb;
                        // a page that comes before the delay replaces the delayed show; a later
                        // one is shown as it comes
                        handler.removeCallbacksAndMessages(null);
                        // The lambda reads webdata when it runs on the main thread.
                        handler.post(() -> webView.loadDataWithBaseURL("", webdata, "text/html", "UTF-8", null));

                        Log.i("WaveModel",""+sb);
                    }
                    else
                    {
                        // The error body is only printed. Nothing is shown to the user, and the
                        // delayed runnable still loads whatever webdata holds.
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                        String strCurrentLine;
                        while ((strCurrentLine = br.readLine()) != null) {
                            System.out.println(strCurrentLine);
                        }

                    }



                    // Exceptions from connecting, writing or reading skip this call and are only
                    // printed by the catch below.
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
