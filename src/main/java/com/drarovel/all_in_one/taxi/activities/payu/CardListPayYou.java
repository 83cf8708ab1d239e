/*
 * Shows the user's saved PayU cards and, depending on the TOP_UP_AMOUNT extra, lets the user
 * delete a card, pick one to hand back to the caller, or pay with one and then credit the wallet.
 * Every network call goes through ApiManagerNew with a request tag. The same tag comes back in
 * onAPIRunningState, which toggles the spinner or progress dialog, and in onFetchComplete, which
 * parses the reply and acts on it. The list reloads on each onResume and on pull-to-refresh, with
 * each card drawn as a HolderCard row in the PlaceHolderView. A successful card payment chains a
 * second call that adds the amount to the wallet.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelViewCards;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

public class CardListPayYou extends BaseActivity implements ApiManagerNew.APIFETCHER {



    LinearLayout llBackCard;

    TextView addNew;
    PlaceHolderView placeholder;

    SwipeRefreshLayout swiperefreshLayout;

    LinearLayout root;


    private final String TAG = "CardListPayYou";

    /**
     * Selects the mode. Empty means browse mode, where rows offer delete. "XYZ" means the caller
     * wants a card picked and returned. Any other value is an amount to pay by card.
     */
    private String AMOUNT = "";
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    private ProgressDialog progressDialog;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list_pay_you);
        ButterKnife.bind(this);
        // Not cancelable, so the wallet credit call's dialog stays up until onAPIRunningState
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        sessionManager = new SessionManager(this);
        // Passing this as listener routes every request's progress and result to the APIFETCHER
        // callbacks below.
        apiManagerNew = new ApiManagerNew(this,this);

        try {
            // With no extras at all, getExtras() returns null and the call throws. The empty catch
            // then leaves AMOUNT empty, which means browse mode.
            AMOUNT = "" + getIntent().getExtras().getString("TOP_UP_AMOUNT");
        } catch (Exception e) { }

        llBackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh repeats the same load as onResume. Failures are logged so the gesture
        // cannot crash the screen.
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


        // The new card is not added here. It shows up when onResume reloads the list after
        // EnterCardPayu closes.
        addNew.setOnClickListener(view -> {
            startActivity(new Intent(CardListPayYou.this,EnterCardPayu.class));
        });


    }

    /**
     * Posts VIEW_CARDS for PAYU cards. The reply is handled later in onFetchComplete, and the rows
     * are cleared right away so stale cards vanish while loading.
     */
    private void callAPI() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_option", "PAYU");
        apiManagerNew._post("VIEW_CARDS", "https://backend.example/multi-service-v2/public/api/user/cards", params, sessionManager);
        placeholder.removeAllViews();
    }

    @Override
    public void onAPIRunningState(int STATE, String REQUEST) {
        // STATE 0 is treated as the request starting and any other value as it ending.
        switch (REQUEST) {
            case "VIEW_CARDS":
                if (STATE==0){
                    swiperefreshLayout.setRefreshing(true);
                }else {
                    swiperefreshLayout.setRefreshing(false);
                }

                break;
            // The wallet credit is the only request that blocks the screen with the dialog. The
            // others use the refresh spinner.
            case "ADD_MONEY_IN_WALLET":
                if (STATE==0){
                    progressDialog.show();
                }else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;
            case "MAKE_PAYMENT_WITH_CARD":
                if (STATE==0){
                    swiperefreshLayout.setRefreshing(true);
                }else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;

            case "DELETE_CARD":
                if (STATE==0){
                    swiperefreshLayout.setRefreshing(true);
                }else {
                    swiperefreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    @Override
    public void onFetchComplete(Object response, String REQUEST) {
        try {
            switch (REQUEST) {
                case "VIEW_CARDS":
                    // The old rows are cleared before rebuilding, so repeated loads never
                    // duplicate cards. One HolderCard is added per card, in the server's order.
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    placeholder.removeAllViews();
                    // Concatenating with "" turns the response object into the JSON string Gson
                    // needs.
                    ModelViewCards modelViewCards = SingletonGson.getInstance().fromJson(""+response,ModelViewCards.class);
                    for (int i = 0; i < modelViewCards.getData().size(); i++) {
                        placeholder.addView(new HolderCard(modelViewCards.getData().get(i)));
                    }


                    break;
                case "MAKE_PAYMENT_WITH_CARD":
                    ModelAddMoney modelAddMoney = SingletonGson.getInstance().fromJson(""+response,ModelAddMoney.class);
                    // A result of "1" counts as success. The wallet is then credited with the same
                    // amount, so paying "250" posts amount "250" to addMoney, and the
                    // ADD_MONEY_IN_WALLET branch closes the screen.
                    if (modelAddMoney.getResult().equals("1")) {
                        Toast.makeText(this, ""+modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("amount", "" + AMOUNT);

                        apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney", params, sessionManager);

                    } else {
                        Toast.makeText(this, ""+modelAddMoney.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "DELETE_CARD":
                    // The server message is shown and the screen closes whatever the outcome, so
                    // the list is fetched again the next time this screen opens.
                    ModelAddMoney modelDelelteCard = SingletonGson.getInstance().fromJson(""+response,ModelAddMoney.class);
                    Toast.makeText(this, ""+modelDelelteCard.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();

                    break;
                case "ADD_MONEY_IN_WALLET":
                    ModelAddMoney modelAddMoney1 = SingletonGson.getInstance().fromJson(""+response,ModelAddMoney.class);
                    Toast.makeText(this, ""+modelAddMoney1.getMessage(), Toast.LENGTH_SHORT).show();
                    // Closing here ends the top-up flow after the second call of the payment
                    // chain.
                    finish();
                    break;

            }
        } catch (Exception e) {
            // Parse failures, such as a missing data list, are only logged. The list then stays
            // empty.
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onFetchResultZero(String result, String REQUEST) {
        // Covers every tag. The server's message appears on the activity root, while the spinner
        // and dialog are still reset through onAPIRunningState.
        Snackbar.make(root,""+result,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Runs after onCreate too, so this is also the first load, and it runs again on return
            // from adding a card.
            callAPI();
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Layout(R.layout.holder_card_item)
    class HolderCard {

        @com.sam.placer.annotations.View(R.id.card_image)
        ImageView cardImage;
        @com.sam.placer.annotations.View(R.id.card_hlder_name)
        TextView cardHlderName;
        @com.sam.placer.annotations.View(R.id.card_number)
        TextView cardNumber;
        @com.sam.placer.annotations.View(R.id.delete_btn)
        ImageView deleteBtn;
        @com.sam.placer.annotations.View(R.id.select_text)
        TextView select_text;

        /**
         * Shadows the activity's root field, so the Snackbar in onRootClick attaches to this row's
         * view.
         */
        @com.sam.placer.annotations.View(R.id.root)
        LinearLayout root;

        private ModelViewCards.DataBean mData;

        public HolderCard(ModelViewCards.DataBean data) {
            mData = data;
        }

        @Resolve
        private void setdata() {

            cardNumber.setText(""+mData.getCard_number());
            // The name view actually shows the expiry, so month 07 and year 2027 display as
            // "07/2027".
            cardHlderName.setText( mData.getExp_month() + "/" + mData.getExp_year());


            // In browse mode only the delete button shows. In any other mode only the select label
            // shows, so a card cannot be deleted while picking or paying.
            if (AMOUNT.equals("")) {

                select_text.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.VISIBLE);
            } else {

                select_text.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.GONE);
            }

            // Only MASTER and VISA get an icon. Other card types keep whatever image the layout
            // sets.
            if(mData.getCard_type().equals("MASTER")) {
                cardImage.setImageResource(R.drawable.ic_master_card_vector);
            }
            else if(mData.getCard_type().equals("VISA")) {
                cardImage.setImageResource(R.drawable.ic_visa_card_vector);
            }

        }

        @Click(R.id.delete_btn)
        private void onDeleteClick() {
            AlertDialog.Builder builder = new AlertDialog.Builder(CardListPayYou.this);
            builder.setTitle(R.string.delete_card);
            // The card number is appended so the user sees which card will be removed.
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_card_) + " " + mData.getCard_number());
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HashMap<String, String> params = new HashMap<>();
                    // Only the card id is sent. The DELETE_CARD reply closes the activity.
                    params.put("card_id", "" + mData.getCard_id());
                    try {
                        apiManagerNew._post("DELETE_CARD", "https://backend.example/multi-service-v2/public/api/user/card/delete", params, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            }).show();

        }

        @Click(R.id.root)
        private void onRootClick() {
            // In browse mode a tap on the row does nothing.
            if (!AMOUNT.equals("")) {
                // For "XYZ" no payment is made. The caller receives its own payment_option and
                // payment_option_name extras back, plus this card's id, with RESULT_OK.
                if (AMOUNT.equals("XYZ")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("payment_option","" + getIntent().getStringExtra("payment_option"));
                    returnIntent.putExtra("payment_option_name", "" + getIntent().getStringExtra("payment_option_name"));
                    returnIntent.putExtra("card_id", "" + mData.getCard_id());
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();

                } else {
                    try {
                        DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog");
                        AlertDialog.Builder builder = new AlertDialog.Builder(CardListPayYou.this);
                        builder.setTitle(R.string.are_you_sure);
                        builder.setMessage(R.string.click_ok_to_redeem_card).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("card_id", "" + mData.getCard_id());
                                    params.put("amount", "" + AMOUNT);
                                    // The currency is read from MainActivity's static model. If
                                    // that model is not loaded, the exception is caught below and
                                    // no payment is posted.
                                    params.put("currency", "" + MainActivity.mModelViewServcesAndCars.getData().getConfig_data().getCurrency());
                                    // On success, the MAKE_PAYMENT_WITH_CARD reply starts the
                                    // wallet credit with the same AMOUNT.
                                    apiManagerNew._post("MAKE_PAYMENT_WITH_CARD", "https://backend.example/multi-service-v2/public/api/user/card/make-payment", params, sessionManager);
                                    dialogInterface.dismiss();
                                } catch (Exception e) {
                                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                                }

                                dialogInterface.dismiss();

                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } catch (Exception e) {
                        // A failure while building the dialog is reported on this row's root view.
                        Snackbar.make(root, ""+e.getMessage(), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        }




    }

}
