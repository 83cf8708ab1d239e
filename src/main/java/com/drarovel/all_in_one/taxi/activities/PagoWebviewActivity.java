/*
 * Shows a hosted payment page in a WebView and turns its result into a wallet top-up. onCreate
 * reads the amount and a serialized payment model from the launching intent. setup builds a
 * query-string URL from the model and loads it, and a script injected at every page start listens
 * for window messages. When the page posts a succeeded result, the script calls receiveMessage
 * through the JavaScript bridge, which posts the amount to the wallet API; onFetchComplete then
 * opens WalletActivity. Other results, and a confirmed back press, return to PagoActivity.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.PagoPluxModel;
import com.drarovel.all_in_one.taxi.models.PagoPluxResponseModel;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Acts as its own API callback, so results of the wallet request started from the JavaScript
 * bridge come back to onFetchComplete.
 */
public class PagoWebviewActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private final String TAG = getClass().getSimpleName();

    private WebView webViewPago;
    private ProgressBar progressBar;
    private PagoPluxModel pagoPluxModel;
    private TextView txtViewNotification;
    ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    /**
     * Taken as-is from the intent extra "amount" and sent unchanged as the top-up amount once the
     * payment succeeds.
     */
    private String AMOUNT = "";
    /**
     * Time of the last back press that reached the exit check, in milliseconds. It starts at 0, so
     * the first press only shows the toast.
     */
    private long timeFirstTouchExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago_webview);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this,this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read before setup, because AMOUNT must be set before the page can report a payment.
        AMOUNT = getIntent().getExtras().getString("amount");
        txtViewNotification = findViewById(R.id.txtViewNotificationPayWebId);
        progressBar = findViewById(R.id.progressWebViewId);
        webViewPago = findViewById(R.id.webViewPayWebId);

        //LLegada por objeto serializado
        pagoPluxModel = (PagoPluxModel) getIntent().getSerializableExtra(getString(R.string.intent_extra_key_pagoplux));
        // Runs after the views are bound, since both of its branches touch the progress bar or the
        // notification text.
        setup();
    }

    private void setup() {
        Log.d(TAG, "Objeto PagoPlux recibido:\n " + pagoPluxModel);

        // If the serialized model is absent, nothing is loaded. The spinner is hidden and an
        // invalid-URL message is shown instead.
        if (null != pagoPluxModel) {
            String url = buildUrlPagoPlux(pagoPluxModel);
            Log.d(TAG, "url generada: " + url);
            initWebView(url);

        } else {
            progressBar.setVisibility(View.GONE);
            txtViewNotification.setText(getString(R.string.description_url_invalid));
            txtViewNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the fixed parameters in a set order to the base URL from resources, trimming string
     * fields. Four client and environment fields are added only when they are non-blank after
     * trimming. Example: with recurrent false and every optional field empty, the URL ends at
     * "&PayboxRecurrent=false".
     */
    private String buildUrlPagoPlux(PagoPluxModel pagoPluxModel) {
        StringBuilder sb = new StringBuilder(getString(R.string.url_base_pagoplux));
        sb.append("?PayboxProduction=")
                .append(pagoPluxModel.isPayboxProduction())
                .append("&PayboxRemail=").append(pagoPluxModel.getPayboxRemail().trim())
                .append("&PayboxBase0=").append(pagoPluxModel.getPayboxBase0())
                .append("&PayboxBase12=").append(pagoPluxModel.getPayboxBase12())
                .append("&PayboxSendname=").append(pagoPluxModel.getPayboxSendname().trim())
                .append("&PayboxSendmail=").append(pagoPluxModel.getPayboxSendmail().trim())
                .append("&PayboxRename=").append(pagoPluxModel.getPayboxRename().trim())
                .append("&PayboxDescription=").append(pagoPluxModel.getPayboxDescription().trim())
                .append("&PayboxDirection=").append(pagoPluxModel.getPayboxDirection().trim())
                .append("&PayboxRecurrent=").append(pagoPluxModel.isPayboxRecurrent());
        if (!pagoPluxModel.getPayboxEnvironment().trim().isEmpty()) {
            sb.append("&PayboxEnvironment=").append(pagoPluxModel.getPayboxEnvironment().trim());
        }
        if (!pagoPluxModel.getPayBoxClientName().trim().isEmpty()) {
            sb.append("&PayBoxClientName=").append(pagoPluxModel.getPayBoxClientName().trim());
        }
        if (!pagoPluxModel.getPayBoxClientPhone().trim().isEmpty()) {
            sb.append("&PayBoxClientPhone=").append(pagoPluxModel.getPayBoxClientPhone().trim());
        }
        if (!pagoPluxModel.getPayBoxClientIdentification().trim().isEmpty()) {
            sb.append("&PayBoxClientIdentification=")
                    .append(pagoPluxModel.getPayBoxClientIdentification().trim());
        }

        // Plan and scheduling parameters are only meaningful for recurring charges, so they are
        // appended only when the recurrent flag is true.
        if (pagoPluxModel.isPayboxRecurrent()) {
            sb.append("&PayboxIdPlan=").append(pagoPluxModel.getPayboxIdPlan())
                    .append("&PayboxPermitirCalendarizar=").append(pagoPluxModel.isPayboxPermitirCalendarizar())
                    .append("&PayboxPagoInmediato=").append(pagoPluxModel.isPayboxPagoInmediato())
                    .append("&PayboxCobroPrueba=").append(pagoPluxModel.isPayboxCobroPrueba());
        }
        return sb.toString();
    }

    private void initWebView(String url) {
        webViewPago.setWebViewClient(new WebViewClient());
        // Clears cache, form data, history and SSL choices first, so the page starts fresh and
        // canGoBack begins with no earlier entries.
        clearCacheWebView();
        // JavaScript and DOM storage must be on for the payment page to run and for the injected
        // listener to work.
        webViewPago.getSettings().setJavaScriptEnabled(true);
        webViewPago.getSettings().setDomStorageEnabled(true);

        // Exposes WebAppInterface to page scripts under the name held in a string resource; the
        // injected script calls receiveMessage through this bridge.
        webViewPago.addJavascriptInterface(new WebAppInterface(this, webViewPago), getString(R.string.btn_event_js_interface_key));
        webViewPago.loadUrl(url);
        // This client replaces the one set above. It toggles the spinner and the title, and it
        // injects the listener script.
        webViewPago.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                setTitle(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.txt_title_loading_activity_webview));
                // Injected on every page start, so each page the WebView navigates to gets a
                // message listener.
                webViewPago.loadUrl(getJavaScriptInjection());  //Injectando codigo JS a la web de PagoPlux
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only reports the error in a toast; the page stays as it is and no navigation
                // happens.
                String errorDescription = (String) error.getDescription();
                Toast.makeText(PagoWebviewActivity.this, "Ocurrio un error: " + errorDescription, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void getConnectivityStatus(boolean isConnected) {

    }

    private void clearCacheWebView() {
        webViewPago.clearCache(true);
        webViewPago.clearFormData();
        webViewPago.clearHistory();
        webViewPago.clearSslPreferences();
    }

    @Override
    public void onAPIRunningState(int State, String Request) {

    }

    @Override
    public void onFetchComplete(Object result, String Request) {
        // Only the wallet top-up request is handled. Its success ends the payment flow by opening
        // the wallet and closing this screen.
        if(Request.equals("ADD_MONEY_IN_WALLET")){
            String value = result + "";
            Gson gson = SingletonGson.getInstance();
            ModelAddMoney modelAddMoney = gson.fromJson(value, ModelAddMoney.class);

            Toast.makeText(this, "Recarga de billetera con éxito", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, com.drarovel.all_in_one.taxi.activities.WalletActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String Request, String result) {

    }


    // APLICANDO BOTON ATRAS DISPOSITIVO
    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Leaving the screen needs two presses within 2000
        // ms once no history is left.
        if (webViewPago.canGoBack()) {
            webViewPago.goBack();
        } else {
            // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
            // 11500 passes because 12000 > 11500, so the user goes to PagoActivity.
            if (timeFirstTouchExit + 2000 > System.currentTimeMillis()) {
                Intent mIntent = new Intent(PagoWebviewActivity.this, PagoActivity.class);
                startActivity(mIntent);
                finish();
            } else {
                Toast.makeText(this, getString(R.string.toast_exit_activity),
                        Toast.LENGTH_SHORT).show();
            }
            // Updated on every press that reaches here, so a slow second press restarts the
            // two-second window instead of exiting.
            timeFirstTouchExit = System.currentTimeMillis();
        }
    }

    // INTERFAZ PARA INTERACCION JAVA-JAVASCRIPT
    public class WebAppInterface {
        private final WebView wViewPago;
        private final Activity myActivity;

        /**
         * Instantiate the interface and set the activity
         */
        WebAppInterface(Activity activity, WebView myWebView) {
            myActivity = activity;
            wViewPago = myWebView;
        }

        /**
         * ESTE ES EL METODO QUE PERMITE LA COMUNICACION DESDE EL CODIGO JAVASCRIPT QUE SE HA INYECTADO
         * A LA WEB DE PAGOPLUX
         * YA SE TIENEN LOS DATOS DE RESPUESTA DE PAGOPLUX
         */
        @JavascriptInterface
        public void receiveMessage(String serviceobj) {
            // Called from page JavaScript through the bridge with the JSON text of the posted
            // message.
            Log.d(TAG, "Se capturo evento de JavaScript de la web PagoPlux: " + serviceobj);
            //PARSEANDO RESPUESTA EN JSON
            Gson gson = new Gson();
            PagoPluxResponseModel responseModel = gson.fromJson(serviceobj, PagoPluxResponseModel.class);
            Log.d("TAG", "Objeto PagoPluxresponse: " + responseModel);

            // A succeeded status starts the top-up request. The rest of the flow continues in
            // onFetchComplete when the request key "ADD_MONEY_IN_WALLET" comes back.
            if (responseModel.getStatus().equals("succeeded")) {
                HashMap<String, String> _APIParams = new HashMap<>();
                _APIParams.put("amount", AMOUNT + "");
                _APIParams.put("payment_method", "1");
                _APIParams.put("receipt_number", "Test");
                _APIParams.put("description", "Test");


                try {
                    // Exceptions thrown while starting the request are only printed, and the user
                    // stays on the payment page.
                    apiManagerNew._post("ADD_MONEY_IN_WALLET",
                            "https://payments.example/multi-service-v2/public/api/user/wallet/addMoney",
                            _APIParams, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For any other status, the parsed response is turned back into JSON and passed to
                // PagoActivity under a resource-defined extra key. This screen is then closed.
                Intent intent = new Intent(myActivity, com.drarovel.all_in_one.taxi.activities.PagoActivity.class);
                intent.putExtra(myActivity.getString(R.string.intent_extra_key_response_pagoplux), new Gson().toJson(responseModel));
                myActivity.startActivity(intent);
                myActivity.finish();
            }
        }
    }

    /**
     * Builds a javascript: URL whose function adds a "message" listener to the window. The
     * listener forwards a message to AndroidAppCallNative.receiveMessage only when the message has
     * code, detail and status and its code is 0 with status "succeeded". Messages with code 500
     * are only logged to the page console.
     */
    private String getJavaScriptInjection() {
        return "javascript:(function(){\n" +
                "window.addEventListener(\"message\", function (event){\n" +
                "if(event.data.hasOwnProperty(\"code\")){\n" +
                "if(event.data.hasOwnProperty(\"detail\") && event.data.hasOwnProperty(\"status\")){\n" +
                "if(event.data.code === 0 && event.data.status === \"succeeded\"){\n" +
                "AndroidAppCallNative.receiveMessage(JSON.stringify(event.data));\n" +
                "}\n" +
                "}\n" +
                "if(event.data.code === 500){\n" +
                "console.log(\"Evento en JS: \" + JSON.stringify(event.data));\n" +
                "}\n" +
                "}\n" +
                "}, false);\n" +
                "})()";
    }
}
