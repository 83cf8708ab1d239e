/*
 * Runs the food cart checkout screen: it lists cart rows, shows food service chips and the
 * delivery address, and turns a place-order tap into a payment flow and an order request.
 * setupView wires the views and asks the view model for an initial checkout from the intent
 * extras. bindObserver then reacts to the view model's LiveData for the list, single-row
 * refreshes, loading status, order success and address changes. OnClick picks a path by
 * payment_id: a card list, a PIN screen, a gateway chooser or a direct placeOrderCall.
 * onActivityResult collects card ids, PINs, coupons and gateway outcomes into fields that
 * placeOrderCall later reads.
 */
package com.drarovel.all_in_one.food.foodUi.cart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.PlaceOrderRequest;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartPaymentView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartReceiptItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TipItemView;
import com.drarovel.all_in_one.common.paymentGateways.PaygoActivity;
import com.drarovel.all_in_one.common.paymentGateways.SampayActivity;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.foodUi.base.FoodBaseActivity;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartItemView;
import com.drarovel.all_in_one.multiService.customization.paygate.PayGateActivity;
import com.drarovel.all_in_one.multiService.customization.senangpay.SenangPayPayment;
import com.drarovel.all_in_one.multiService.ui.ModelRedirectResponse;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

/**
 * Implements the callbacks of the cart row views (payment pick, quantity change, tip, coupon
 * removal), the list adapter's item clicks and ApiManagerNew's fetch results, so all of those
 * report back into this activity's shared fields.
 */
public class CartActivity extends FoodBaseActivity<CartViewModel>
        implements ApiManagerNew.APIFETCHER, RecyclerViewAdapter.OnItemClickListener,
        CartPaymentView.OnPaymentSelect, CartItemView.OnItemUpdate, TipItemView.OnTipAdded,
        CartReceiptItemView.OnRemoveCoupan {

    /**
     * Filled by CartActivity$$ViewBinder.bind, like the other view fields it assigns.
     */
    RecyclerView rv_cart;
    RecyclerViewAdapter recyclerViewAdapter;
    TextView txt_address;
    SelectedAddress selectedAddress;
    public String PLACE_ORDER_API_TAG = "PLACE_ORDER_TAG";
    public String CREATE_CHECKOUT_API_TAG = "CREATE_CHECKOUT_API_TAG";
    /**
     * -1 means no payment method has been chosen yet, and OnClick then refuses with a toast;
     * setPaymentSelection sets it, and the values 2, 4 and 6 each select a special flow in
     * OnClick.
     */
    int payment_id = -1;
    /**
     * Empty strings mean "not collected yet": OnClick uses an empty card_id or otp_pin to decide
     * whether to open a screen first or to place the order, and all four go into PlaceOrderRequest
     * as they are.
     */
    String card_id = "", otp_pin = "", date = "", phone_card_no = "";
    /**
     * Both stay null until a coupon result or a tip callback arrives and are sent in the order
     * request unchanged.
     */
    String coupan,tip_amount;
    /**
     * Set to "1" after a gateway reports success and "2" after it reports failure; it stays empty
     * for methods that place the order directly.
     */
    String payment_status = "";
    TextView txt_delivery_time;
    /**
     * Assigned by string concatenation, so a missing extra becomes the text "null" rather than a
     * null reference.
     */
    String bussness_segment_id = "";
    /**
     * Last product changed through onUpdate, 0 until then; it is passed along with every
     * createCheckOut call.
     */
    int updated_product_id;
    ProgressDialog progressDialog;
    /**
     * Ends up as the id of the last option in the app config list, because setupView's loop
     * overwrites it on each pass.
     */
    String payment_option_id = "";
    private ApiManagerNew apiManagerNew;
    LinearLayout store_details;
    LinearLayout delivery_details;
    TextView store_name;
    /**
     * Horizontal list of radio-button chips, one per food service, built from HolderServiceType
     * items.
     */
    PlaceHolderView container_service_type;
    TextView store_address;
    /**
     * Service id used in order and checkout requests; HolderServiceType fills it, and it is null
     * until a chip resolves or is clicked.
     */
    String serviceid;
    /**
     * Index of the selected service chip, 0 by default; it also decides whether the store panel or
     * the delivery panel is shown.
     */
    int position;

    @Override
    protected int provideId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // This dialog only tracks ApiManagerNew calls through onAPIRunningState; view model
        // loading uses showDialog and hideDialog instead.
        progressDialog = new ProgressDialog(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        try {
            // With option ids 3, 7 and 9 the loop leaves "9", since each pass replaces the
            // previous value; any exception, such as missing config, resets it to empty.
            for (int payment = 0; payment < sessionManager.getAppConfig().getData().getPaymentOption().size(); payment++) {
                payment_option_id = String.valueOf(sessionManager.getAppConfig().getData().getPaymentOption().get(payment).getId());
            }
        } catch (Exception e) {
            payment_option_id = "";
        }

        rv_cart.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        ((SimpleItemAnimator) rv_cart.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_cart.getItemAnimator().setChangeDuration(0);
        // Stable ids must be set before setAdapter, because RecyclerView forbids changing them
        // once the adapter has observers.
        recyclerViewAdapter.setHasStableIds(true);
        rv_cart.setAdapter(recyclerViewAdapter);

        //service type

        container_service_type.setLayoutManager(new LinearLayoutManager(CartActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Walks the home screen's static service model and adds one chip per service found under a
        // "FOOD" entry in the "RECENTS", "BANNERS" or "ALL SERVICES" cells. A service listed in
        // more than one of those cells therefore gets a chip for each.
        for (int x = 0; x < MultiHomeScreenActivity.modelMultService.getData().size(); x++) {
            System.out.println("getCell" + MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_title());
            if (MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_title().equals("RECENTS")
                    || MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_title().equals("BANNERS")
                    || MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_title().equals("ALL SERVICES")
                    ) {
                for (int y = 0; y < MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().size(); y++) {
                    if (MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getTitle().equals("FOOD")) {
                        System.out.println("getpro"+MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getTitle());

                        for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getArr_services().size(); k++) {

                               container_service_type.addView(new HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getArr_services().get(k).getServiceName()));


                        }

                    }
                }
            }
        }


        // The delivery_address extra must be present; every later request reads its coordinates,
        // id and text.
        selectedAddress = (SelectedAddress) getIntent().getSerializableExtra("delivery_address");
        bussness_segment_id = "" + getIntent().getStringExtra("bussiness_segment");
        String delivery_time = getIntent().getStringExtra("delivery_time");
        // A missing delivery_time extra is printed as "null" after the prefix.
        txt_delivery_time.setText(getString(R.string.delivery_in) + " " + delivery_time);
        // The first checkout uses the service_id extra rather than serviceid, with payment_id
        // still -1 and updated_product_id still 0.
        viewModel.createCheckOut(new CartRequest(getIntent().getExtras().getInt("segment_id"), getIntent().getExtras().getString("service_id"),
                "", getIntent().getExtras().getString("products")
                , Double.valueOf(selectedAddress.latitude), Double.valueOf(selectedAddress.longitude), "NO"), payment_id, updated_product_id);

        txt_address.setText(selectedAddress.address);
        // The picked address comes back under request code 2, where onActivityResult pushes it
        // into selected_addrees.
        findViewById(R.id.txt_change).setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchLocationActivity.class);
            startActivityForResult(intent, 2);
        });

        // This observer only redraws the text from the current field; the observer added in
        // bindObserver is the one that replaces selectedAddress with the new value.
        viewModel.selected_addrees.observe(this, address -> {
            txt_address.setText(selectedAddress.address);

        });
    }

    /**
     * Handler for the place_order button, attached by the view binder. Guests get a login prompt,
     * and an out-of-stock cart gets a message dialog. Otherwise the method branches on payment_id,
     * and every branch either opens a screen whose result leads back to placeOrderCall or calls it
     * directly.
     */
    public void OnClick() {
        if (sessionManager.isguestUser()){
            showDailog();
        }else {


            if (viewModel.isOutOfStock) {
                showDialog(getResources().getString(R.string.some_items_are_out_of_stock), false);

            } else {
                if (payment_id != -1) {


                    // Method 2 is card payment. With no card chosen yet, the loop opens a card
                    // list for the first of three gateway slugs found in config order, and request
                    // 100's result places the order; if none of the slugs is configured, nothing
                    // happens. The trailing else belongs to the card_id check, so a tap with a
                    // card already chosen places the order straight away.
                    if (payment_id == 2) {
                        if (card_id.equals(""))
                            for (int payment = 0; payment < sessionManager.getAppConfig().getData().getPaymentOption().size(); payment++) {
                                if (sessionManager.getAppConfig().getData().getPaymentOption().get(payment).getSlug().equals("PAYSTACK")) {
                                    startActivityForResult(new Intent(this, CardListActivity.class)
                                            .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                            .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                            .putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency"))
                                            .putExtra("FLAG", "0")
                                            .addCategory("FROM_CHECKOUT"), 100);
                                    break;
                                } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(payment).getSlug().equals("STRIPE")) {
                                    startActivityForResult(new Intent(this, NewCardListActivity.class)
                                            .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                            .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                            .putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency"))
                                            .addCategory("FROM_CHECKOUT"), 100);
                                    break;
                                } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(payment).getSlug().equals("PEACHPAYMENT")) {
                                    startActivityForResult(new Intent(this, NewCardListActivity.class)
                                            .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                            .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                            .putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency"))
                                            .addCategory("FROM_CHECKOUT"), 100);
                                    break;
                                }
                            }
                        else
                            placeOrderCall();
                    } else if (payment_id == 6) {
                        // Method 6 needs a PIN: the first tap opens SenangPayPayment under request
                        // 102, that result only stores the PIN data, and the next tap reaches
                        // placeOrderCall.
                        if (!otp_pin.equals("")) {

                            placeOrderCall();
                        } else {
                            startActivityForResult(new Intent(this, SenangPayPayment.class).putExtra("TOP_UP_AMOUNT", viewModel.amount), 102);

                        }
                    } else if (payment_id == 4) {
                        // Method 4 lists every configured payment option by name. The tapped index
                        // is read back from the same config list, so dialog positions and config
                        // positions line up.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.payment);


                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);


                        for (int payment = 0; payment < sessionManager.getAppConfig().getData().getPaymentOption().size(); payment++) {
                            arrayAdapter.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(payment).getName());
                        }

                        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());

                        builder.setAdapter(arrayAdapter, (dialog, which) -> {
                            try {
                                // Only PAYGO and SAMPAY slugs, compared case-insensitively, open a
                                // gateway screen under request 203; picking any other option just
                                // closes the dialog.
                                if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYGO")) {

                                    startActivityForResult(new Intent(this, PaygoActivity.class)
                                            .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                            .putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                                } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("SAMPAY")) {

                                    startActivityForResult(new Intent(this, SampayActivity.class)
                                            .putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId())
                                            .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                                }
                            } catch (Exception e) {
                                DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());

                            }
                            dialog.dismiss();
                        });
                        builder.show();

                    } else {
                        // Any other selected method places the order with no extra step.
                        placeOrderCall();
                    }

                } else {
                    Toast.makeText(this, getResources().getString(R.string.Please_select_payment_option), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds the order from whatever the shared fields hold at this moment, so every earlier step
     * must have stored its value first. The outcome arrives through the placeOrder observer in
     * bindObserver.
     */
    void placeOrderCall() {
        PlaceOrderRequest placeOrderRequest = new PlaceOrderRequest(payment_option_id, payment_status,
                viewModel.cart_id, getIntent().getExtras().getInt("segment_id"), serviceid, payment_id,
                coupan, selectedAddress.latitude, selectedAddress.longitude, selectedAddress.address_id,
                selectedAddress.address, tip_amount, card_id, otp_pin, date, phone_card_no);

        viewModel.placeOrder(placeOrderRequest);
    }

    @Override
    protected void bindObserver() {
        super.bindObserver();
        // An empty list closes the screen, for example after the last product is deleted. Chip 0
        // always shows the delivery panel; any other chip shows the store panel only when the
        // session holds a store name.
        viewModel.items.observe(this, item -> {
           if(item.size()==0){
               finish();
           }else {
               recyclerViewAdapter.swapItemsAndNotify(item);
           }
            if (position==0){
                store_details.setVisibility(View.GONE);
                delivery_details.setVisibility(View.VISIBLE);

            }else {

                if (sessionManager.getStoreName().equals("")) {
                    store_details.setVisibility(View.GONE);
                    delivery_details.setVisibility(View.VISIBLE);

                } else {
                    store_details.setVisibility(View.VISIBLE);
                    delivery_details.setVisibility(View.GONE);
                    store_address.setText(sessionManager.getStoreAddress());
                    store_name.setText("Store Name: " + sessionManager.getStoreName());


                }
            }
        });


        viewModel.cartitems.observe(this, item -> {
            // Replaces just the row at viewModel.position, which is how quantity and coupon
            // updates avoid redrawing the whole list.
            recyclerViewAdapter.refreshByPosition(viewModel.position, item);
        });

        // An ERROR status also closes the screen, so a failed checkout leaves the cart.
        viewModel.status.observe(this, status -> {
            if (status.equals(Status.COMPLETED)) {
                hideDialog();
            } else if (status.equals(Status.ERROR)) {
                hideDialog();
                finish();
            } else if (status.equals(Status.FETCHING)) {
                showDialog();
            }
        });

        // Passing true makes the dialog's Yes button open the home screen with order notification
        // extras.
        viewModel.placeOrder.observe(this, success -> {
            showDialog(success, true);
        });

        // Replacing the field makes later checkout, coupon and order requests use the new
        // coordinates.
        viewModel.selected_addrees.observe(this, address -> {
            selectedAddress = address;
            txt_address.setText(selectedAddress.address);

        });
    }

    @Override
    public void onItemClick(ListItemViewModel model) {
        Log.e(" ####", "" + model.position());
        // Only receipt rows react: they open the coupon screen under request 101, carrying the row
        // position so the result can replace that row.
        if (model.payload() instanceof CartResponse.DataBean.Receipt) {
            startActivityForResult(new Intent(this, ApplyCoupan.class)
                    .putExtra("type", "food")
                    .putExtra("segment_id", getIntent().getExtras().getInt("segment_id"))
                    .putExtra("cart_id", viewModel.cart_id)
                    .putExtra("latitude", selectedAddress.latitude)
                    .putExtra("longitude", selectedAddress.longitude)
                    .putExtra("position", model.position()), 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled screen leaves every collected
        // value unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode==2){
                Log.e("###","@@");
                SelectedAddress address = (SelectedAddress) data.getExtras().get("address");
                viewModel.selected_addrees.setValue(address);
            }else {
                // Any exception in the branches below, such as a missing extra, is swallowed and
                // nothing further happens.
                try {
                    // Result of the PayGate web view: "success1" marks the payment paid and places
                    // the order, "fail" records a failure with a toast, and any other value
                    // changes nothing.
                    if (requestCode == 109) {
                        String success = data.getExtras().getString("success");
                        if (success.equals("success1")) {
                            payment_status = "1";
                            placeOrderCall();
                        } else if (success.equals("fail")) {
                            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                            payment_status = "2";
                        }
                    } else if (requestCode == 203) {
                        String success = data.getExtras().getString("STATUS");
                        if (success.equals("SUCCESS")) {
                            payment_status = "1";
                            placeOrderCall();
                        } else if (success.equals("FAILED")) {
                            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
                            payment_status = "2";
                        }

                    } else if (requestCode == 100) {
                        try {
                            card_id = "" + data.getExtras().get("card_id");
                            if (card_id.equals("null")) {
                                card_id = "";
                            }
                        } catch (Exception e) {
                        }

                        placeOrderCall();
                    } else if (requestCode == 104) {
                        try {
                            card_id = "" + data.getExtras().get("card_id");
                            if (card_id.equals("null")) {
                                card_id = "";
                            }


                            // ApiManagerNew's running-state callback dismisses this dialog when
                            // the call ends.
                            progressDialog.show();
                            String payment_redirect = "";
                            String payment_method_id = "";
                            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                                if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equalsIgnoreCase("PayGate")) {
                                    payment_redirect = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getParams_arr().getPayment_redirect_url();
                                    payment_method_id = sessionManager.getAppConfig().getData().getPaymentOption().get(i).getId() + "";
                                }
                            }
                            HashMap redirectmap = new HashMap();
                            redirectmap.put("type", "1");
                            redirectmap.put("amount", "" + viewModel.amount);
                            redirectmap.put("new_card", "2");
                            redirectmap.put("save_card", "2");
                            redirectmap.put("card_id", "" + card_id);
                            redirectmap.put("booking_id", "");
                            redirectmap.put("order_id", "ORDER");
                            redirectmap.put("payment_option_id", "" + payment_method_id);
                            apiManagerNew._post("REDIRECT_URL", payment_redirect, redirectmap, sessionManager);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                            }
                        }
                    } else if (requestCode == 102) {
                        Log.e("####", data.getExtras().getString("type"));
                        // The PIN data is only stored here; the order is placed on the next
                        // OnClick, which sees a non-empty otp_pin.
                        otp_pin = data.getExtras().getString("otp_pin");
                        date = data.getExtras().getString("date");
                        // For Arabic the date may hold Arabic-Indic digits, which are converted to
                        // ASCII before being sent.
                        if (sessionManager.getLanguage().equals("ar")) {
                            date = arabicToDecimal(date);
                        }
                        phone_card_no = data.getExtras().getString("phone_card_no");
                    } else {
                        // Every other code lands here, in practice the coupon screen's 101: it
                        // keeps the coupon code and replaces the receipt row with the returned
                        // item.
                        coupan = data.getExtras().getString("coupan");
                        recyclerViewAdapter.refreshByPosition(data.getExtras().getInt("position"), (ListItemViewModel) data.getExtras().get("result"));
                    }
                } catch (Exception e) {

                }
            }

        }

    }

    /**
     * Shifts each digit in U+0660–U+0669 or U+06F0–U+06F9 down to '0'–'9' and leaves other
     * characters unchanged. For example, U+0663 minus (0x0660 − '0') gives 0x33, which is '3'. A
     * null argument throws.
     */
    private static String arabicToDecimal(String number) {
        char[] chars = new char[number.length()];
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(i);
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. With status true, Yes opens
     * the home screen with CLEAR_TOP, which removes activities above an existing home instance.
     * With status false, Yes just closes the dialog and No finishes the cart.
     */
    public void showDialog(String msg, boolean status) {
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder1.setMessage(msg);
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (status) {
                            Intent intent = new Intent(CartActivity.this, MultiHomeScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("notification", true);
                            intent.putExtra("type", 1);
                            intent.putExtra("order_status", 1);
                            intent.putExtra("segment_type", "FOOD");
                            startActivity(intent);

                        }
                    }
                });

        if (!status)
            builder1.setNegativeButton(
                    R.string.no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
        androidx.appcompat.app.AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    public void setPaymentSelection(int payment_id) {
        // Switching methods clears card_id so a card chosen under another method is not reused;
        // picking the same method again keeps it.
        if (this.payment_id != payment_id) {
            this.payment_id = payment_id;
            card_id = "";
        }

    }

    @Override
    public void onUpdate(int product_id, int quantity, int has_slot) {
        updated_product_id = product_id;
        // A quantity of 0 deletes the product. Any other quantity rebuilds the checkout for that
        // product with the "YES" flag, and the row refresh then comes back through cartitems.
        if (quantity == 0) {

            viewModel.deleteProductCart(product_id, viewModel.cart_id, selectedAddress.latitude,
                    selectedAddress.longitude, payment_id, has_slot, bussness_segment_id);
        } else {
            viewModel.createCheckOut(new CartRequest("" + viewModel.cart_id, getIntent().getExtras().getInt("segment_id"), getIntent().getExtras().getString("service_id"),
                    "YES", updated_product_id, quantity,
                    Double.valueOf(selectedAddress.latitude), Double.valueOf(selectedAddress.longitude)), payment_id, updated_product_id);
        }
    }

    @Override
    public void onTipchange(String tip) {
        // Stored only; it is sent with the next placeOrderCall.
        tip_amount = tip;
    }

    @Override
    public void onCoupanRemove(ListItemViewModel<CartResponse.DataBean.Receipt> model) {
        // Applying an empty coupon code at the row's position is how a coupon is removed.
        viewModel.applyCoupans(viewModel.cart_id, getIntent().getExtras().getInt("segment_id"),
                selectedAddress.latitude, selectedAddress.longitude, "",
                "food", model.position());
    }

    @Override
    public void onAPIRunningState(int RUNNING_STATE, String TAG) {
        try {
            // 0 means a call has started; every other state hides the dialog. Exceptions, for
            // example when the window is already gone, are ignored.
            if (RUNNING_STATE == 0) {
                progressDialog.show();

            } else {
                progressDialog.dismiss();

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchComplete(Object object, String TAG) {
        try {

            switch (TAG) {
                case "REDIRECT_URL":
                    // The response is parsed with Gson, and double quotes are stripped from the
                    // web view URL before PayGateActivity opens under request 109.
                    ModelRedirectResponse modelRedirectResponse = SingletonGson.getInstance().fromJson("" + object, ModelRedirectResponse.class);
                    startActivityForResult(new Intent(this, PayGateActivity.class)
                            .putExtra("data", "" + modelRedirectResponse.getData().getWebview_url().replace("\"", ""))
                            .putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 109);
                    break;
                case "ONLINE_PAYMENT_WALLET":

                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchResultZero(String object, String TAG) {
        // Shows the server's message as a toast when a call returns no result.
        Toast.makeText(this, "" + object, Toast.LENGTH_SHORT).show();
    }

    /**
     * Full-screen translucent prompt shown to guests. Continue logs out, clears the token,
     * finishes this screen and restarts at the splash screen; the cross and "do it later" only
     * close the prompt.
     */
    private void showDailog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.layout_dailog);


        CardView btnContinue = (CardView) dialog.findViewById(R.id.btnContinue);
        CardView doitlater = (CardView) dialog.findViewById(R.id.doitlater);
        ImageView cross = dialog.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        doitlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                finish();
                Intent i = new Intent(CartActivity.this, MultiServiceSplashScreen.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });
        dialog.show();
    }

    @Override
    protected void getDependancies(ActivityComponent activityComponent) {
        // Lets the component inject this activity's dependencies, such as sessionManager and
        // viewModel.
        activityComponent.injection(this);
    }

    @Layout(R.layout.layout_food_container)
    class HolderServiceType {
        @com.sam.placer.annotations.View(R.id.service_type_name)
        RadioButton service_type_name;
        @Position
        int pos;
        String servicename;

        public HolderServiceType(String servicename) {
            this.servicename = servicename;
        }

        /**
         * Checks the radio only when pos equals the activity's selected chip, so refresh() after a
         * click moves the check mark. While chip 0 is selected, each resolve resets serviceid to
         * the first service in the "ALL SERVICES" FOOD list, which gives the default before any
         * click.
         */
        @Resolve
        void setData() {
            service_type_name.setText(servicename);
            if (CartActivity.this.position == pos) {
                service_type_name.setChecked(true);
            } else {
                service_type_name.setChecked(false);
            }
            Log.e("serviceida", servicename);
            for (int x = 0; x < MultiHomeScreenActivity.modelMultService.getData().size(); x++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_title().equals("ALL SERVICES")) {

                    for (int y = 0; y < MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().size(); y++) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getTitle().equals("FOOD")) {
                            if (CartActivity.this.position==0){
                                serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getArr_services().get(0).getId());
                                Log.e("serviceida", serviceid);
                            }

                        }
                    }
                }


            }
        }

        /**
         * Records the tapped chip, redraws all chips, looks up the service id by name and then
         * requests a new checkout with it. If no name matches, serviceid keeps its previous value.
         * The new response also re-runs the panel choice in the items observer, now with the new
         * position.
         */
        @Click(R.id.service_type_name)
        public void onItemClick() {
            position = pos;
            container_service_type.refresh();
            for (int x = 0; x < MultiHomeScreenActivity.modelMultService.getData().size(); x++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_title().equals("ALL SERVICES")) {

                    for (int y = 0; y < MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().size(); y++) {
                        if (MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getTitle().equals("FOOD")) {
                            // The chips may have been built from several cells, so the chosen
                            // service is matched by name in the "ALL SERVICES" FOOD list.
                            for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getArr_services().size(); k++) {
                                if (servicename.equals(MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getArr_services().get(k).getServiceName())) {
                                    serviceid = String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(x).getCell_contents().get(y).getArr_services().get(k).getId());
                                    break;
                                }
                            }
                         Log.e("serviceid",serviceid);
                        }
                    }
                }


            }
            viewModel.createCheckOut(new CartRequest(getIntent().getExtras().getInt("segment_id"), serviceid,
                    "", getIntent().getExtras().getString("products")
                    , Double.valueOf(selectedAddress.latitude), Double.valueOf(selectedAddress.longitude), "NO"), payment_id, updated_product_id);
        }


    }


}
