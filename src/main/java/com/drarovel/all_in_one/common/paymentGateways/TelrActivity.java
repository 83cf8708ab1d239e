/*
 * Charges a wallet top-up through the Telr mobile SDK and records the result with the backend.
 * onCreate reads FLAG: "1" builds a fresh payment request, and "2" builds one that continues from
 * a saved card reference in the "TOKEN" extra; either way the SDK's WebviewActivity is opened. The
 * SDK's success screen posts a CustomMessageEB on EventBus, and onEvent stores its card details
 * and posts add-money. onFetchComplete then, for flag 1, saves the card before moving to the card
 * list or wallet screen, and for flag 2 goes straight to the wallet.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.elterix.mobile.sdk.activity.WebviewActivity;
import com.elterix.mobile.sdk.entity.request.payment.Address;
import com.elterix.mobile.sdk.entity.request.payment.App;
import com.elterix.mobile.sdk.entity.request.payment.Billing;
import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.request.payment.Name;
import com.elterix.mobile.sdk.entity.request.payment.Tran;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelrActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {


    // Store details
    public static final String KEY = "YOUR_TELR_AUTH_KEY";
    public static final String EMAIL = "merchant@example.com";
    /**
     * Sent together with KEY as the store credentials in every MobileRequest.
     */
    public static final String STORE_ID = "YOUR_TELR_STORE_ID";

    /**
     * Passed to the SDK screen as the "securityEnabled" extra.
     */
    public static final boolean isSecurityEnabled = true;
    EditText text_language;
    EditText text_currency;
    /**
     * Replaced in onCreate by the top-up amount.
     */
    private String amount = "1";
    private SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    /**
     * TOKEN, CARD_NO and EXPIRY_DATE are filled by onEvent and sent by the save-card request.
     * NEW_TOKEN is the saved reference used for flag 2 payments.
     */
    String TOKEN = "";
    String CARD_NO = "";
    String EXPIRY_DATE = "";
    String NEW_TOKEN = "";
    /**
     * Decides both which request is built and what follows the wallet credit. Any value other than
     * "1" or "2" launches nothing.
     */
    String FLAG = "0";
    /**
     * Guard for onEvent: 1 until the first event is handled, 2 afterwards.
     */
    int ID = 1;
    String intentvalue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telr2);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // Registration lasts for the activity's whole life, so the event posted by the success
        // screen reaches onEvent while this activity waits beneath the SDK screens. It is removed
        // in onDestroy.
        EventBus.getDefault().register(this);

        // Prefixing with "" turns missing extras into the text "null". For FLAG, that means
        // neither payment is launched.
        NEW_TOKEN = "" + getIntent().getExtras().getString("TOKEN");
        FLAG = "" + getIntent().getExtras().getString("FLAG");

        // The extra must be present. getStringExtra returns null when it is missing, and the
        // equals call below would then throw.
        intentvalue = getIntent().getStringExtra("TOP_UP_AMOUNT");

        // An empty amount becomes "1", so "" gives a one-unit charge, and the same value later
        // sends the save-card response to the card list.
        if (intentvalue.equals("")) {
            intentvalue = "1";


        } else {
            intentvalue = getIntent().getStringExtra("TOP_UP_AMOUNT");

        }
        amount = intentvalue;
        if (FLAG.equals("1")) {
            sendMessage();

        } else if (FLAG.equals("2")) {
            sendMessage2();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void sendMessage() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("com.elterix.mobile.sdk.MESSAGE", getMobileRequest());
        // The success and failure classes are given as plain strings, so renaming or moving those
        // activities is not caught by the compiler.
        intent.putExtra("successClass", "com.drarovel.all_in_one.common.paymentGateways.SuccessTransationActivity");
        intent.putExtra("failedClass", "com.drarovel.all_in_one.common.paymentGateways.FailedTransationActivity");
        intent.putExtra("securityEnabled", isSecurityEnabled);
        intent.putExtra("wallet_amount", "" + amount);
        // The result for request code 101 is not used, since onActivityResult only calls super.
        // The flow continues through the EventBus event instead.
        startActivityForResult(intent, 101);

    }

    public void sendMessage2() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Same launch as sendMessage, except that the request carries NEW_TOKEN as the first
        // transaction reference.
        intent.putExtra("com.elterix.mobile.sdk.MESSAGE", getMobileRequestWithContAuth(NEW_TOKEN));
        intent.putExtra("successClass", "com.drarovel.all_in_one.common.paymentGateways.SuccessTransationActivity");
        intent.putExtra("failedClass", "com.drarovel.all_in_one.common.paymentGateways.FailedTransationActivity");
        intent.putExtra("securityEnabled", isSecurityEnabled);
        intent.putExtra("wallet_amount", "" + amount);
        startActivityForResult(intent, 101);

    }

    /**
     * Builds a Telr payment request that continues from an earlier transaction reference.
     *
     * @param token reference of the earlier transaction
     * @return mobileRequest
     */
    private MobileRequest getMobileRequestWithContAuth(String token) {
        MobileRequest mobileRequest = new MobileRequest();

        mobileRequest.setStore(STORE_ID);
        mobileRequest.setKey(KEY);

        App app = new App();
        app.setId("123456789");
        app.setName("WalletApp");
        // Prefixing with "" gives "null" when the session has no user_id.
        app.setUser("" + sessionManager.getUserDetails().get("user_id"));

        app.setVersion("0.0.1");
        app.setSdk("123");
        mobileRequest.setApp(app);

        Tran tran = new Tran();
        tran.setTest("0");
        tran.setType("sale");
        tran.setClazz("paypage");
        // 128 random bits rendered as a decimal string, anywhere from 0 to 2^128 − 1, give each
        // attempt its own cart id.
        tran.setCartid(String.valueOf(new BigInteger(128, new Random())));
        tran.setDescription("Test Mobile API");
        tran.setLanguage("" + sessionManager.getLanguage());
        tran.setCurrency("SAR");
        tran.setAmount(amount);
        // Links this sale to the earlier transaction whose reference the caller passed in.
        tran.setFirstref(token);
        mobileRequest.setTran(tran);


        Billing billing = new Billing();

        Address address = new Address();
        address.setCity("Riyadh");
        address.setCountry("SA");
        address.setRegion("Saudi Arabia");
        address.setLine1("Riyadh");
        billing.setAddress(address);

        Name name = new Name();
        name.setFirst("" + sessionManager.getUserDetails().get("user_first_name"));
        name.setLast("" + sessionManager.getUserDetails().get("user_last_name"));
        name.setTitle("Miss");
        billing.setName(name);

        // The cast requires the stored value to be a String or null.
        billing.setEmail((String) sessionManager.getUserDetails().get("user_email"));
        billing.setPhone("966500000000");

        mobileRequest.setBilling(billing);

        return mobileRequest;
    }


    /**
     * Builds a Telr payment request for the current user and amount.
     *
     * @return mobileRequest
     */
    private MobileRequest getMobileRequest() {
        MobileRequest mobileRequest = new MobileRequest();

        mobileRequest.setStore(STORE_ID);
        mobileRequest.setKey(KEY);

        App app = new App();
        app.setId("123456789");
        app.setName("WalletApp");
        app.setUser(""+sessionManager.getUserDetails().get("user_id"));

        app.setVersion("0.0.1");
        app.setSdk("123");
        mobileRequest.setApp(app);

        Tran tran = new Tran();
        tran.setTest("0");
        tran.setType("sale");
        tran.setClazz("paypage");
        // A fresh random cart id for each request, as in the continuing request.
        tran.setCartid(String.valueOf(new BigInteger(128, new Random())));
        tran.setDescription("Test Mobile API");
        tran.setLanguage(""+sessionManager.getLanguage());
        tran.setCurrency("SAR");
        tran.setAmount(amount);
        mobileRequest.setTran(tran);


        Billing billing = new Billing();

        Address address = new Address();
        address.setCity("Riyadh");
        address.setCountry("SA");
        address.setRegion("Saudi Arabia");
        address.setLine1("Riyadh");
        billing.setAddress(address);

        Name name = new Name();
        name.setFirst(""+sessionManager.getUserDetails().get("user_first_name"));
        name.setLast(""+sessionManager.getUserDetails().get("user_last_name"));
        name.setTitle("Miss");
        billing.setName(name);

        billing.setEmail((String) sessionManager.getUserDetails().get("user_email"));
        billing.setPhone("966500000000");

        mobileRequest.setBilling(billing);

        return mobileRequest;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomMessageEB event) {
        // only the first event is handled; the card details are kept for saving the card later
        if (ID == 1) {
            // event.getId() is overwritten by ID = 2 below, so the guard closes whatever id the
            // event carries.
            ID = event.getId();
            TOKEN = event.getToken();
            EXPIRY_DATE = event.getExpiry_date();
            CARD_NO = event.getCard_number();
            HashMap hashMap = new HashMap();
            // Sends intentvalue, the possibly defaulted amount, which is the same value as amount.
            hashMap.put("amount" , ""+intentvalue);
            ID = 2;
            try {
                apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney", hashMap, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFetchComplete(Object result, String apiName) {
        if (apiName.equals("ADD_MONEY_IN_WALLET")) {
            // Flag 1 saves the card just charged, using the reference, last four digits and expiry
            // captured in onEvent. Flag 2 already paid with a saved card, so it goes straight to
            // WalletActivity.
            if (FLAG.equals("1")) {
                ModelAddMoney model = SingletonGson.getInstance().fromJson(result + "", ModelAddMoney.class);
                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                HashMap hashMap = new HashMap();
                hashMap.put("token", "" + TOKEN);
                hashMap.put("last_4digit", "" + CARD_NO);
                hashMap.put("expire_date", "" + EXPIRY_DATE);
                hashMap.put("type", "1");
                hashMap.put("slug", "telr");
                try {
                    apiManagerNew._post("SAVECARD_TELR", "https://backend.example/multi-service-v2/public/api/user/telr-save-card", hashMap, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (FLAG.equals("2")) {
                ModelAddMoney model = SingletonGson.getInstance().fromJson(result + "", ModelAddMoney.class);
                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                finish();
            }
        }
        if (apiName.equals("SAVECARD_TELR")) {

            // Only an amount of exactly "1", including an empty amount defaulted to "1", leads to
            // the card list with the server message. Any other amount, such as "50", goes to the
            // wallet without a message.
            if (intentvalue.equals("1"))
            {
                ModelSaveCard model = SingletonGson.getInstance().fromJson(result + "", ModelSaveCard.class);
                Toast.makeText(this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, CardListActivity.class);
                startActivity(intent);
                finish();


            }

            else
            {

                ModelSaveCard model = SingletonGson.getInstance().fromJson(result + "", ModelSaveCard.class);
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                finish();
            }


        }

    }

    /**
     * Running-state and zero-result callbacks are ignored, so only successful responses move the
     * flow on.
     */
    @Override
    public void onAPIRunningState(int status, String apiName) {

    }

    @Override
    public void onFetchResultZero(String apiName, String errorMsg) {

    }
}
