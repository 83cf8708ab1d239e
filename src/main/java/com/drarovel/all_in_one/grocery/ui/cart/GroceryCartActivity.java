/*
 * Shows the grocery cart for one segment and service type, and takes the user from cart edits
 * through to a placed order. The view model runs every cart request (build checkout, change
 * quantity, delete, apply or remove coupon, place order) and sends back rows and status through
 * observers. The activity keeps the user's choices between calls: chosen service, payment type,
 * card, coupon, tip, delivery slot, address and prescription image. Payment gateways and pickers
 * are launched with startActivityForResult, and their request codes (2, 100, 101, 102, 104, 109,
 * 203) bring the flow back into onActivityResult, which often ends in placeOrderCall. Row views
 * report back through the listener interfaces this class implements.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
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
import com.drarovel.all_in_one.grocery.base.GroceryBaseActivity;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.multiService.customization.paygate.PayGateActivity;
import com.drarovel.all_in_one.multiService.ui.ModelRedirectResponse;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Each implemented interface is a callback entry point. ApiManagerNew reports the PayGate redirect
 * call, the adapter reports row taps, and the row views report payment choice, quantity changes,
 * tips and coupon removal.
 */
public class GroceryCartActivity extends GroceryBaseActivity<GroceryCartViewModel> implements ApiManagerNew.APIFETCHER, RecyclerViewAdapter.OnItemClickListener, CartPaymentView.OnPaymentSelect, GroceryCartItemView.OnItemUpdate, TipItemView.OnTipAdded, CartReceiptItemView.OnRemoveCoupan
{
    RecyclerView rv_cart;
    TextView txt_change;
    TextView txt_address;
    /**
     * -1 means no payment type has been chosen; OnClick refuses to continue until a row has set it
     * through setPaymentSelection. Values 2 and 4 take the card and external-gateway branches in
     * OnClick.
     */
    int payment_id=-1;
    /**
     * The delivery date and time chosen in the cart's slot row. It is replaced whenever a tapped
     * row carries a DataBean, and it is passed with every checkout so the server keeps the choice.
     */
    CartResponse.DataBean.Selection selection=new CartResponse.DataBean.Selection();
    /**
     * An empty card_id with payment type 2 makes OnClick open a card list first; it is cleared
     * whenever the payment type changes.
     */
    String card_id="";
    /**
     * Filled by the injection in getDependancies, which must run before setupView uses it.
     */
    @Inject
    LinearLayoutManager layoutManager;
    RecyclerViewAdapter recyclerViewAdapter;
    private Uri imageUri;
    String coupan="";
    SelectedAddress selectedAddress;
    /**
     * Static, so the row that shows the captured prescription photo can read it; onDestroy nulls
     * it so the bitmap does not outlive the screen.
     */
    public static Bitmap image_path;
    /**
     * Path of the compressed captured image, sent with placeOrder; stays empty when no photo was
     * taken.
     */
    public String image = "";
    private ContentValues values;
    private static final int RC_CAMERA_PERM = 123;
    String SelectedAaddress="";
    /**
     * Last product whose quantity changed; passed into later createCheckout calls along with the
     * cart request.
     */
    int updated_product_id;
    String slug;
    String bussiness_segment_id="";

    /**
     * Id of the chosen service type, sent in every cart, checkout and order request. It is filled
     * from the home screen's service list in setupView and in HolderServiceType.
     */
    String serviceid="";

    LinearLayout store_details;
    LinearLayout delivery_details;
            TextView store_name;
            PlaceHolderView container_service_type;

            TextView store_address;

    /**
     * "1" after a gateway reports success and "2" after failure; stays empty for payments that go
     * through no gateway.
     */
    String payment_status = "";
    ProgressDialog progressDialog;
    private ApiManagerNew apiManagerNew;
    /**
     * Sent as the payment option in placeOrderCall; the setupView loop leaves it holding the id of
     * the last configured option.
     */
    String payment_option_id = "";
    /**
     * Index of the chosen service-type radio button. 0 is the first service and shows the
     * delivery-address block; other values may show the stored store details instead.
     */
    int position;
    String tip_amount;

    @Override
    protected int provideId()
    {
        // Layout inflated for this screen; its ids must match those the view binder looks up.
        return R.layout.activity_grocery_cart;
    }

    @Override
    protected void bindObserver()
    {
        super.bindObserver();
        // An empty item list closes the screen, so deleting the last product ends the cart.
        viewModel.items.observe(this, items->
        {
            if (items.size() == 0)
            {
                finish();
            } else
            {
                recyclerViewAdapter.swapItemsAndNotify(items);
            }
            // The first service type always uses home delivery. Other types show the store block
            // only when the session holds a store name; an empty name falls back to the delivery
            // block.
            if (position==0)
            {
                store_details.setVisibility(View.GONE);
                delivery_details.setVisibility(View.VISIBLE);
            }
            else
            {
                if (sessionManager.getStoreName().equals(""))
                {
                    store_details.setVisibility(View.GONE);
                    delivery_details.setVisibility(View.VISIBLE);
                }
                else
                {
                    store_details.setVisibility(View.VISIBLE);
                    delivery_details.setVisibility(View.GONE);
                    store_address.setText(sessionManager.getStoreAddress());
                    store_name.setText("Store Name: "+sessionManager.getStoreName());
                }
            }

        });
        // Redraws only the row at the index the view model recorded. This is why change animations
        // are turned off in setupView.
        viewModel.cartitems.observe(this, model->
        {
            recyclerViewAdapter.refreshByPosition(viewModel.position, model);
        });

        // The loading dialog follows the request status. An ERROR both hides it and closes the
        // screen, so a failed checkout does not leave a stale cart on display.
        viewModel.status.observe(this, status ->
        {
            if (status.equals(Status.COMPLETED))
            {
                hideDialog();
            } else if (status.equals(Status.ERROR))
            {
                hideDialog();
                finish();
            } else if (status.equals(Status.FETCHING))
            {
                showDialog();
            }
        });

        // Set from the location picker's result (request code 2). Replacing selectedAddress here
        // changes the latitude, longitude and address id that every later request sends.
        viewModel.selected_addrees.observe(this, result->
        {
            Log.e("###","@@"+result.address);
            selectedAddress=result;
            txt_address.setText(result.address);
        });

        // A placeOrder message means the order went through; status true makes the dialog's Ok
        // button go to the home screen.
        viewModel.placeOrder.observe(this, message -> {
            showDialog(message, true);
        });
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

        // This progress dialog is the one ApiManagerNew drives through onAPIRunningState. It is
        // separate from showDialog/hideDialog, which the status observer uses.
        progressDialog = new ProgressDialog(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        // The loop overwrites payment_option_id on each pass, so it ends with the id of the last
        // option in the list. An empty list leaves it "", and any exception (such as a missing
        // config) also resets it to "".
        try {
            for (int i2 = 0; i2 < sessionManager.getAppConfig().getData().getPaymentOption().size(); i2++) {
                payment_option_id = String.valueOf(sessionManager.getAppConfig().getData().getPaymentOption().get(i2).getId());
            }
        }catch (Exception e){
            payment_option_id = "";
        }

        rv_cart.setLayoutManager(layoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        ((SimpleItemAnimator) rv_cart.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_cart.getItemAnimator().setChangeDuration(0);
        recyclerViewAdapter.setHasStableIds(true);
        // Concatenating with "" turns a missing extra into the text "null", not a null reference.
        bussiness_segment_id=""+getIntent().getStringExtra("bussiness_segment_id");
        // An address passed by the caller takes priority. Otherwise only the text of the session's
        // saved address is shown, and selectedAddress stays as received.
        selectedAddress= (SelectedAddress) getIntent().getSerializableExtra("delivery_address");
        if (selectedAddress==null)
        {
            SelectedAaddress=sessionManager.getSelectedAddress();
            txt_address.setText(SelectedAaddress);
        }
        else
        {
            txt_address.setText(selectedAddress.address);
        }

        container_service_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        // Adds one radio-style row for each service offered under the GROCERY, PHARMACY or
        // WINE_DELIVERY tiles of the home screen's "ALL SERVICES" section. The row order here sets
        // the indices that position and pos refer to.
        for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
            if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                    System.out.println("TITLE***" + MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle());
                    if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("GROCERY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("PHARMACY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("WINE_DELIVERY")) {
                        for (int k = 0; k < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().size(); k++) {

                            container_service_type.addView(new HolderServiceType(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName()));
                        }
                    }
                }
            }
        }

        // position starts at 0, so serviceid defaults to the first service of each matching tile.
        // When several tiles match, the last one scanned wins.
        for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
            if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                    System.out.println("TITLE***" + MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle());
                    if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("GROCERY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("PHARMACY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("WINE_DELIVERY")) {
                        if (position == 0) {
                            Log.e("serviceid",""+MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                            serviceid=String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                        }
                    }
                }
            }
        }


        rv_cart.setAdapter(recyclerViewAdapter);
        // Without a slug extra the screen behaves as a grocery cart; the slug goes with every
        // checkout and order call.
        slug = getIntent().getExtras().getString("slug");
        if(slug==null)

        {
            slug="GROCERY";
        }

        // First checkout for the products passed in the intent. "NO" marks this as a fresh cart
        // build, while quantity edits in onUpdate send "YES".
        viewModel.createCheckout(new CartRequest(getIntent().getExtras().getInt("segment_id"), serviceid, "", getIntent().getExtras().getString("products"), selectedAddress.latitude, selectedAddress.longitude, "NO"), payment_id, updated_product_id, selection, slug);

        txt_change.setOnClickListener(v ->
        {
            // Request code 2 returns the chosen address to onActivityResult, which pushes it
            // through the selected_addrees observer.
            startActivityForResult(new Intent(this, SearchLocationActivity.class), 2);
        });

        findViewById(R.id.back).setOnClickListener(v ->
        {
            finish();
        });
    }

    /**
     * One radio row in the service-type strip, built by the placeholder library from
     * layout_food_container. pos is injected by the library and compared with the activity's
     * position field.
     */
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
         * Runs each time the library binds this row, including after
         * container_service_type.refresh(). Checking only the row whose pos equals position keeps
         * exactly one button selected.
         */
        @Resolve
        void setData() {
            service_type_name.setText(servicename);
            if (position == pos)
                service_type_name.setChecked(true);
            else
                service_type_name.setChecked(false);
            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                        System.out.println("TITLE***" + MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle());
                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("GROCERY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("PHARMACY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("WINE_DELIVERY")) {
                            // Repeats the default from setupView: while the first row is chosen,
                            // serviceid is the first service of each matching tile.
                            if (position == 0) {
                                serviceid=String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(0).getId());
                                Log.e("serviceid",serviceid);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Choosing a row stores its index, re-binds every row so the radio checks move, maps the
         * index into arr_services of the matching tiles to set serviceid, and rebuilds the
         * checkout for that service. The index must be valid in each matching tile's service list.
         */
        @Click(R.id.parent)
        public void onItemClick() {

            position = pos;
            container_service_type.refresh();
            for (int i = 0; i < MultiHomeScreenActivity.modelMultService.getData().size(); i++) {
                if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                    for (int j = 0; j < MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().size(); j++) {
                        System.out.println("TITLE***" + MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle());
                        if (MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("GROCERY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("PHARMACY")||MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals("WINE_DELIVERY")) {
                                serviceid=String.valueOf(MultiHomeScreenActivity.modelMultService.getData().get(i).getCell_contents().get(j).getArr_services().get(position).getId());
                                Log.e("serviceid",serviceid);
                        }
                    }
                }
            }
            // Same request as the initial checkout, with the new serviceid and the current payment
            // type and slot selection.
            viewModel.createCheckout(new CartRequest(getIntent().getExtras().getInt("segment_id"), serviceid, "", getIntent().getExtras().getString("products"), selectedAddress.latitude, selectedAddress.longitude, "NO"), payment_id, updated_product_id, selection, slug);
        }
    }

   /**
    * Checks run in this order: guest users get the login prompt; then a delivery slot is required
    * when the cart has time slots (date, then time); then out-of-stock items stop the order. Only
    * after that does the payment type decide the route. A date or time of -1 means the user has
    * not picked it.
    */
   public void OnClick()
    {
        if (sessionManager.isguestUser()) {
            showDailog();
        }

        else
        if(selection==null&& viewModel.datatimeSlot)
        {
            Toast.makeText(this, getResources().getString(R.string.select_delivey_date),Toast.LENGTH_SHORT).show();
        }
        else
            if(viewModel.datatimeSlot&& selection.getSelectedDate()==-1)
            {
                Toast.makeText(this,getResources().getString(R.string.select_delivey_date),Toast.LENGTH_SHORT).show();
            }
                else
                if(viewModel.datatimeSlot&& selection.getSelectedTime()==-1)
                {
                    Toast.makeText(this,getResources().getString(R.string.select_delivey_time),Toast.LENGTH_SHORT).show();
                }
        else
        if(viewModel.isOutOfStock)
        {
          showDialog(getResources().getString(R.string.some_items_are_out_of_stock),false);
        }
            else
                if(payment_id!=-1){
                    // Type 2 without a saved card opens the card list of the first configured
                    // PAYSTACK or STRIPE option. Its request code 100 returns card_id and then
                    // places the order. With a card already chosen, the order is placed straight
                    // away.
                    if (payment_id == 2)
                    {
                        if (card_id.equals("")) {
                            for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {

                                if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("PAYSTACK")) {
                                    startActivityForResult(new Intent(this, CardListActivity.class)
                                            .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                            .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                            .putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency"))
                                            .putExtra("FLAG", "0").addCategory("FROM_CHECKOUT"), 100);
                                    break;
                                } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(i).getSlug().equals("STRIPE")) {
                                    startActivityForResult(new Intent(this, NewCardListActivity.class)
                                            .putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option())
                                            .putExtra("TOP_UP_AMOUNT", viewModel.amount)
                                            .putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency"))
                                            .addCategory("FROM_CHECKOUT"), 100);

                                    break;
                                }
                            }

                        }
                        else
                            {
                            placeOrderCall();
                        }
                    }
                    else
                    if (payment_id == 4) {


                        // Type 4 lets the user pick any configured option. The dialog rows are
                        // added in the config's order, so the tapped index "which" points to the
                        // same option in the config list. Only PAYGO and SAMPAY launch a gateway
                        // (code 203); other choices just close the dialog.
                        AlertDialog.Builder adb = new AlertDialog.Builder(this);
                        adb.setTitle(R.string.payment);
                        final ArrayAdapter<String> items;

                        items = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
                        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
                            items.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName());
                        }
                        adb.setNegativeButton(getResources().getString(R.string.cancel), (dialog1, which) -> dialog1.dismiss());

                        adb.setAdapter(items, (dialog1, which) -> {
                            try {
                                if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYGO")) {
                                    startActivityForResult(new Intent(this, PaygoActivity.class).putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId()).putExtra("TOP_UP_AMOUNT", viewModel.amount), 203);
                                }else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("SAMPAY")) {
                                    startActivityForResult(new Intent(this, SampayActivity.class).putExtra("payment_option", "" + sessionManager.getAppConfig().getData().getPaymentOption().get(which).getId()).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 203);
                                }

                            } catch (Exception e) {
                                DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                            }
                            dialog1.dismiss();
                        });
                        adb.show();


                    }
                    else
                    {
                    // Any other chosen payment type places the order with no gateway step.
                    placeOrderCall();
                    }
                }

                else
                    Toast.makeText(this,getResources().getString(R.string.Please_select_payment_option), Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds the order from the activity's stored choices and hands it to the view model; the
     * result comes back through the placeOrder observer. With time slots, the second
     * comma-separated part of the selected date is read as epoch milliseconds. For example,
     * "x,86400000" gives 1970-01-02 after formatting to yyyy-MM-dd.
     */
    void placeOrderCall(){
        String date = "";
        String date_r = "";
        Integer date_id=null;
        Integer time_id=null;
        if(viewModel.datatimeSlot)
        {
            String[] date_span=selection.getDate().split(",");
            date_r=date_span[1];
            date_id=selection.getSelectedDate();
            time_id=selection.getSelectedTime();
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(Long.parseLong(date_r));
            date = DateFormat.format("yyyy-MM-dd", cal).toString();
            Log.e("Datencnc",date);
            // In Arabic locales the formatted date may contain Arabic-Indic digits, so they are
            // converted to ASCII before being sent.
            if (sessionManager.getLanguage().equals("ar"))
                date = arabicToDecimal(date);

        }
       viewModel.placeOrder(new PlaceOrderRequest().getPartMap(payment_option_id, payment_status, viewModel.cart_id, getIntent().getExtras().getInt("segment_id"), serviceid, payment_id, coupan, selectedAddress.latitude, selectedAddress.longitude, selectedAddress.address_id, selectedAddress.address, date_id, time_id, date, tip_amount, card_id),slug,image);
    }

    // Converts Arabic-Indic and Eastern Arabic-Indic digits to ASCII digits
    private static String arabicToDecimal(String number) {
        // Each digit is shifted by the distance from its block's zero to '0'. For example, U+0663
        // minus (0x0660 - 0x30) gives 0x33, which is '3'. All other characters, such as '-', are
        // copied unchanged.
        char[] chars = new char[number.length()];
        for(int i = 0;i<number.length();i++) {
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
     * Creates an empty MediaStore entry and asks the camera to write the photo into it, keeping
     * the Uri in imageUri for request code 101. Without permission it asks for it, and the
     * annotation calls this method again once it is granted. Failures while starting the camera
     * are ignored.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() throws Exception {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 101);

            } catch (Exception ignored)
            {

            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Row taps are routed by payload type. A DataBean row updates the delivery slot, a Receipt row
     * opens coupon entry (code 102, with the row's position so that row can be replaced), and any
     * other row starts the camera for a prescription photo.
     */
    @Override
    public void onItemClick(ListItemViewModel model) {
        if (model.payload() instanceof CartResponse.DataBean) {
            selection = ((CartResponse.DataBean) model.payload()).getSelection();
        } else if (model.payload() instanceof CartResponse.DataBean.Receipt) {
            startActivityForResult(new Intent(this, ApplyCoupan.class)
                    .putExtra("type", "grocery")
                    .putExtra("segment_id", getIntent().getExtras().getInt("segment_id"))
                    .putExtra("cart_id", viewModel.cart_id)
                    .putExtra("latitude", selectedAddress.latitude)
                    .putExtra("longitude", selectedAddress.longitude)
                    .putExtra("position", model.position()), 102);
        } else {
            try {
                cameraTask();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (requestCode == 2)
        {
            if (resultCode == RESULT_OK)
            {
                Bundle bundle = data.getExtras();
                SelectedAddress selectedPlace = (SelectedAddress) bundle.get("address");
                viewModel.selected_addrees.setValue(selectedPlace);
            }
        }
        else
        {
            // Gateway results. PayGate (109) reports "success1" or "fail" without checking
            // resultCode; Paygo and Sampay (203) report "SUCCESS" or "FAILED". Only success places
            // the order, and a failure records payment_status "2". Any exception in this block,
            // such as missing extras, is caught and ignored.
            try {
                if (requestCode==109) {
                    String paystatus = data.getExtras().getString("success");
                    if(paystatus.equals("success1")){
                        payment_status = "1";
                        placeOrderCall();
                    }else if (paystatus.equals("fail")) {
                        Toast.makeText(GroceryCartActivity.this,"Payment failed",Toast.LENGTH_SHORT).show();
                        payment_status = "2";
                    }
                }
                else if (requestCode == 203) {
                    if (resultCode == RESULT_OK) {
                        String status = data.getExtras().getString("STATUS");
                        if (status.equals("SUCCESS")) {
                            payment_status = "1";
                            placeOrderCall();
                        }
                        else if (status.equals("FAILED")) {
                            Toast.makeText(GroceryCartActivity.this,"Payment failed",Toast.LENGTH_SHORT).show();
                            payment_status = "2";
                        }
                    }
                }
            } catch (Exception e) {
            }

                    // This chain is checked separately from the gateway block above; the request
                    // codes do not overlap, so at most one branch handles a result.
                    if(requestCode==100)
                    {
                        if(resultCode==RESULT_OK)
                        {
                            try {
                                // Concatenation turns a missing card_id into the text "null",
                                // which the next check maps back to empty.
                                card_id=""+data.getExtras().get("card_id");
                                if(card_id.equals("null"))
                                {
                                    card_id="";
                                }
                            }catch (Exception e){

                            }

                            placeOrderCall();
                        }
                    }  else if (requestCode == 104) {

                    // After a card is chosen for PayGate, looks up the PayGate option's redirect
                    // URL and id (the last match wins) and posts the card payment. onFetchComplete
                    // then opens the returned web page under code 109.
                    try {
                        card_id = "" + data.getExtras().get("card_id");
                        if (card_id.equals("null")) {
                            card_id = "";
                        }
                        progressDialog.show();
                        // This local variable hides the payment_option_id field, so the PayGate id
                        // is used only in this request and the field used by placeOrderCall is
                        // left as it was.
                        String payment_option_id = "";
                        String payment_redirect_url = "";

                        for (int i2 = 0; i2 < sessionManager.getAppConfig().getData().getPaymentOption().size(); i2++) {
                            if (sessionManager.getAppConfig().getData().getPaymentOption().get(i2).getSlug().equalsIgnoreCase("PayGate")) {
                                payment_redirect_url = sessionManager.getAppConfig().getData().getPaymentOption().get(i2).getParams_arr().getPayment_redirect_url();
                                payment_option_id = String.valueOf(sessionManager.getAppConfig().getData().getPaymentOption().get(i2).getId());
                            }
                        }

                        HashMap<String, String> stringMap = new HashMap<>();
                        stringMap.put("type", 1 + "");
                        stringMap.put("amount", viewModel.amount + "");
                        stringMap.put("new_card", "2");
                        stringMap.put("save_card", "2");
                        stringMap.put("card_id", card_id + "");
                        stringMap.put("booking_id", "");
                        stringMap.put("order_id", "ORDER");
                        stringMap.put("payment_option_id", payment_option_id + "");

                        apiManagerNew._post("REDIRECT_URL", payment_redirect_url, stringMap, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == 101) {
                    if (resultCode == RESULT_OK)
                    {
                        // The captured photo's file path is read from the MediaStore entry. A
                        // sampled, rotation-corrected bitmap goes into image_path for display, and
                        // image is replaced by the compressed file's path for upload. The adapter
                        // is then fully redrawn so the photo row picks up the new bitmap.
                        ImageCompressMode compressMode = new ImageCompressMode(this);
                        image = getRealPathFromURI(imageUri);
                        try {
                            image_path = AppUtils.handleSamplingAndRotationBitmap(this, image);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        image = compressMode.compressImage(image);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (requestCode == 102) {
                    if (resultCode == RESULT_OK) {
                        // The coupon code is kept for placeOrderCall, and the receipt row is
                        // replaced with the recalculated one returned by ApplyCoupan.
                        coupan = data.getExtras().getString("coupan");
                        recyclerViewAdapter.refreshByPosition(data.getExtras().getInt("position"), (ListItemViewModel) data.getExtras().get("result"));
                    }
                }
        }
    }

    @Override
    public void setPaymentSelection(int payment_type)
    {
        // Reselecting the same type keeps the chosen card; switching types clears it, so a card
        // picked for one method is never sent with another.
        if(payment_id!=payment_type)
        {
          payment_id=payment_type;
          card_id="";
        }
    }

    /**
     * status true is used after a successful order: Ok goes back to the home screen with flags
     * that open its order notification. status false (out of stock) offers Ok to stay on the cart
     * and No to close it.
     */
    public void showDialog(String message, boolean status)
    {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(GroceryCartActivity.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton( "Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                if(status)
                {

                    Intent it = new Intent(GroceryCartActivity.this, MultiHomeScreenActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    it.putExtra("notification", true);
                    it.putExtra("type", 1);
                    it.putExtra("order_status", 1);
                    it.putExtra("segment_type", "GROCERY");
                    startActivity(it);
                }
            }
        });
        if(!status)
        {
            builder.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    finish();
                }
            });
        }
        androidx.appcompat.app.AlertDialog alert11 = builder.create();
        alert11.show();

    }

    /**
     * A quantity of 0 deletes the product from the server cart; any other value rebuilds the
     * checkout for the existing cart_id with the new quantity ("YES"). Both requests carry the
     * current address, payment type and slot.
     */
    @Override
    public void onUpdate(int product_id, int quantity)
    {
        updated_product_id=product_id;
        if(quantity==0)
        {
            viewModel.deleteProductCart(product_id,viewModel.cart_id,selection,slug, selectedAddress.latitude, selectedAddress.longitude,payment_id,bussiness_segment_id);
        }
        else
        {
            viewModel.createCheckout(new CartRequest(""+viewModel.cart_id,getIntent()
                    .getExtras().getInt("segment_id"),serviceid,"YES",product_id,quantity, selectedAddress.latitude,selectedAddress.longitude),payment_id,updated_product_id,selection,slug);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and clearing the static bitmap releases the rows and the photo
        // with the screen.
        rv_cart.setAdapter(null);
        image_path = null;
    }

    @Override
    public void onTipchange(String tip_amount) {
        // Stored for placeOrderCall only; stays null until the tip row reports a value.
        this.tip_amount=tip_amount;
    }


    /**
     * Reads the file-system path from the DATA column of the query's first row. Assumes the query
     * returns a cursor with at least one row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    @Override
    public void onCoupanRemove(ListItemViewModel<CartResponse.DataBean.Receipt> model)
    {
        // Sends an empty coupon code for the same cart and location, which refreshes the receipt
        // row at the model's position without a coupon.
        viewModel.applyCoupans(viewModel.cart_id,getIntent().getExtras().getInt("segment_id"), selectedAddress.latitude, selectedAddress.longitude,"","grocery",model.position());
    }


    @Override
    public void onAPIRunningState(int position, String tag) {
        try
        {
            if (position == 0)
            progressDialog.show();
        else
            progressDialog.dismiss();
        }catch (Exception e){
        }
    }

    @Override
    public void onFetchComplete(Object result, String tag) {
        try {
            int REDIRECT_URL = -1;
            // Maps the tag to a flag; the equals check confirms the tag really is "REDIRECT_URL",
            // and any other tag leaves the flag at -1 and does nothing.
            switch (tag.hashCode()) {
                case -1025502612:
                    if (tag.equals("REDIRECT_URL")) {
                        REDIRECT_URL = 0;
                        break;
                    }
                    break;
            }
            if (REDIRECT_URL == 0) {
                ModelRedirectResponse modelRedirectResponse = (ModelRedirectResponse) SingletonGson.getInstance().fromJson("" + result, ModelRedirectResponse.class);
                // The web view URL has its quotes stripped before PayGateActivity opens it, and
                // the result returns under code 109.
                startActivityForResult(new Intent(this, PayGateActivity.class).putExtra("data", "" + modelRedirectResponse.getData().getWebview_url().replace("\"", "")).putExtra("TOP_UP_AMOUNT", "" + viewModel.amount), 109);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchResultZero(String result, String tag) {
        // Any message from the API that reports zero results is shown to the user as is.
        Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Full-screen translucent prompt for guest users. Closing or postponing only dismisses it,
     * while continuing logs out, clears the access token and restarts the app from its splash
     * screen on a cleared task.
     */
    private void showDailog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dailog);
        CardView btnContinue = dialog.findViewById(R.id.btnContinue);
        CardView doitLater = dialog.findViewById(R.id.doitlater);
        ImageView cross = dialog.findViewById(R.id.cross);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        doitLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    finish();
                    startActivity(new Intent(GroceryCartActivity.this, MultiServiceSplashScreen.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });

        dialog.show();

    }


    @Override
    protected void getDependancies(GroceryActivityComponent groceryActivityComponent) {
        // Fills the @Inject fields; it must run before setupView uses layoutManager.
        groceryActivityComponent.injection(this);
    }

}
