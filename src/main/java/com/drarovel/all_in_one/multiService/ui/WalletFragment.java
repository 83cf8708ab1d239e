/*
 * Shows the user's wallet balance and a paged list of recent transactions in a PlaceHolderView.
 * callAPI posts the current filter under the tag WALLET_BALANCE. It runs on resume,
 * pull-to-refresh, a filter change and a successful add-money return. ApiManagerNew reports
 * progress through onAPIRunningState and results through onFetchComplete by tag. A balance result
 * rebuilds the list as one top holder followed by one row per transaction. Rows request the next
 * page themselves when the row at position LOADING_FACTOR is resolved, and that page is appended
 * under LOAD_MORE_TRANSACTION. TRANSACTION_TYPE and LOADING_FACTOR are shared between the fragment
 * and its inner holders.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAddMoney;
import com.drarovel.all_in_one.multiService.model.ModelWalletBalance;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

public class WalletFragment extends Fragment implements ApiManagerNew.APIFETCHER {

    private final String TAG = "WalletFragment";
    PlaceHolderView placeholder;
    ImageView back;
    LinearLayout root;
    SwipeRefreshLayout swiperefreshLayout;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    /**
     * Filter sent with every request: "3" is All, "2" is Paid and "1" is Received, as set in
     * onFilterClick.
     */
    private String TRANSACTION_TYPE = "3";
    /**
     * Position of the row that triggers the next page; callAPI resets it to 9 before any row
     * exists, and each triggered page moves it up by 9.
     */
    private int LOADING_FACTOR = 10;
    ModelAddMoney modelAddMoney;
    ModelWalletBalance modelWalletBalance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_wallet, container, false);
        // Must run before any bound field is touched; it fills back, placeholder,
        // swiperefreshLayout and root from the inflated view.
        ButterKnife.bind(this, view);
        // The fragment is the callback, so every request made through this manager reports to the
        // APIFETCHER methods below.
        apiManagerNew = new ApiManagerNew(this, getContext());
        sessionManager = new SessionManager(getContext());

        // Guests get a full-screen dialog that asks them to sign in. Loading still goes ahead in
        // onResume.
        if (sessionManager.isguestUser()) {
            showDailog();
        }

        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {
                    // callAPI declares Exception, so a failed post is only logged and the refresh
                    // spinner is left to onAPIRunningState.
                    callAPI();
                } catch (Exception e) {
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
            }
        });

        return view;
    }

    private void callAPI() throws Exception {
        // Resetting the trigger restarts paging: the first page's row at position 9 asks for page
        // two. This assumes the top holder sits at position 0.
        LOADING_FACTOR = 9;
        HashMap<String, String> param = new HashMap<>();
        param.put("filter", TRANSACTION_TYPE + "");
        apiManagerNew._post("WALLET_BALANCE", "https://api.example/multi-service-v2/public/api/user/wallet/transaction", param, sessionManager);
        // Clears the old list as soon as the request goes out. The WALLET_BALANCE handler clears
        // again before adding, so a late response never appends to stale rows.
        placeholder.removeAllViews();
    }

    @Override
    public void onResume() {
        // Runs every time the fragment comes back into view, including after the transfer or
        // add-money screens close, so the balance is always reloaded.
        super.onResume();

        try {
            callAPI();
        } catch (Exception e) {
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }
    }

    @Override
    public void onAPIRunningState(int LOADING_STATE, String TAG) {

        // State 0 means a request is running; any other value hides the spinner.
        if (LOADING_STATE == 0) {
            swiperefreshLayout.setRefreshing(true);
        } else {
            swiperefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFetchComplete(Object response, String Tag) {

        try {
            switch (Tag) {

                case "WALLET_BALANCE":

                    placeholder.removeAllViews();
                    modelWalletBalance = SingletonGson.getInstance().fromJson("" + response, ModelWalletBalance.class);
                    // The top holder gets the balance and whether any transactions exist, which
                    // decides if the recent-transactions header is shown.
                    placeholder.addView(new HolderTopWalletLayout(modelWalletBalance.getData().getWallet_balance(), (modelWalletBalance.getData().getRecent_transactoin().size() > 0) ? true : false));

                    if (modelWalletBalance.getData().getRecent_transactoin().size() > 0) {
                        for (int i = 0; i < modelWalletBalance.getData().getRecent_transactoin().size(); i++) {
                            // Every row carries this page's next-page URL, so whichever row
                            // reaches the trigger can request the following page.
                            placeholder.addView(new HolderRecentTransaction(modelWalletBalance.getData().getRecent_transactoin().get(i), placeholder, modelWalletBalance.getNext_page_url() + ""));
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    }

                    break;

                case "ADD_MONEY_IN_WALLET":

                    modelAddMoney = SingletonGson.getInstance().fromJson("" + response, ModelAddMoney.class);
                    Toast.makeText(getContext(), modelAddMoney.getMessage() + "", Toast.LENGTH_LONG).show();
                    // Adding money changes the balance, so the whole list is reloaded from the
                    // first page with the current filter.
                    callAPI();

                    break;

                case "LOAD_MORE_TRANSACTION":


                    // A later page is appended without clearing, so its rows continue the
                    // positions after the existing ones. For example, rows 10 to 18 follow rows 1
                    // to 9.
                    ModelWalletBalance loadMoreModel = SingletonGson.getInstance().fromJson("" + response, ModelWalletBalance.class);

                    if (loadMoreModel.getData().getRecent_transactoin().size() > 0) {
                        for (int i = 0; i < loadMoreModel.getData().getRecent_transactoin().size(); i++) {
                            placeholder.addView(new HolderRecentTransaction(loadMoreModel.getData().getRecent_transactoin().get(i), placeholder, loadMoreModel.getNext_page_url() + ""));
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.no_view_for_recent_items, Toast.LENGTH_LONG).show();
                    }

                    break;

            }
        } catch (Exception e) {
            // Any failure while parsing or building rows, such as a missing data object, is only
            // logged; rows already added stay in place.
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

    }

    @Override
    public void onFetchResultZero(String MESSAGE, String Tag) {
        Toast.makeText(getContext(), MESSAGE + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                // Matches the request code used in onAddMneyClick; a cancelled or failed add-money
                // screen does not reload here.
                case 100:

                    try {
                        callAPI();
                    } catch (Exception e) {
                        try {
                            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                        } catch (Exception e1) {
                        }
                    }

                    break;

            }
        }
    }

    /**
     * Top of the list: it shows the balance and holds the add-money, promo, transfer and filter
     * actions.
     */
    @com.sam.placer.annotations.Layout(R.layout.holder_wallet_top_layout)
    class HolderTopWalletLayout {

        private String mWalletBalance;
        private boolean showRecentTransaction;

        @com.sam.placer.annotations.View(R.id.recent_layout_transaction)
        LinearLayout recent_layout;

        @com.sam.placer.annotations.View(R.id.wallet_amount_text)
        TextView walletAmountText;

        @com.sam.placer.annotations.View(R.id.add_money_btn)
        TextView addMoneyBtn;


        @com.sam.placer.annotations.View(R.id.promo_code_btn)
        TextView promoCodeBtn;

        public HolderTopWalletLayout(String mWalletBalance, boolean showRecentTransaction) {
            this.mWalletBalance = mWalletBalance;
            this.showRecentTransaction = showRecentTransaction;
        }

        @com.sam.placer.annotations.Click(R.id.promo_code_btn)
        private void onPromoCodeClick() {

            // The promo layout is inflated with a null parent because the AlertDialog supplies the
            // container. The apply button only reveals red_text.
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_promo_code_layout, null);
            TextView applyButton = dialogView.findViewById(R.id.apply_btn);
            TextView redText = dialogView.findViewById(R.id.red_text);
            EditText editText = dialogView.findViewById(R.id.edit_text);
            applyButton.setOnClickListener(v -> {
                redText.setVisibility(View.VISIBLE);
            });
            alertDialogBuilder.setView(dialogView);
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        @Resolve
        private void setdata() {

            // The currency comes from the stored user details and is prefixed to the raw balance
            // string, giving text such as "USD 25.00".
            walletAmountText.setText(sessionManager.getUserDetails().get("currency") + " " + mWalletBalance);

            if (showRecentTransaction) {
                recent_layout.setVisibility(View.VISIBLE);
            } else {
                recent_layout.setVisibility(View.GONE);
            }
        }

        @com.sam.placer.annotations.Click(R.id.transfer_btn)
        private void onClickTransfer() {
            Intent intent = new Intent(getContext(), WalletTransferActivity.class);
            startActivity(intent);
        }


        /**
         * Started for a result with code 100 so that onActivityResult can reload after a
         * successful top-up.
         */
        @com.sam.placer.annotations.Click(R.id.add_money_btn)
        private void onAddMneyClick() {
            Intent intent = new Intent(getContext(), AddMoneyToWalletActivity.class);
            startActivityForResult(intent, 100);
        }

        @com.sam.placer.annotations.Click(R.id.filter_btn)
        private void onFilterClick() {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.filter_transactions) + "");

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add(getString(R.string.all));
            arrayAdapter.add(getString(R.string.paid));
            arrayAdapter.add(getString(R.string.received));

            builder.setNegativeButton(getResources().getString(R.string.cancel) + "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The dialog index maps to the filter code in reverse: index 0 (All) gives
                    // "3", index 1 (Paid) gives "2" and index 2 (Received) gives "1". The reload
                    // starts paging over from the first page.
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
                        Toast.makeText(getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show();
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    /**
     * One transaction row. When it is resolved at the trigger position, it also drives the
     * next-page request.
     */
    @com.sam.placer.annotations.Layout(R.layout.holder_recent_transaction_layout)
    class HolderRecentTransaction {

        @Position
        private int mPosition;

        @com.sam.placer.annotations.View(R.id.payment_image)
        ImageView paymentImage;

        @com.sam.placer.annotations.View(R.id.payment_heading)
        TextView paymentHeading;

        @com.sam.placer.annotations.View(R.id.payment_date)
        TextView paymentDate;


        @com.sam.placer.annotations.View(R.id.payment_valur_txt)
        TextView paymentValurTxt;
        @com.sam.placer.annotations.View(R.id.payment_details)
        TextView payment_detailstxt;


        private ModelWalletBalance.DataBean.RecentTransactoinBean mData;
        private PlaceHolderView placeHolderView;
        private String NEXT_URL;

        public HolderRecentTransaction(ModelWalletBalance.DataBean.RecentTransactoinBean mData, PlaceHolderView placeHolderView, String NEXT_URL) {
            this.mData = mData;
            this.placeHolderView = placeHolderView;
            this.NEXT_URL = NEXT_URL;
        }

        @Resolve
        private void setdata() {

            paymentHeading.setText(mData.getTransaction_name() + "");
            paymentDate.setText(mData.getDate() + "");
            paymentValurTxt.setText(sessionManager.getUserDetails().get("currency") + " " + mData.getAmount());
            // The server colour has no leading '#', so "FF0000" becomes "#FF0000";
            // Color.parseColor throws on text that is not a valid colour.
            paymentValurTxt.setTextColor(Color.parseColor("#" + mData.getValue_color()));

            Glide.with(WalletFragment.this).load(mData.getIcon() + "").into(paymentImage);
            Log.d("tractionbnnn", mData.getAmount_received_from());

            // Whether the details line is shown depends on amount_received_from, but the text
            // shown is amount_transferred_to.
            if (mData.getAmount_received_from().equals("")) {
                payment_detailstxt.setVisibility(View.GONE);
            } else {
                payment_detailstxt.setVisibility(View.VISIBLE);
                payment_detailstxt.setText(mData.getAmount_transferred_to() + "");
            }

            // Trace: after callAPI the trigger is 9, so resolving row 9 posts for the next page
            // and moves the trigger to 18, then 27. Rows at other positions never fetch.
            if (mPosition == LOADING_FACTOR) {

                // An empty next-page URL marks the last page, so no request is made and the
                // trigger stays where it is.
                if (!NEXT_URL.equals("")) {
                    try {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("filter", TRANSACTION_TYPE + "");
                        apiManagerNew._post("LOAD_MORE_TRANSACTION", NEXT_URL + "", param, sessionManager);
                        // The trigger is raised only after the post is issued without throwing, so
                        // a failed post lets the same row try again when it is resolved again.
                        LOADING_FACTOR = LOADING_FACTOR + 9;
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show();
                        DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                    }
                }
            }

        }
    }

    private void showDailog() {

        // A translucent, untitled theme with MATCH_PARENT layout and a transparent background
        // makes the dialog's own layout cover the whole screen.
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        // The dialog cannot be closed with back or an outside tap, so one of the three buttons
        // must be used.
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dailog);
        CardView btnContinue = dialog.findViewById(R.id.btnContinue);
        CardView doitlater = dialog.findViewById(R.id.doitlater);
        ImageView cros = dialog.findViewById(R.id.cross);
        cros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross only closes the dialog and leaves the guest on the wallet screen.
                dialog.dismiss();
            }
        });

        doitlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
                // This uses a static activity reference on MultiHomeScreenActivity, so both that
                // screen and this fragment's host close before the splash screen opens.
                MultiHomeScreenActivity.activity.finish();
                startActivity(new Intent(getContext(), MultiServiceSplashScreen.class));
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is logged out and the access token cleared before the splash screen
                // restarts, so the next launch starts without a session.
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                getActivity().finish();
                startActivity(new Intent(getContext(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
        });

        dialog.show();
    }

}
