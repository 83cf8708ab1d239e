/*
 * Shows the user's wallet. Each resume, swipe or filter change posts a transaction request tagged
 * WALLET_BALANCE and clears the list, and onFetchComplete rebuilds it as a balance header followed
 * by one row per transaction. The header holder offers add-money, promo-code, filter and transfer
 * actions. The chosen filter is kept in TRANSACTION_TYPE and sent with every request. Transaction
 * rows request further pages themselves when the row at the LOADING_FACTOR position is resolved,
 * and those replies, tagged LOAD_MORE_TRANSACTION, are appended. ApiManagerNew reports running
 * state and results back through the APIFETCHER callbacks, keyed by the tag given to each post.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelWalletBalance;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

public class WalletActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity
        implements ApiManagerNew.APIFETCHER {


    ImageView back;
    PlaceHolderView placeholder;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private final String TAG = "WalletFragment";
    SwipeRefreshLayout swiperefreshLayout;
    /**
     * Filter value sent with every request; it starts at "3", the same value the All choice in the
     * filter dialog sets.
     */
    private String TRANSACTION_TYPE = "3";
    LinearLayout root;
    ModelWalletBalance modelWalletBalance;
    ModelAddMoney modelAddMoney;
    /**
     * Position at which a resolved transaction row requests the next page; callAPI resets it to 9,
     * and each page request raises it by 9.
     */
    private int LOADING_FACTOR = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet2);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // swiperefreshLayout and back are used just below.
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        // Pulling down reloads the first page with the current filter; any failure is only logged,
        // and the spinner is then driven by onAPIRunningState.
        swiperefreshLayout.setOnRefreshListener(() -> {
            try {
                callAPI();
            } catch (Exception e) {
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
            }
        });

        back.setOnClickListener(v -> finish());

    }


    private void callAPI() throws Exception {
        // Resetting the threshold restarts paging from the first page: with the header at position
        // 0, the row at position 9 asks for page two.
        LOADING_FACTOR = 9;
        HashMap<String, String> params = new HashMap<>();
        params.put("filter", "" + TRANSACTION_TYPE);
        apiManagerNew._post("WALLET_BALANCE", "https://backend.example/multi-service-v2/public/api/user/wallet/transaction", params, sessionManager);
        // Removes the header and all rows, so the reply rebuilds the list instead of adding to the
        // old rows.
        placeholder.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume, including the return from the add-money and transfer
            // screens, so the shown balance is refreshed each time.
            callAPI();
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }


    @Override
    public void onAPIRunningState(int running, String from) {

        // A running value of 0 shows the refresh spinner; any other value hides it.
        if (running == 0) {
            swiperefreshLayout.setRefreshing(true);
        } else {
            swiperefreshLayout.setRefreshing(false);
        }

    }


    @Override
    public void onFetchComplete(Object response, String from) {

        try {
            // Replies are told apart by the tag passed to _post; an unknown tag is ignored.
            switch (from) {
                case "WALLET_BALANCE":
                    // Concatenating with "" turns the reply into a string for Gson, whatever type
                    // ApiManagerNew delivered.
                    modelWalletBalance = SingletonGson.getInstance().fromJson("" + response, ModelWalletBalance.class);
                    // The header is always added first, so it holds position 0 and transactions
                    // follow at 1, 2 and onward; its flag hides the recent-transactions section
                    // when there are none.
                    placeholder.addView(new HolderTopWalletLayout(modelWalletBalance.getData().getWallet_balance(), ((modelWalletBalance.getData().getRecent_transactoin().size() > 0) ? true : false)));
                    if (modelWalletBalance.getData().getRecent_transactoin().size() > 0) {
                        for (int i = 0; i < modelWalletBalance.getData().getRecent_transactoin().size(); i++) {
                            // Every row gets the same next-page URL from this reply, so whichever
                            // row reaches the threshold can request it.
                            placeholder.addView(new HolderRecentTransaction(modelWalletBalance.getData().getRecent_transactoin().get(i), placeholder, "" + modelWalletBalance.getNext_page_url()));
                        }
                    } else {
                        Toast.makeText(this, R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    }
                    break;
                case "ADD_MONEY_IN_WALLET":
                    modelAddMoney = SingletonGson.getInstance().fromJson("" + response, ModelAddMoney.class);
                    Toast.makeText(this, "" + modelAddMoney.getMessage(), Toast.LENGTH_LONG).show();
                    // After money is added, the whole list is reloaded so the header shows the new
                    // balance.
                    callAPI();
                    break;
                case "LOAD_MORE_TRANSACTION":
                    // Later pages are appended without clearing, so positions continue: if the
                    // first reply held 12 rows, the appended rows start at position 13.
                    ModelWalletBalance loadMoreTransaction = SingletonGson.getInstance().fromJson("" + response, ModelWalletBalance.class);
                    if (loadMoreTransaction.getData().getRecent_transactoin().size() > 0) {
                        for (int i = 0; i < loadMoreTransaction.getData().getRecent_transactoin().size(); i++) {
                            placeholder.addView(new HolderRecentTransaction(loadMoreTransaction.getData().getRecent_transactoin().get(i), placeholder, "" + loadMoreTransaction.getNext_page_url()));
                        }
                    } else {
                        Toast.makeText(this, R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    }
                    break;

            }

        } catch (Exception e) {
            // Parse failures or missing data in any case end up here and are only logged; views
            // already added stay on screen.
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

    }

    @Override
    public void onFetchResultZero(String res, String from) {
        // Shows the text ApiManagerNew passes for a zero result; the list is left unchanged.
        Toast.makeText(this, "" + res, Toast.LENGTH_SHORT).show();
    }


    /**
     * Header holder inflated from holder_wallet_top_layout; its view fields are filled from that
     * layout before the Resolve method runs.
     */
    @Layout(R.layout.holder_wallet_top_layout)
    class HolderTopWalletLayout {
        @com.sam.placer.annotations.View(R.id.wallet_amount_text)
        TextView walletAmountText;
        @com.sam.placer.annotations.View(R.id.add_money_btn)
        TextView addMoneyBtn;
        @com.sam.placer.annotations.View(R.id.promo_code_btn)
        TextView promoCodeBtn;
        private String mWalletBalance;
        @com.sam.placer.annotations.View(R.id.recent_layout_transaction)
        LinearLayout recent_layout;
        private boolean showRecentTransaction;

        public HolderTopWalletLayout(String walletBalance, boolean showRecentTransaction) {
            mWalletBalance = walletBalance;
            this.showRecentTransaction = showRecentTransaction;
        }

        @Resolve
        private void setdata() {
            // The balance is prefixed by the currency stored in the session's user details, with a
            // space between them.
            walletAmountText.setText("" + sessionManager.getUserDetails().get("currency") + " " + mWalletBalance);
            if (showRecentTransaction) {
                recent_layout.setVisibility(View.VISIBLE);
            } else {
                recent_layout.setVisibility(View.GONE);
            }
        }

        @Click(2131364351)
        private void onClickTransfer() {
            // A plain start with no result expected; the balance refreshes through onResume when
            // the user comes back.
            Intent intent = new Intent(getApplicationContext(), WalletTransferActivity.class);
            startActivity(intent);
        }

        @Click(R.id.add_money_btn)
        private void onAddMneyClick() {
            Intent intent = new Intent(getApplicationContext(), AddMoneyToWalletActivity.class);
            // Request code 100 sends the payment outcome to onActivityResult, which reads the
            // result extras without checking the code.
            startActivityForResult(intent, 100);
        }

        @Click(R.id.promo_code_btn)
        private void onPromoCodeClick() {
            AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
            LayoutInflater li = getLayoutInflater();

// Inflate and set the layout for the dialog
// Pass null as the parent view because its going in the dialog layout
            View updated_view = li.inflate(R.layout.dialog_promo_code_layout, null);
            TextView apply_btn = updated_view.findViewById(R.id.apply_btn);
            TextView red_text = updated_view.findViewById(R.id.red_text);
            EditText edit_text = updated_view.findViewById(R.id.edit_text);
            apply_btn.setOnClickListener(v -> {
                red_text.setVisibility(View.VISIBLE);
            });
            builder.setView(updated_view);
            builder.create();
            builder.show();
        }

        @Click(R.id.filter_btn)
        private void onFilterClick() {
            AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
            builder.setTitle("" + getResources().getString(R.string.filter_transactions));
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_singlechoice);

            // The order matters: the click handler maps list index 0, 1 and 2 to filter values
            // "3", "2" and "1".
            arrayAdapter.add(getString(R.string.all));
            arrayAdapter.add(getString(R.string.paid));
            arrayAdapter.add(getString(R.string.received));

            builder.setNegativeButton("" + getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );

            builder.setAdapter(arrayAdapter,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For example, picking the second entry (index 1) sets "2", and
                            // callAPI then clears the list and reloads the first page with that
                            // filter.
                            switch (which) {
                                case 0:
                                    TRANSACTION_TYPE = "3";
                                    break;
                                case 1:
                                    TRANSACTION_TYPE = "2";
                                    break;
                                case 2:
                                    TRANSACTION_TYPE = "1";
                                    break;
                            }
                            try {
                                callAPI();
                            } catch (Exception e) {
                                // A failed reload is both shown to the user and logged; the dialog
                                // is still dismissed afterward.
                                Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                            }
                            dialog.dismiss();

                        }

                    }
            );
            builder.show();
        }


    }


    /**
     * Row holder for one transaction; besides showing it, the row whose position matches the
     * threshold starts the next page request.
     */
    @Layout(R.layout.holder_recent_transaction_layout)
    class HolderRecentTransaction {
        @com.sam.placer.annotations.View(R.id.payment_heading)
        TextView paymentHeading;
        @com.sam.placer.annotations.View(R.id.payment_date)
        TextView paymentDate;
        @com.sam.placer.annotations.View(R.id.payment_valur_txt)
        TextView paymentValurTxt;
        @com.sam.placer.annotations.View(R.id.payment_image)
        ImageView paymentImage;
        private ModelWalletBalance.DataBean.RecentTransactoinBean mData;
        /**
         * Holds this row's position in the PlaceHolderView; since the header occupies position 0,
         * the first transaction row is at 1.
         */
        @Position
        private int mPosition;
        private PlaceHolderView placeHolderView;

        /**
         * Next-page URL copied from the reply that created this row; an empty string stops this
         * row from requesting another page.
         */
        private String NEXT_URL = "";

        public HolderRecentTransaction(ModelWalletBalance.DataBean.RecentTransactoinBean data, PlaceHolderView placeHolderView, String nextUrl) {
            mData = data;
            this.placeHolderView = placeHolderView;
            this.NEXT_URL = nextUrl;
        }

        @Resolve
        private void setdata() {
            paymentHeading.setText("" + mData.getTransaction_name());
            paymentDate.setText("" + mData.getDate());
            // The currency from the session is placed directly before the amount, with no
            // separator.
            paymentValurTxt.setText(sessionManager.getUserDetails().get("currency") + mData.getAmount());
            // The color comes without a leading hash, so one is added before parsing;
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            paymentValurTxt.setTextColor(Color.parseColor("#" + mData.getValue_color()));
            // Glide fetches the icon URL and sets it on this row's image view.
            Glide.with(getApplicationContext()).load("" + mData.getIcon()).into(paymentImage);

            // Request the next page when the row at the loading threshold is shown
            if (mPosition == LOADING_FACTOR) {
                if (!NEXT_URL.equals("")) {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("filter", "" + TRANSACTION_TYPE);
                        // Uses the same filter as the first page, and the LOAD_MORE_TRANSACTION
                        // tag makes onFetchComplete append the reply.
                        apiManagerNew._post("LOAD_MORE_TRANSACTION", "" + NEXT_URL, params, sessionManager);
                        // Raising the threshold keeps later rows from asking again for the same
                        // page: after the row at 9 requests page two, the next request waits for
                        // the row at 18, then 27.
                        LOADING_FACTOR = LOADING_FACTOR + 9;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

                    }

                }
            }


        }


    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the first extra that matches is acted on. A missing extra, or a null data
            // intent, throws and is swallowed by the empty catch, so nothing visible happens.
            if (data.getStringExtra("success").equals("success")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", "" + modelWalletBalance.getData().getWallet_balance());
                // The reply is tagged ADD_MONEY_IN_WALLET, whose handler shows the server's
                // message and reloads the list.
                apiManagerNew._post("ADD_MONEY_IN_WALLET", "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney", params, sessionManager);
            } else if (data.getStringExtra("failure").equals("failure")) {
                Toast.makeText(this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
            } else if (data.getStringExtra("aborted").equals("aborted")) {
                Toast.makeText(this, R.string.payment_aborted, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        }
    }


}
