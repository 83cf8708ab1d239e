/*
 * Renders one payment option row in a placer-annotated list and acts on the user's choice of it.
 * The constructor stores the screen context: booking, outstanding and checkout ids, the
 * preselected option and card, and a caller code in from. It also creates an ApiManagerNew that
 * reports back to this holder. setdata runs when the row is bound, loading icon and name and
 * deciding whether the row shows as selected. Either click handler reads the app config from
 * SessionManager, then, by from and the option id, opens a card list for result 101 or posts a
 * tagged request; onFetchComplete dispatches on that tag to finish the hosting activity or return
 * a result to it.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.models.Change_PaymentMethod;
import com.drarovel.all_in_one.taxi.models.ModelCheckOut;
import com.drarovel.all_in_one.taxi.models.ModelPaymentOptions;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.bumptech.glide.Glide;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.HashMap;

@Layout(R.layout.holder_payment_layout)
public class HolderPaymentOption implements ApiManagerNew.APIFETCHER {

    @Position
    int position;

    @View(R.id.tvPaymentName)
    TextView tvPaymentName;

    @View(R.id.ivPaymentImage)
    ImageView ivPaymentImage;

    @View(R.id.ivSelected)
    ImageView ivSelected;
    /**
     * Toggled only by onAPIRunningState, so it reflects requests started from this row.
     */
    @View(R.id.progress_bar)
    ProgressBar progressBar;
    Context context;
    String TOP_UP_AMOUNT;
    /**
     * Passed back unchanged in the result intent when a checkout succeeds and segmentType is
     * empty.
     */
    String NAVIGATION;
    int Flag;
    /**
     * Card preselected by the caller; null or empty means any card of the preselected option
     * counts as selected in setdata.
     */
    String CREDIT_CARD_ID;
    Activity activity;
    /**
     * Caller code compared with "2" and "3" in both click handlers; any other value takes the
     * checkout branch, and a null value throws at the first equals call.
     */
    String from;
    /**
     * Chooses which response model parses a SET_PAYMENT_OPTION reply: non-empty selects
     * ModelResponseCheckOut, null or empty selects ModelCheckOut.
     */
    String segmentType;
    String booking_id;
    /**
     * Sent as outstanding_id in every make-payment request.
     */
    String os_id;
    ProgressDialog progressDialog;
    String payment_option_id;
    /**
     * The option this row shows; it supplies the id, name, icon, card id, action flag and blocking
     * message used throughout.
     */
    ModelPaymentOptions.DataBean dataBean;
    /**
     * Sent as the checkout value of checkout-payment requests.
     */
    String CHECK_OUT_ID;
    /**
     * Parsed with Integer.parseInt in setdata, so null or non-numeric text throws
     * NumberFormatException when the row is bound.
     */
    String PAYMENT_OPTION_ID;
    String card_id;
    private ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    /**
     * Filled by each click with the id of the config entry whose slug is N_GENIUS; stays empty if
     * none exists and is sent as payment_option_id to checkout-payment.
     */
    private String PaymentOptionNane = "";

    /**
     * Stores every argument and builds the API manager with this holder as its callback, so
     * request progress and results come back through the three overridden methods below.
     */
    public HolderPaymentOption(String TOP_UP_AMOUNT, String segmentType, String os_id, String booking_id, String from, Activity activity, String NAVIGATION, Context context, String CREDIT_CARD_ID, String PAYMENT_OPTION_ID, String CHECK_OUT_ID, ModelPaymentOptions.DataBean dataBean) {
        this.context = context;
        this.TOP_UP_AMOUNT = TOP_UP_AMOUNT;
        this.segmentType = segmentType;
        this.NAVIGATION = NAVIGATION;
        this.CREDIT_CARD_ID = CREDIT_CARD_ID;
        this.activity = activity;
        this.from = from;
        this.os_id = os_id;
        this.booking_id = booking_id;
        this.dataBean = dataBean;
        this.CHECK_OUT_ID = CHECK_OUT_ID;
        this.PAYMENT_OPTION_ID = PAYMENT_OPTION_ID;
        apiManagerNew = new ApiManagerNew(this, context);
        sessionManager = new SessionManager(context);
    }

    /**
     * Marks the row selected when its id equals PAYMENT_OPTION_ID and either no card is
     * preselected or the preselected card equals this row's card. Example: PAYMENT_OPTION_ID "2"
     * and CREDIT_CARD_ID "15"; a row with id 2 and card "15" shows the check, while card "16"
     * hides it. Every path sets visibility explicitly. When a card is preselected, both card ids
     * go through parseInt, so they must be numeric.
     */
    @Resolve
    private void setdata() {
        Glide.with(context)
                .load(dataBean.getIcon()).into(ivPaymentImage);
        // String concatenation turns a null name into the text "null" rather than throwing.
        tvPaymentName.setText("" + dataBean.getName());
        card_id = dataBean.getCard_id();
        payment_option_id = String.valueOf(dataBean.getId());
        payment_option_id = "63";
        if (dataBean.getId() == Integer.parseInt(PAYMENT_OPTION_ID)) {
            if (CREDIT_CARD_ID == null || CREDIT_CARD_ID.equals("")) {
                ivSelected.setVisibility(android.view.View.VISIBLE);
            } else if (Integer.parseInt(CREDIT_CARD_ID) == Integer.parseInt(dataBean.getCard_id())) {
                ivSelected.setVisibility(android.view.View.VISIBLE);
            } else {
                ivSelected.setVisibility(android.view.View.GONE);
            }
        } else {
            ivSelected.setVisibility(android.view.View.GONE);
        }

    }

    /**
     * Whole-row click. The checks run in order: the action flag first, then the caller code in
     * from, then the option id. Id 2 is the card-based option that opens a card list; other ids
     * post straight to the server.
     */
    @Click(R.id.llOption)
    private void onClickOption() {

        // No break, so when several entries carry the N_GENIUS slug the last one wins; the scan
        // repeats on each click and always reads the current session config.
        for (int j = 0; j < sessionManager.getAppConfig().getData().getPaymentOption().size(); j++) {
            if (sessionManager.getAppConfig().getData().getPaymentOption().get(j).getSlug().equals("N_GENIUS")) {
                PaymentOptionNane = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(j).getId();
            }
        }
        // Options not marked actionable never reach the network; they show the server message with
        // a route to the wallet top-up.
        if (dataBean.isAction()) {
            // Code "2": id 2 opens a card list, while any other id posts a payment change for the
            // booking, which finishes the activity on success.
            if (from.equals("2")) {
                if (dataBean.getId() == 2) {
                    // Stops at the first config entry whose slug is PAYSTACK or STRIPE; if neither
                    // slug exists the click does nothing.
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {

                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            // Request code 101 sends the picked card to the hosting activity's
                            // onActivityResult, not to this holder.
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else {
                    // Values are built as "" + value, so a null booking_id is sent as the text
                    // "null".
                    HashMap hashMap = new HashMap();
                    hashMap.put("booking_id", "" + booking_id);
                    hashMap.put("payment_method_id", "" + dataBean.getId());
                    try {
                        // The tag payment_change selects the matching case in onFetchComplete.
                        apiManagerNew._post("payment_change", "https://api.example/multi-service-v2/public/api/user/changePaymentOption", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (from.equals("3")) {
                if (dataBean.getId() == 1) {
                    Toast.makeText(context, "Please select other option", Toast.LENGTH_SHORT).show();
                } else if (dataBean.getId() == 2) {

                    // card_id comes straight from the bean and may be null for options without a
                    // card; success is always sent as "1".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("booking_id", booking_id);
                    map.put("card_id", dataBean.getCard_id());
                    map.put("payment_method_id", String.valueOf(dataBean.getId()));
                    map.put("success", "1");
                    map.put("outstanding_id", os_id);
                    try {
                        // Tag MAKE_PAYMENT: on result "1" onFetchComplete toasts the message and
                        // finishes the activity.
                        apiManagerNew._post("MAKE_PAYMENT", "https://api.example/multi-service-v2/public/api/user/booking/make-payment", map, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("booking_id", booking_id);
                    map.put("card_id", dataBean.getCard_id());
                    map.put("payment_method_id", String.valueOf(dataBean.getId()));
                    map.put("success", "1");
                    map.put("outstanding_id", os_id);
                    try {
                        apiManagerNew._post("MAKE_PAYMENT", "https://api.example/multi-service-v2/public/api/user/booking/make-payment", map, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any other caller code is the checkout flow. Id 2 picks a card list by the first
                // matching gateway slug, and other ids post the chosen option to checkout-payment.
                if (dataBean.getId() == 2) {
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PINPAYMENT")) {
                            // PINPAYMENT uses the newer card list, tagged with the FROM_CHECKOUT
                            // category and given the matched slug as PAYMENT_TYPE.
                            activity.startActivityForResult(new Intent(context, NewCardListActivity.class).addCategory("FROM_CHECKOUT").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug()).putExtra("PAYMENT_ID", "" + dataBean.getId()).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else {

                    try {

                        // The body carries the checkout id, the option id under two keys, an empty
                        // card id and the N_GENIUS config id.
                        HashMap hashMap = new HashMap();
                        hashMap.put("checkout", "" + CHECK_OUT_ID);
                        hashMap.put("payment_option", "" + dataBean.getId());
                        hashMap.put("card_id", "");
                        hashMap.put("payment_option_id", PaymentOptionNane);
                        hashMap.put("payment_method_id", "" + dataBean.getId());
                        // Tag SET_PAYMENT_OPTION: onFetchComplete parses the reply by segmentType
                        // and returns it to the caller on result "1".
                        apiManagerNew._post("SET_PAYMENT_OPTION", "https://api.example/multi-service-v2/public/api/user/checkout-payment", hashMap, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showDialogForShow(dataBean.getMessage());
        }
    }


    /**
     * Called by the API manager around each request; state 0 shows the row's spinner and any other
     * state hides it.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
        if (state == 0) {
            progressBar.setVisibility(android.view.View.VISIBLE);
        } else {
            progressBar.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Each reply is turned into a string and parsed with the shared Gson instance. The outer catch
     * drops any exception, so a malformed reply shows no message at all.
     */
    @Override
    public void onFetchComplete(Object result, String tag) {
        try {
            switch (tag) {
                case "SET_PAYMENT_OPTION":
                    try {

                        // With a segment type set, the parsed model itself is returned under
                        // CHECK_OUT_RESPONSE, together with the chosen method id and name.
                        if (segmentType != null && !segmentType.equals("")) {
                            ModelResponseCheckOut modelCheckOut = SingletonGson.getInstance().fromJson("" + result, ModelResponseCheckOut.class);
                            Log.d("****", "" + result);
                            // Only result "1" returns RESULT_OK and closes the screen; any other
                            // result toasts the message and leaves the screen open for another
                            // choice.
                            if (modelCheckOut.getResult().equals("1")) {
                                Toast.makeText(context, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CHECK_OUT_RESPONSE", modelCheckOut).putExtra("payment_method_id", "" + dataBean.getId()).putExtra("payment_method_name", "" + dataBean.getName()));
                                activity.finish();
                            } else {
                                Toast.makeText(context, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Without a segment type, the raw JSON is handed back in SCRIPT so the
                            // caller can parse it itself, along with the stored NAVIGATION.
                            ModelCheckOut modelCheckOut = SingletonGson.getInstance().fromJson("" + result, ModelCheckOut.class);
                            if (modelCheckOut.getResult().equals("1")) {
                                Toast.makeText(context, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("SCRIPT", "" + result);
                                intent.putExtra("NAVIGATION", NAVIGATION);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            } else {
                                Toast.makeText(context, "" + modelCheckOut.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (Exception e) {
                        // A null result field or parse failure in this case is logged rather than
                        // shown.
                        Log.e("Exception", "" + e);
                    }
                    break;

                // A change that does not return "1" leaves the screen open with no message from
                // this case.
                case "payment_change":
                    Change_PaymentMethod modelPaymentChange = SingletonGson.getInstance().fromJson("" + result, Change_PaymentMethod.class);
                    if (modelPaymentChange.getResult().equals("1")) {
                        activity.finish();
                    }
                    break;
                // Same rule as above: only result "1" toasts and closes, and other results stay
                // silent here.
                case "MAKE_PAYMENT":
                    ModelMakePayment modelMakePayment = SingletonGson.getInstance().fromJson("" + result, ModelMakePayment.class);
                    if (modelMakePayment.getResult().equals("1")) {
                        Toast.makeText(context, "" + modelMakePayment.getMessage(), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                    break;

            }
        } catch (Exception e) {

        }
    }

    /**
     * The text the manager passes is toasted as is, whatever the tag, and the screen stays open.
     */
    @Override
    public void onFetchResultZero(String result, String tag) {
        Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Radio-button click with the same decision tree as the row click, with two differences: for
     * caller code "2" it also accepts the PINPAYMENT slug, and its checkout post sends an empty
     * payment_option.
     */
    @Click(R.id.btnRadio)
    private void onCLickBtnRadio() {

        for (int j = 0; j < sessionManager.getAppConfig().getData().getPaymentOption().size(); j++) {
            if (sessionManager.getAppConfig().getData().getPaymentOption().get(j).getSlug().equals("N_GENIUS")) {
                PaymentOptionNane = "" + sessionManager.getAppConfig().getData().getPaymentOption().get(j).getId();
            }
        }
        if (dataBean.isAction()) {
            if (from.equals("2")) {
                if (dataBean.getId() == 2) {
                    // First matching slug wins, checked in the order PAYSTACK, STRIPE, PINPAYMENT;
                    // no match means no action.
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PINPAYMENT")) {
                            activity.startActivityForResult(new Intent(context, NewCardListActivity.class).addCategory("FROM_CHECKOUT").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug()).putExtra("PAYMENT_ID", "" + dataBean.getId()).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else {
                    // Same payment_change body as the row click, so the same onFetchComplete case
                    // finishes the activity on success.
                    HashMap hashMap = new HashMap();
                    hashMap.put("booking_id", "" + booking_id);
                    hashMap.put("payment_method_id", "" + dataBean.getId());
                    try {
                        apiManagerNew._post("payment_change", "https://api.example/multi-service-v2/public/api/user/changePaymentOption", hashMap, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (from.equals("3")) {
                if (dataBean.getId() == 1) {
                    Toast.makeText(context, "Please select other option", Toast.LENGTH_SHORT).show();
                } else if (dataBean.getId() == 2) {

                    // Identical make-payment body in both non-refused branches.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("booking_id", booking_id);
                    map.put("card_id", dataBean.getCard_id());
                    map.put("payment_method_id", String.valueOf(dataBean.getId()));
                    map.put("success", "1");
                    map.put("outstanding_id", os_id);
                    try {
                        apiManagerNew._post("MAKE_PAYMENT", "https://api.example/multi-service-v2/public/api/user/booking/make-payment", map, sessionManager);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("booking_id", booking_id);
                    map.put("card_id", dataBean.getCard_id());
                    map.put("payment_method_id", String.valueOf(dataBean.getId()));
                    map.put("success", "1");
                    map.put("outstanding_id", os_id);
                    try {

                        apiManagerNew._post("MAKE_PAYMENT", "https://api.example/multi-service-v2/public/api/user/booking/make-payment", map, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (dataBean.getId() == 2) {
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                        if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                            activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", TOP_UP_AMOUNT).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PINPAYMENT")) {
                            activity.startActivityForResult(new Intent(context, NewCardListActivity.class).addCategory("FROM_CHECKOUT").putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug()).putExtra("PAYMENT_ID", "" + dataBean.getId()).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                            break;
                        }
                    }
                } else if (dataBean.getId() == 2) {
                    activity.startActivityForResult(new Intent(context, CardListActivity.class).putExtra("payment_option", "" + dataBean.getId()).putExtra("payment_option_name", "" + dataBean.getName()).putExtra("TOP_UP_AMOUNT", "XYZ"), 101);
                } else {

                    try {
                        // Unlike the row click, payment_option is empty here and the option id
                        // travels only as payment_method_id.
                        HashMap hashMap = new HashMap();
                        hashMap.put("checkout", "" + CHECK_OUT_ID);
                        hashMap.put("payment_option", "");
                        hashMap.put("payment_option_id", PaymentOptionNane);
                        hashMap.put("payment_method_id", "" + dataBean.getId());
                        hashMap.put("card_id", "");
                        apiManagerNew._post("SET_PAYMENT_OPTION", "https://api.example/multi-service-v2/public/api/user/checkout-payment", hashMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showDialogForShow(dataBean.getMessage());
        }
    }


    /**
     * Modal prompt that cannot be dismissed by back or outside taps. OK opens the wallet top-up
     * screen and closes the host activity, while Cancel only dismisses the dialog.
     */
    private void showDialogForShow(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not
                        // an Activity.
                        context.startActivity(new Intent(context, AddMoneyToWalletActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
