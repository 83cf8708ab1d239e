/*
 * Shows the payment options the server returns for a checkout or a booking, and sends the user's
 * choice back to the server. onCreate registers with EventBus and reads the intent extras.
 * onResume and swipe-to-refresh each post a VIEW_PAYMENT_OPTIONS request, and its response fills
 * the PlaceHolderView with one HolderPaymentOption per option. A choice arrives either as a
 * ModelEvent on EventBus or as a result for request code 101. It is posted as SET_PAYMENT_OPTION
 * when no booking id is present, and as payment_change otherwise. ApiManagerNew answers through
 * onAPIRunningState, onFetchComplete and onFetchResultZero, which dispatch on the same tag
 * strings.
 */
package com.drarovel.all_in_one.taxi.activities.paymentOptions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.drarovel.all_in_one.taxi.holders.HolderPaymentOption;
import com.drarovel.all_in_one.taxi.models.Change_PaymentMethod;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelEvent;
import com.drarovel.all_in_one.taxi.models.ModelPaymentOptions;
import com.drarovel.all_in_one.taxi.models.ModelPaymentoptionevent;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentOptions extends BaseActivity implements ApiManagerNew.APIFETCHER, View.OnClickListener {


    /**
     * These view fields are package-private because the generated PaymentOptions$$ViewBinder in
     * this package assigns them during ButterKnife.bind.
     */
    LinearLayout llBack;
    PlaceHolderView place_holder;
    SessionManager sessionmanager;
    CardView cardAddpayment;
    CardView walletAddmoney;
    SwipeRefreshLayout swiperefreshLayout;
    /**
     * NAVIGATION is handed to every option holder and sent back unchanged with a successful
     * non-segment checkout result.
     */
    String NAVIGATION;
    ApiManagerNew apiManagerNew;
    /**
     * booking_id decides where a chosen option is sent. If it is null or empty the choice goes to
     * the checkout endpoint, otherwise to the booking's changePaymentOption endpoint.
     */
    String booking_id;
    /**
     * from holds the "chnage_payment" extra, and callingApi uses it to pick which id goes in the
     * request body.
     */
    String from;
    String payment_option;
    private final String TAG = "PaymentOptions";
    /**
     * card_id and PAYMENT_OPTION_NAME stay empty until a choice arrives. The SET_PAYMENT_OPTION
     * success path then returns them in the result intent.
     */
    String card_id = "", PAYMENT_OPTION_NAME = "";
    /**
     * The empty initial values below are replaced by whatever getStringExtra returns, which is
     * null for an absent extra. That is why SEGMENT_TYPE is null-checked later.
     */
    String CHECK_OUT_ID = "";
    String PAYMENT_OPTION_ID = "";
    String CREDIT_CARD_ID="";
    String TOP_UP_AMOUNT="";
    /**
     * A non-empty SEGMENT_TYPE switches how a SET_PAYMENT_OPTION response is parsed and which
     * result code the screen finishes with.
     */
    String SEGMENT_TYPE="";
    String OUTSTANDING_ID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymen_toptions);
        // Registration here is paired with unregister in onDestroy. The activity must be
        // registered before any ModelEvent can reach onMessageEvent.
        EventBus.getDefault().register(this);
        initialization();
    }

    private void initialization() {
        // Binding must come before the setOnClickListener calls below, because the view fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        sessionmanager = new SessionManager(this);
        // Responses to every _post made through this manager come back to the APIFETCHER methods
        // below, keyed by the tag string given to _post.
        apiManagerNew = new ApiManagerNew(this, this);
        NAVIGATION = getIntent().getStringExtra("NAVIGATION");

        // getStringExtra returns null for an absent key rather than throwing. A missing extra
        // therefore leaves the field null instead of reaching the catch.
        try {
            CHECK_OUT_ID = getIntent().getStringExtra("CHECKOUT_ID");
            PAYMENT_OPTION_ID = getIntent().getStringExtra("PAYMENT_OPTION_ID");
            CREDIT_CARD_ID = getIntent().getStringExtra("CREDIT_CARD_ID");
            SEGMENT_TYPE = getIntent().getStringExtra("SEGMENT_TYPE");
            TOP_UP_AMOUNT = getIntent().getStringExtra("TOP_UP_AMOUNT");

        } catch (Exception e) {
        }

        try {
            OUTSTANDING_ID = getIntent().getStringExtra("OUTSTANDING_ID");
        } catch (Exception e) {
        }


        cardAddpayment.setOnClickListener(this);
        walletAddmoney.setOnClickListener(this);
        llBack.setOnClickListener(this);

        try {
            from = getIntent().getStringExtra("chnage_payment");
            booking_id = getIntent().getStringExtra("booking_id");
            payment_option = getIntent().getStringExtra("payment_method");
        } catch (Exception e) {
        }

        // A pull-to-refresh reloads the option list. Any exception is logged, so a failed request
        // cannot crash the gesture.
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    callingApi();
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });


    }

    /**
     * Builds the request body from from. For example, from "2" or "3" with booking_id "B7" sends
     * {booking_id=B7}. Any other value sends {checkout_id=CHECK_OUT_ID}.
     */
    private void callingApi() {
        HashMap<String, String> hashMap = new HashMap<>();
        if(from.equals("2")){
            hashMap.put("booking_id", booking_id);

        }
        else if(from.equals("3")){
            hashMap.put("booking_id", booking_id);
        }
        else {
            hashMap.put("checkout_id", CHECK_OUT_ID);
        }
        try {
            // The tag VIEW_PAYMENT_OPTIONS is what routes the reply to the list-building case in
            // onFetchComplete and to the spinner handling in onAPIRunningState.
            apiManagerNew._post("VIEW_PAYMENT_OPTIONS", "https://api.backend.example/multi-service-v2/public/api/user/payment-option", hashMap, sessionmanager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onAPIRunningState(int state, String tag) {

        switch (tag) {
            case "VIEW_PAYMENT_OPTIONS":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;

        }
    }

    @Override
    public void onFetchComplete(Object data, String tag) {
        try {
            switch (tag) {
                case "VIEW_PAYMENT_OPTIONS":
                    // The old rows are cleared before new ones are added, so each refresh
                    // (onResume, swipe or wallet return) replaces the list instead of appending
                    // duplicates.
                    place_holder.getViewAdapter().notifyDataSetChanged();
                    place_holder.removeAllViews();
                    // Concatenating with "" turns the response object into its string form, which
                    // is what Gson parses.
                    ModelPaymentOptions modelPaymentOptions = SingletonGson.getInstance().fromJson("" + data, ModelPaymentOptions.class);
                    // The server's flags decide whether the add-card and add-money buttons appear.
                    cardAddpayment.setVisibility(modelPaymentOptions.isCredit_button() ? View.VISIBLE : View.GONE);
                    walletAddmoney.setVisibility(modelPaymentOptions.isWallet_button() ? View.VISIBLE : View.GONE);
                    // Every holder gets the same screen state plus one option from the response,
                    // so three options produce three rows.
                    for (int i = 0; i < modelPaymentOptions.getData().size(); i++) {
                        place_holder.addView(new HolderPaymentOption(TOP_UP_AMOUNT,SEGMENT_TYPE,OUTSTANDING_ID,booking_id,from,this, NAVIGATION, getApplicationContext(),CREDIT_CARD_ID,PAYMENT_OPTION_ID, CHECK_OUT_ID, modelPaymentOptions.getData().get(i)));
                    }
                    break;

                case "payment_change":
                    Change_PaymentMethod change_paymentMethod = SingletonGson.getInstance().fromJson("" + data, Change_PaymentMethod.class);
                    // Only result "1" closes the screen. Any other result leaves it open with no
                    // message.
                    if (change_paymentMethod.getResult().equals("1")) {


                        finish();


                    }
                    break;

                case "SET_PAYMENT_OPTION":


                    try {
                        // A non-empty SEGMENT_TYPE means the reply is a ModelResponseCheckOut and
                        // the caller gets RESULT_OK. Otherwise the reply is a ModelCheckOut and
                        // the caller gets result code 500.
                        if (SEGMENT_TYPE != null && !SEGMENT_TYPE.equals(""))
                        {
                            ModelResponseCheckOut model = SingletonGson.getInstance().fromJson("" + data, ModelResponseCheckOut.class);
                            Log.d("****",""+data);
                            if (model.getResult().equals("1")) {
                                Toast.makeText(PaymentOptions.this, ""+model.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // Concatenating with "" turns a null id, card or name into the
                                // text "null" in the returned extras rather than a missing extra.
                                setResult(RESULT_OK,intent.putExtra("CHECK_OUT_RESPONSE",model).putExtra("payment_method_id",""+PAYMENT_OPTION_ID).putExtra("card_id",""+card_id).putExtra("payment_method_name",""+PAYMENT_OPTION_NAME));
                                finish();
                            }
                            else {
                                Toast.makeText(PaymentOptions.this, ""+model.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                        else {
                            ModelCheckOut modelCheckOut = SingletonGson.getInstance().fromJson("" + data, ModelCheckOut.class);
                            if (modelCheckOut.getResult().equals("1")) {
                                Toast.makeText(this, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent i = new Intent();
                                // The raw response string goes back as SCRIPT, together with
                                // NAVIGATION, so the caller can read the whole checkout reply.
                                i.putExtra("SCRIPT", "" + data).putExtra("NAVIGATION", NAVIGATION);
                                setResult(500, i);
                                finish();
                                // The same navigation and script are also posted to EventBus
                                // subscribers as a ModelPaymentoptionevent.
                                ModelPaymentoptionevent modelEvent = new ModelPaymentoptionevent();
                                modelEvent.setNavigation(NAVIGATION);
                                modelEvent.setScript("" + data);
                                EventBus.getDefault().post(modelEvent);

                                finish();

                            } else {
                                Toast.makeText(this, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }


                    } catch (Exception e) {
                        // A parse failure here is only logged. The screen stays open and the user
                        // sees no message.
                        Log.e("Exception",""+e);
                    }



                    break;


            }

        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String data, String tag) {
        try {
            switch (tag) {
                case "VIEW_PAYMENT_OPTIONS":
                    Toast.makeText(this, "" + data, Toast.LENGTH_SHORT).show();
                    break;

                case "payment_change":
                    Toast.makeText(this, "" + data, Toast.LENGTH_SHORT).show();
                    break;

                case "SET_PAYMENT_OPTION":
                    ModelCheckOut modelCheckOut = SingletonGson.getInstance().fromJson("" + data, ModelCheckOut.class);
                    Toast.makeText(this, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                    Toast.makeText(this, "" + data, Toast.LENGTH_SHORT).show();
                    break;


            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;


            case R.id.walletAddmoney:



                startActivityForResult(new Intent(this, AddMoneyToWalletActivity.class).putExtra("activity", "Payment"),991);
                break;

            case R.id.cardAddpayment:
                Intent intent = new Intent(this, EnterCardDetailsActivity.class);
                startActivity(intent);
                break;

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen returns to the front, including after adding a
        // card or money.
        callingApi();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to, and holding, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a wallet top-up, the list reloads only if the result carries ok equal to "Done".
        if (requestCode==991 && resultCode==RESULT_OK)
        {
            String ok=data.getStringExtra("ok");
          if (ok.equals("Done"))
          {
              callingApi();
          }
        }

        else if (requestCode == 101 && resultCode == (RESULT_OK)) {
            PAYMENT_OPTION_ID = "" + data.getExtras().getString("PAYMENT_ID");
            PAYMENT_OPTION_NAME = "" + data.getExtras().getString("payment_option_name");
            card_id = "" + data.getExtras().getString("card_id");
            try{
                // Without a booking the choice applies to the checkout, otherwise to the booking
                if (booking_id == null || booking_id.equals("")){
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("checkout", ""+CHECK_OUT_ID);
                    // payment_option is sent empty; the option is identified by payment_method_id
                    // and card_id instead.
                    hashMap.put("payment_option", "");
                    hashMap.put("payment_method_id", "" + data.getExtras().getString("PAYMENT_ID"));
                    hashMap.put("card_id", "" + data.getExtras().getString("card_id"));
                    try {
                        apiManagerNew._post("SET_PAYMENT_OPTION", "https://api.backend.example/multi-service-v2/public/api/user/checkout-payment", hashMap, sessionmanager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // A booking's payment change sends only the booking id and method id, with no
                    // card id.
                    hashMap.put("booking_id", ""+ booking_id);
                    hashMap.put("payment_method_id", "" + data.getExtras().getString("PAYMENT_ID"));
                    try {
                        apiManagerNew._post("payment_change", "https://api.backend.example/multi-service-v2/public/api/user/changePaymentOption", hashMap, sessionmanager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                // Any exception from the branch above falls back to posting the choice against the
                // checkout, with the same body as the no-booking case.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("checkout", ""+CHECK_OUT_ID);
                hashMap.put("payment_option", "");
                hashMap.put("payment_method_id", "" + data.getExtras().getString("PAYMENT_ID"));
                hashMap.put("card_id", "" + data.getExtras().getString("card_id"));

                try {
                    apiManagerNew._post("SET_PAYMENT_OPTION", "https://api.backend.example/multi-service-v2/public/api/user/checkout-payment", hashMap, sessionmanager);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }



    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the UI thread, so it can safely start
     * requests and later touch views. The event's option is routed the same way as a 101 result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelEvent event) {
        try {
            // Only the id and name fields are updated here. The event's card id goes straight into
            // the request body and leaves the card_id field unchanged.
            PAYMENT_OPTION_ID = "" + event.getPayment_option();
            PAYMENT_OPTION_NAME = "" + event.getPayment_option_name();
            try {
                if (booking_id == null || booking_id.equals("")){
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("checkout", ""+ CHECK_OUT_ID);
                hashMap.put("payment_option", "");
                hashMap.put("payment_method_id", "" + event.getPayment_option());
                hashMap.put("card_id", "" + event.getCard_id());
                try {
                    apiManagerNew._post("SET_PAYMENT_OPTION", "https://api.backend.example/multi-service-v2/public/api/user/checkout-payment", hashMap, sessionmanager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("booking_id", ""+ booking_id);
                hashMap.put("payment_method_id", "" + event.getPayment_option());

                try {
                    apiManagerNew._post("payment_change", "https://api.backend.example/multi-service-v2/public/api/user/changePaymentOption", hashMap, sessionmanager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }catch (Exception e){
                // As in onActivityResult, an exception from the routing above falls back to the
                // checkout endpoint.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("checkout", ""+ CHECK_OUT_ID);
                hashMap.put("payment_option", "");
                hashMap.put("payment_method_id", "" + event.getPayment_option());
                hashMap.put("card_id", "" + event.getCard_id());
                try {
                    apiManagerNew._post("SET_PAYMENT_OPTION", "https://api.backend.example/multi-service-v2/public/api/user/checkout-payment", hashMap, sessionmanager);
                } catch (Exception ec) {
                    ec.printStackTrace();
                }

            }



        } catch (Exception e) {
            // Any failure reading the event is only logged, so no request is sent and the screen
            // is unchanged.
            Log.d("mainactivity",""+e);
        }
}

}
