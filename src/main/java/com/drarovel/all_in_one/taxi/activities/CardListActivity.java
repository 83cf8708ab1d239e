/*
 * Lists the user's saved payment cards and lets the user add one, delete one or pick one,
 * depending on how the screen was opened. onCreate reads the top-up amount, the entry category and
 * the payment option from the intent. onResume then posts the card request through ApiManagerNew,
 * which reports progress to onAPIRunningState and replies to onFetchComplete or onFetchResultZero,
 * each keyed by the same request tag. Each card becomes a HolderCard row whose click either
 * returns the card to the caller, or charges it and then tops up the wallet. Adding a card opens a
 * chooser of the configured payment options, which routes either to a gateway screen or to a
 * server request.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.paymentGateways.PagoWebActivity;
import com.drarovel.all_in_one.common.paymentGateways.data.PagoModel;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.customization.paygate.PayGateActivity;
import com.drarovel.all_in_one.multiService.customization.paystack.PayWithPayStackActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelViewCards;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.ModelRedirectResponse;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

public class CardListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    private final String TAG = "CardListActivity";
    LinearLayout llBackCard;
    TextView addNew;
    ApiManagerNew apiManagerNew;
    PlaceHolderView placeholder;
    TextView tv_nocards;
    SwipeRefreshLayout swiperefreshLayout;
    LinearLayout root;
    SessionManager sessionManager;
    private ProgressDialog progressDialog;
    /**
     * Stays empty when the intent has no extras. It sets the row mode: with an empty value a row
     * offers only delete, "XYZ" returns the chosen card to the caller, and any other value is sent
     * as the payment amount.
     */
    private String AMOUNT = "";
    // FROM_CHECKOUT, FROM_WALLET or MANAGE_CARD, taken from the intent categories
    String type;
    /**
     * Read from the "payment_option" extra. It becomes null when that extra is absent, because
     * getStringExtra returns null then. It is handed to each HolderCard and to the Paystack
     * screen.
     */
    String payment_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout; tv_nocards on the next line is one of the fields it fills.
        ButterKnife.bind(this);

        tv_nocards.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        // The activity acts as both context and listener, so every request made here reports back
        // through the three callbacks below.
        apiManagerNew = new ApiManagerNew(this, this);

        try {
            // With no extras at all, getExtras() returns null, the exception is swallowed and
            // AMOUNT stays empty. With extras but no TOP_UP_AMOUNT key, the concatenation turns
            // null into the text "null", which counts as a non-empty amount.
            AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");
        } catch (Exception e) {
        }


        try {

            // FROM_CHECKOUT wins when both categories are present. If the intent has no
            // categories, getCategories() returns null, type stays null, and onRootClick later
            // takes its catch branch.
            if (getIntent().getCategories().contains("FROM_CHECKOUT")) {
                type = "FROM_CHECKOUT";
            } else {
                if (getIntent().getCategories().contains("FROM_WALLET")) {
                    type = "FROM_WALLET";
                } else {
                    type = "MANAGE_CARD";
                }
            }
        } catch (Exception e) {
        }

        try {
            payment_id = getIntent().getStringExtra("payment_option");
        } catch (Exception e) {
        }

        AMOUNT.equals("XYZ");

        llBackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Pull-to-refresh repeats the same card request that onResume makes.
        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    callAPI();
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }

            }
        });

        addNew.setOnClickListener(view -> {

            onSelectMethodPaymentMethod();
        });


    }

    /**
     * Builds a single-choice list from the app config's payment options in config order, so the
     * clicked position indexes the same list again in the click handler.
     */
    public void onSelectMethodPaymentMethod() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.payment);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
            // The "" prefix shows a null name as the text "null".
            adapter.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName());


        }

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {

                try {
                    Log.e("DPO",sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug()+"");
                    // CONEKTA and STRIPE need an exact, case-sensitive match and open the card
                    // entry screen with only that option's public key. onResume reloads the list
                    // when this screen comes back to the front.
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("CONEKTA")|| sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equals("STRIPE")) {
                        {
                            startActivity(new Intent(CardListActivity.this, EnterCardDetailsActivity.class).putExtra("PUBLIC_KEY", sessionManager.getAppConfig().getData().getPaymentOption().get(which).getParams_arr().getApi_public_key()));

                        }


                    }else if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PayGate")){

                        String redirect_url = "";
                        String payment_option_id ="";
                        try {
                            // Scans every option instead of using which, so when several PayGate
                            // entries exist, the last match supplies both redirect_url and the
                            // option id.
                            for(int k=0;k<sessionManager.getAppConfig().getData().getPaymentOption().size();k++){

                                if(sessionManager.getAppConfig().getData().getPaymentOption().get(k).getSlug().equalsIgnoreCase("PayGate")){
                                    redirect_url = sessionManager.getAppConfig().getData().getPaymentOption().get(k).getParams_arr().getPayment_redirect_url();
                                    payment_option_id = String.valueOf(sessionManager.getAppConfig().getData().getPaymentOption().get(k).getId());

                                }

                            }


                            // Sends type 1, the new-card and save-card flags both as 1, and
                            // AMOUNT, which is empty when no amount was passed. The reply arrives
                            // under REDIRECT_URL and is opened in PayGateActivity.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "1");
                            map.put("amount", ""+AMOUNT);
                            map.put("new_card","1");
                            map.put("save_card","1");
                            map.put("payment_option_id",""+payment_option_id);

                            apiManagerNew._post("REDIRECT_URL", redirect_url , map, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    else  if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAGOPLUX")) {
                        try {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "1");
                            // Sends only type. The reply, under PAGO_SAVECARD, carries the page,
                            // success and fail addresses that onFetchComplete passes on.
                            apiManagerNew._post("PAGO_SAVECARD","https://api.service.example/multi-service-v2/public/api/user/pagoplux/save-card-web-view" , map, sessionManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }



                    }

                    else  if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK")) {

                        // The Paystack screen receives the option's public key, payment_id (which
                        // may be null) and AMOUNT.
                        startActivity(new Intent(CardListActivity.this, PayWithPayStackActivity.class).putExtra("PUBLIC_KEY",
                                sessionManager.getAppConfig().getData().getPaymentOption().get(which)
                                        .getParams_arr().getApi_public_key()).putExtra("payment_id",payment_id)
                                .putExtra("amount", ""+AMOUNT)

                        );



                    }

                    else if(sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("TELR")){

                        // TELR cards are not added from this screen

                    }
                    else {
                        // Any slug not matched above opens the wallet top-up screen. The PayGate,
                        // PAGOPLUX, PAYSTACK and TELR comparisons ignore case, so a slug such as
                        // "stripe" in lower case lands here.
                        startActivity(new Intent(CardListActivity.this, AddMoneyToWalletActivity.class));


                    }

                    dialog.dismiss();
                } catch (Exception e) {
                    // An exception, for example from a null slug or a null params_arr, is only
                    // logged; the dialog still closes on the next line.
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
                dialog.dismiss();

            }
        });
        builder.show();

    }


    /**
     * Posts the card list request with no body, then empties the list. onFetchComplete clears the
     * list again before adding rows from the reply, so a reload never shows a card twice.
     */
    private void callAPI() throws Exception {

        HashMap<String, String> map = new HashMap<>();
        apiManagerNew._post("VIEW_CARDS", "https://api.service.example/multi-service-v2/public/api/user/cards", null, sessionManager);
        placeholder.removeAllViews();
    }

    @Override
    public void onAPIRunningState(int state, String type_api) {

        // State 0 marks a request as started and any other value as finished. PAGO_SAVECARD and
        // ADD_MONEY_IN_WALLET block the screen with the non-cancelable dialog; the other tags show
        // only the refresh spinner. Unknown tags do nothing.
        switch (type_api) {
            case "PAGO_SAVECARD":

                if (state == 0) {
                    progressDialog.show();
                } else {
                    // The isShowing check lets a finish report arrive without a matching start.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;

            case "VIEW_CARDS":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;

            case "MAKE_PAYMENT_WITH_CARD":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;

            case "DELETE_CARD":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;

            case "REDIRECT_URL":
                if (state == 0) {
                    swiperefreshLayout.setRefreshing(true);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;
            case "ADD_MONEY_IN_WALLET":
                if (state == 0) {
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;

            default:
                break;


        }

    }

    @Override
    public void onFetchComplete(Object object, String api_type) {
        try {

            // Each case turns the raw reply into a string with "" + and parses it into the model
            // for its tag. Any parse failure or null field is caught below and only logged.
            switch (api_type) {

                case "PAGO_SAVECARD":
                    PagoModel pagoModel = SingletonGson.getInstance().fromJson("" + object, PagoModel.class);
                    Intent  intent = new Intent(CardListActivity.this, PagoWebActivity.class);
                    // The web screen receives the page, success and fail addresses plus AMOUNT.
                    intent.putExtra("url",pagoModel.data.web_view_data);
                    intent.putExtra("surl",pagoModel.data.success_url);
                    intent.putExtra("furl",pagoModel.data.fail_url);
                    intent.putExtra("amount", AMOUNT);
                    startActivity(intent);

                    break;
                case "VIEW_CARDS":

                    // Empties the list, makes it visible and hides the empty-state text before
                    // adding rows, so a later reply replaces a no-cards message. Each card becomes
                    // one HolderCard carrying payment_id.
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholder.removeAllViews();

                    placeholder.setVisibility(View.VISIBLE);
                    tv_nocards.setVisibility(View.GONE);

                    ModelViewCards modelViewCards = SingletonGson.getInstance().fromJson("" + object, ModelViewCards.class);
                    for (int i = 0; i < modelViewCards.getData().size(); i++) {
                        placeholder.addView(new HolderCard(payment_id, modelViewCards.getData().get(i)));
                    }
                    break;

                case "MAKE_PAYMENT_WITH_CARD":
                    ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson("" + object, ModelAddMoney.class);

                    // Only result "1" counts as paid. The same AMOUNT is then posted to the wallet
                    // add-money request, whose reply under ADD_MONEY_IN_WALLET opens
                    // WalletActivity and closes this screen. Any other result only shows the
                    // server message.
                    if (modelAddMoney.getResult().equals("1")) {
                        Toast.makeText(this, "" + modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();

                        HashMap<String,String> map = new HashMap<>();
                        map.put("amount",""+AMOUNT);
                        apiManagerNew._post("ADD_MONEY_IN_WALLET","https://api.service.example/multi-service-v2/public/api/user/wallet/addMoney",map,sessionManager);

                    } else {
                        Toast.makeText(this, "" + modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case "REDIRECT_URL":
                    ModelRedirectResponse modelRedirectResponse = SingletonGson.getInstance().fromJson("" + object, ModelRedirectResponse.class);
                    // Strips double quotes from the web view address before handing it over.
                    // Request code 100 ties the result to onActivityResult.
                    startActivityForResult(new Intent(this, PayGateActivity.class).putExtra("data", "" + modelRedirectResponse.getData().getWebview_url()
                            .replace("\"", ""))
                            .putExtra("TOP_UP_AMOUNT", "" + AMOUNT), 100);

                    break;


                case "ADD_MONEY_IN_WALLET":
                    // Shows the server message without checking the result, then opens the wallet
                    // and removes this screen from the back stack.
                    ModelAddMoney modelAddMoney1 = SingletonGson.getInstance().fromJson("" + object, ModelAddMoney.class);
                    Toast.makeText(this, "" + modelAddMoney1.getMessage(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, WalletActivity.class));
                    finish();
                    break;
                case "DELETE_CARD":
                    // After a delete the screen closes instead of reloading the list.
                    ModelAddMoney modelAddMoney2 = SingletonGson.getInstance().fromJson("" + object, ModelAddMoney.class);
                    Toast.makeText(this, "" + modelAddMoney2.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();

                    break;


                default:
                    break;


            }
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String msg, String type) {

        tv_nocards.setVisibility(View.VISIBLE);
        tv_nocards.setText("" + msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles only request code 100 with RESULT_OK. "success1" closes the screen and "fail"
        // keeps it open. Any other value does nothing, and a missing extra does nothing too,
        // through the swallowed exception.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    if (data.getStringExtra("success").equals("success1")) {
                        Toast.makeText(this, "Payment success", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (data.getStringExtra("success").equals("fail")) {
                        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {

                }

            }

        }


    }

    /**
     * One row per saved card, inflated from holder_card_item. PlaceHolderView fills the annotated
     * view fields, runs setdata and routes clicks to the Click methods. The row reads the
     * activity's AMOUNT, type, sessionManager and apiManagerNew directly.
     */
    @Layout(R.layout.holder_card_item)
    class HolderCard {
        @com.sam.placer.annotations.View(R.id.card_hlder_name)
        TextView cardHlderName;
        @com.sam.placer.annotations.View(R.id.card_image)
        ImageView cardImage;
        @com.sam.placer.annotations.View(R.id.card_number)
        TextView cardNumber;
        @com.sam.placer.annotations.View(R.id.select_text)
        TextView select_text;
        @com.sam.placer.annotations.View(R.id.delete_btn)
        ImageView deleteBtn;
        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;
        private ModelViewCards.DataBean mData;

        String payment_id = "";


        public HolderCard(String payment_id, ModelViewCards.DataBean mData) {
            this.mData = mData;
            this.payment_id = payment_id;
        }

        @Resolve
        private void setdata() {
            // The holder-name view shows the expiry month and year joined by a slash, not the
            // holder's name.
            cardHlderName.setText(mData.getExp_month() + "/" + mData.getExp_year());

            // The delete button is visible either way; only the select label depends on whether an
            // amount was passed.
            if (AMOUNT.equals("")) {


                select_text.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);

            } else {

                select_text.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);

            }

            // Card types other than MASTER and VISA keep the layout's own image.
            if (mData.getCard_type().equals("MASTER")) {
                cardImage.setImageResource(R.drawable.ic_master_card_vector);
            }
            if (mData.getCard_type().equals("VISA")) {
                cardImage.setImageResource(R.drawable.ic_visa_card_vector);
            }


        }

        @Click(R.id.delete_btn)
        private void onDeleteClick() {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CardListActivity.this);
            builder.setTitle(com.drarovel.all_in_one.R.string.delete_card);
            // The confirmation text ends with the card number as the server sent it.
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_card_) +
                    " " + mData.getCard_number());
            builder.setCancelable(false);
            builder.setNegativeButton(com.drarovel.all_in_one.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            })
                    .setPositiveButton(com.drarovel.all_in_one.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            HashMap<String, String> map = new HashMap<>();
                            // card_id is the only field sent. The reply under DELETE_CARD shows
                            // the server message and closes the screen.
                            map.put("card_id", "" + mData.getCard_id());
                            try {
                                apiManagerNew._post("DELETE_CARD", "https://api.service.example/multi-service-v2/public/api/user/card/delete", map, sessionManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();

                        }
                    }).show();
        }

        @Click(R.id.root)
        private void onRootClick() {
            // With an empty AMOUNT a row click does nothing; only delete acts.
            if (AMOUNT.equals("")) {
            } else if (AMOUNT.equals("XYZ")) {

                // Returns the card to the caller. Extras missing from the launching intent come
                // back as the text "null" because of the "" prefix.
                Intent intent = new Intent();
                intent.putExtra("PAYMENT_ID", "" + getIntent().getStringExtra("payment_option"));
                intent.putExtra("payment_option_name", "" + getIntent().getStringExtra("payment_option_name"));
                intent.putExtra("card_id", "" + mData.getCard_id());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                try {

                    // A null type throws here and lands in the outer catch, which shows the same
                    // charge dialog as the else branch.
                    if (type.equals("FROM_CHECKOUT")) {
                        Intent intent = new Intent();
                        // Checkout callers get payment_option and its name back only when they
                        // sent them; card_id is always set.
                        if (getIntent().getStringExtra("payment_option")
                                !=null){
                            intent.putExtra("payment_option", getIntent().getStringExtra("payment_option"));
                            intent.putExtra("payment_option_name", getIntent().getStringExtra("payment_option_name"));

                        }
                        intent.putExtra("card_id", "" + mData.getCard_id());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        try {
                            DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog");
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CardListActivity.this);
                            builder.setTitle(com.drarovel.all_in_one.R.string.are_you_sure);
                            builder.setMessage(com.drarovel.all_in_one.R.string.click_ok_to_redeem_card)
                                    .setPositiveButton(com.drarovel.all_in_one.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {

                                                // Charges the card for AMOUNT in the currency stored
                                                // in the user details. On result "1",
                                                // onFetchComplete then adds the same amount to the
                                                // wallet.
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("card_id", "" + mData.getCard_id());
                                                map.put("amount", "" + AMOUNT);
                                                map.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                                                apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "https://api.service.example/multi-service-v2/public/api/user/card/make-payment", map, sessionManager);
                                                dialog.dismiss();

                                            } catch (Exception e) {
                                                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                                            }
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton(com.drarovel.all_in_one.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();

                        } catch (Exception e) {
                            // root here is the row's own root field, which shadows the activity's
                            // field, so the Snackbar is anchored on this card's view.
                            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                        }


                    }


                } catch (Exception e) {
                    // Same confirmation and charge as the branch above, reached when type is null.
                    try {
                        DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog");
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CardListActivity.this);
                        builder.setTitle(com.drarovel.all_in_one.R.string.are_you_sure);
                        builder.setMessage(com.drarovel.all_in_one.R.string.click_ok_to_redeem_card)
                                .setPositiveButton(com.drarovel.all_in_one.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {

                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("card_id", "" + mData.getCard_id());
                                            map.put("amount", "" + AMOUNT);
                                            map.put("currency", "" + sessionManager.getUserDetails().get("currency"));
                                            apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "https://api.service.example/multi-service-v2/public/api/user/card/make-payment", map, sessionManager);
                                            dialog.dismiss();

                                        } catch (Exception e) {
                                            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                                        }
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(com.drarovel.all_in_one.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();

                    } catch (Exception e1) {
                        Snackbar.make(root, "" + e1.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }


    @Override
    protected void onResume() {

        // Fetches the list on first display and again each time the screen returns to the front,
        // for example after a gateway or card entry screen opened from here closes.
        super.onResume();

        try {
            callAPI();
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }
}
