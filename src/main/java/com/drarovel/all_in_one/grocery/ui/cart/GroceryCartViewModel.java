/*
 * Loads and updates the grocery cart and places the order, turning each server cart response into
 * the ordered list of row models for the cart screen. Every request posts FETCHING, then COMPLETED
 * or ERROR, on status, with a message for most failures. The finished row list goes out on items,
 * and a coupon result only replaces the receipt row through cartitems. The response callbacks also
 * record cart state in fields (cart id, out-of-stock flag, final amount, prescription and
 * time-slot flags), so those fields reflect the last response handled. Requests run on the io
 * scheduler without switching threads, which is why every LiveData update uses postValue.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartPaymentView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartReceiptItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TipItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CancelMessageHolder;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroceryCartViewModel extends BaseViewModel {

    /**
     * Receives the server message after an order is placed and the cart is not out of stock.
     */
    public MutableLiveData<String> placeOrder = new MutableLiveData<>();
    public MutableLiveData<Status> status = new MutableLiveData<>();
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    /**
     * Carries just a new receipt row after a coupon call, so the rest of the list is not rebuilt.
     */
    public MutableLiveData<ListItemViewModel> cartitems = new MutableLiveData<>();

    SessionManager sessionManager;
    GroceryNetworkService groceryNetworkService;
    FoodDataBaseManager foodDataBaseManager;
    Resources resources;
    int cart_id;
    boolean upload_prescription;
    boolean datatimeSlot;
    boolean isOutOfStock;
    String amount;
    int position;

    public GroceryCartViewModel(CompositeDisposable mCompositeDisposable,
                                NetworkConnection mConnection,
                                SessionManager sessionManager,
                                GroceryNetworkService groceryNetworkService,
                                FoodDataBaseManager foodDataBaseManager,
                                Resources resources) {
        super(mCompositeDisposable, mConnection);
        this.groceryNetworkService = groceryNetworkService;
        this.sessionManager = sessionManager;
        this.foodDataBaseManager = foodDataBaseManager;
        this.resources = resources;
    }

    public void placeOrder(Map<String, RequestBody> map, String table_id, String filepath) {
        status.postValue(Status.FETCHING);
        MultipartBody.Part document;
        document = null;
        if (!filepath.equals("")) {
            File file = new File(filepath);

            document = MultipartBody.Part.createFormData("prescription_image", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));

        }

        groceryNetworkService.doCallForPlaceOrder(document != null ? document : null, map, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .subscribe(groceryOrderResponse -> {
                    // COMPLETED is posted before the result is checked. On a failed result ERROR
                    // follows at once, and since LiveData only delivers the latest of values
                    // posted in quick succession, observers may see only ERROR.
                    status.postValue(Status.COMPLETED);
                    if (groceryOrderResponse.getResult().equals("1")) {
                        // An out-of-stock cart is not ordered. The list is rebuilt from the
                        // returned cart so the user sees what is unavailable, without the time
                        // slot and payment sections that addItems would add.
                        if (groceryOrderResponse.getData().isCart_out_of_stock()) {
                            isOutOfStock = true;
                            cart_id = groceryOrderResponse.getData().getId();
                            List<ListItemViewModel> items = new ArrayList<>();
                            items.add(new TitleListItemView(resources.getString(R.string.cart_items)));
                            for (int j = 0; j < groceryOrderResponse.getData().getProduct_details().size(); j++) {
                                items.add(new GroceryCartItemView(groceryOrderResponse.getData().getProduct_details().get(j)));
                            }

                            if (groceryOrderResponse.getData().isTip_status()) {
                                items.add(new TipItemView(groceryOrderResponse.getData().getReceipt().getCurrency()));
                            }

                            amount = groceryOrderResponse.getData().getReceipt().getFinal_amount() + "";
                            items.add(new CartReceiptItemView(groceryOrderResponse.getData().getReceipt(), groceryOrderResponse.getData().isTime_charges_enable(), groceryOrderResponse.getData().getTime_charges_placeholder()));
                            // Any exception while reading the cancel text just leaves the cancel
                            // row out.
                            try {
                                if (groceryOrderResponse.getData().getCancel_text().isCancel_order()) {
                                    items.add(new CancelMessageHolder(groceryOrderResponse.getData().getCancel_text()));
                                }
                            }catch (Exception e){}


                            upload_prescription = groceryOrderResponse.getData().getUpload_prescription();
                            if (groceryOrderResponse.getData().getUpload_prescription()) {
                                items.add(new UploadPrescription(""));
                            }



                            this.items.postValue(items);

                        } else {
                            // A successful order clears this table's local cart before the message
                            // is posted. For example, table_id "3" clears category TABLE_FOR_3.
                            isOutOfStock = false;
                            removeData(table_id);
                            placeOrder.postValue(groceryOrderResponse.getMessage());
                        }


                    } else {
                        status.postValue(Status.ERROR);
                        message.postValue(groceryOrderResponse.getMessage());
                    }
                }, throwable -> {
                    status.postValue(Status.ERROR);
                    message.postValue(throwable.getMessage());

                });

    }

    public void createCheckout(CartRequest cartRequest, int payment_id, int product_id, CartResponse.DataBean.Selection selection, String table_id) {

        status.postValue(Status.FETCHING);
        groceryNetworkService.doCallForCreateCart(cartRequest, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .map(new Function<CartResponse, CartResponse.DataBean>() {
                    @Override
                    public CartResponse.DataBean apply(CartResponse cartResponse) {
                        if (cartResponse.getResult().equals("0")) {
                            throw new RuntimeException(cartResponse.getMessage());
                        } else {
                            return cartResponse.getData();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(dataBean -> {
                    if (dataBean.isCart_out_of_stock()) {
                        isOutOfStock = true;

                    } else {
                        isOutOfStock = false;
                    }
                    status.postValue(Status.COMPLETED);
                    cart_id = dataBean.getId();

                    // Concatenating with "" turns the returned values into Strings before they are
                    // saved in the session.
                    sessionManager.setStoreName("" + dataBean.getStore_name());
                    sessionManager.setStoreAddress("" + dataBean.getStore_address());

                    List<ListItemViewModel> items = new ArrayList<>();
                    items.add(new TitleListItemView(resources.getString(R.string.cart_items)));
                    for (int j = 0; j < dataBean.getProduct_details().size(); j++) {
                        items.add(new GroceryCartItemView(dataBean.getProduct_details().get(j)));
                        // Only the product the user just changed has its quantity written back to
                        // the local table, using the quantity the server returned.
                        if (dataBean.getProduct_details().get(j).getProduct_variant_id() == product_id) {
                            foodDataBaseManager.updateProduct(dataBean.getProduct_details().get(j).getProduct_variant_id(), dataBean.getProduct_details().get(j).getQuantity(), dataBean.getBusiness_segment_id(), "TABLE_FOR_" + table_id);
                        }
                    }
                    addItems(items, dataBean, selection, payment_id);

                }, throwable -> {
                    status.postValue(Status.ERROR);
                    message.postValue(throwable.getMessage());

                });
    }

    public void deleteProductCart(int product_id, int cart_id, CartResponse.DataBean.Selection selection, String table_id, double lat, double lng, int payment_id, String quantity) {
        // The local quantity is removed before the request is sent and is not restored if it
        // fails. quantity must parse as an int, or NumberFormatException is thrown here, before
        // FETCHING is posted.
        foodDataBaseManager.deletionInServiceTable(product_id, Integer.parseInt(quantity), "TABLE_FOR_" + table_id);
        status.postValue(Status.FETCHING);


        // Coordinates go as strings by concatenation; for example, 12.5 becomes "12.5".
        groceryNetworkService.doCallForDeleteCartProduct(cart_id, product_id, "PRODUCT", lat + "", lng + "", sessionManager.getAccessToken(), sessionManager.getLanguage())
                .map(new Function<CartResponse, CartResponse.DataBean>() {
                    @Override
                    public CartResponse.DataBean apply(CartResponse cartResponse) {
                        if (cartResponse.getResult().equals("0")) {
                            throw new RuntimeException(cartResponse.getMessage());
                        } else {
                            return cartResponse.getData();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(dataBean -> {

                    if (dataBean.isCart_out_of_stock()) {
                        isOutOfStock = true;

                    } else {
                        isOutOfStock = false;
                    }
                    status.postValue(Status.COMPLETED);
                    this.cart_id = dataBean.getId();

                    ArrayList<ListItemViewModel> items = new ArrayList<>();
                    // An emptied cart posts an empty list, with no title, receipt or payment rows.
                    if (dataBean.getProduct_details().size() == 0) {
                        this.items.postValue(new ArrayList<>());
                    } else {
                        items.add(new TitleListItemView(resources.getString(R.string.cart_items)));
                        for (int j = 0; j < dataBean.getProduct_details().size(); j++) {
                            items.add(new GroceryCartItemView(dataBean.getProduct_details().get(j)));

                        }
                        addItems(items, dataBean, selection, payment_id);
                    }

                }, throwable -> {
                    // This error path posts only the status. No message is set, unlike the other
                    // requests.
                    status.postValue(Status.ERROR);

                });

    }

    void removeData(String table_id) {
        foodDataBaseManager.deletionOfCategory("TABLE_FOR_" + table_id);
    }

    /**
     * Appends the rows that follow the product rows, in this order: tip, receipt, cancel notice,
     * prescription upload, delivery slots, then payment. It posts the whole list once at the end,
     * and id is the payment method to mark as selected.
     */
    void addItems(List<ListItemViewModel> items, CartResponse.DataBean dataBean, CartResponse.DataBean.Selection selection, int id) {

        if (dataBean.isTip_status()) {
            items.add(new TipItemView(dataBean.getReceipt().getCurrency()));
        }

        amount = dataBean.getReceipt().getFinal_amount() + "";
        items.add(new CartReceiptItemView(dataBean.getReceipt(), dataBean.isTime_charges_enable(), dataBean.getTime_charges_placeholder()));
        try {
            if (dataBean.getCancel_text().isCancel_order()) {
                items.add(new CancelMessageHolder(dataBean.getCancel_text()));
            }
        } catch (Exception e) {

        }

        upload_prescription = dataBean.getUpload_prescription();
        if (dataBean.getUpload_prescription()) {
            items.add(new UploadPrescription(""));
        }

        // The slot code reads indexes 0 to 6, so any non-empty slot list must have at least seven
        // entries.
        if (dataBean.getTime_slot_details().size() != 0) {
            datatimeSlot = true;

            Calendar mycal = Calendar.getInstance();
            String[] dates = new String[7];
            int currentDay = -1;
            int key = -1;
            for (int i = 0; i < 7; i++) {
                // Each entry is the day of month, a space, the month name in the default locale, a
                // comma, then that day's time in epoch milliseconds. Entry i is i days after
                // today.
                dates[i] = mycal.get(Calendar.DAY_OF_MONTH) + " " + new DateFormatSymbols().getMonths()[mycal.get(Calendar.MONTH)] + "," + mycal.getTimeInMillis();
                if (i == 0) {
                    currentDay = mycal.get(Calendar.DAY_OF_WEEK);
                }
                // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so slot days are compared as
                // 0 for Sunday to 6 for Saturday. key records how far to rotate so that today's
                // slot lands first; it stays -1 if no slot matches, and then nothing rotates.
                if (dataBean.getTime_slot_details().get(i).getDay() == (currentDay - 1)) {
                    key = 7 - i;
                }
                mycal.add(Calendar.DAY_OF_WEEK, 1);
            }

            // rotate the slots right until today's slot comes first
            for (int i = 0; i < key; i++) {
                // Each pass moves the last slot to the front, a right rotation by one. With seven
                // slots, rotating 7 - i times takes index i to index 0. For example, today's slot
                // at index 3 gives key 4; at index 0 it gives key 7, a full cycle that leaves the
                // order unchanged.
                for (int j = dataBean.getTime_slot_details().size() - 1; j > 0; j--) {
                    CartResponse.TimeSlotDetailsBean tmp = dataBean.getTime_slot_details().get(j);
                    dataBean.getTime_slot_details().set(j, dataBean.getTime_slot_details().get(j - 1));
                    dataBean.getTime_slot_details().set(j - 1, tmp);
                    // Dates are re-applied on every pass; all seven, index 0 included, are set
                    // again after the rotation.
                    dataBean.getTime_slot_details().get(j).setDate(dates[j]);
                }
            }
            for (int i = 0; i < 7; i++) {
                dataBean.getTime_slot_details().get(i).setDate(dates[i]);
            }

            items.add(new TitleListItemView(resources.getString(R.string.choose_delivery_slot)));

            // A selection passed in from before is put on the new data so the slot chosen earlier
            // stays chosen after the reload.
            if (selection != null)
                dataBean.setSelection(selection);
            items.add(new DateHolderView(dataBean, dates));
        } else {
            datatimeSlot = false;
        }

        items.add(new TitleListItemView(resources.getString(R.string.payment_option)));

        // The method whose id matches is flagged selected. If none matches, no method is flagged.
        for (int i = 0; i < dataBean.getPayment_method().size(); i++) {
            if (dataBean.getPayment_method().get(i).getId() == id) {
                dataBean.getPayment_method().get(i).setSelected_index(true);
            }
        }


        items.add(new CartPaymentView(dataBean.getPayment_method(), id));
        this.items.postValue(items);
    }

    public void applyCoupans(int id, int businessSegmentId, Double lat, Double lng, String code, String type, int index) {
        status.postValue(Status.FETCHING);

        // The index is stored in position and is not otherwise used here.
        this.position = index;
        if (type.equals("food")) {
            // These subscriptions are added to the composite disposable, so disposing it drops
            // their pending results.
            compositeDisposable.add(groceryNetworkService.doCallForApplyCoupans(id, businessSegmentId, lat, lng, code, sessionManager.getAccessToken(), sessionManager.getLanguage())
                    .map(new Function<CartResponse, CartResponse.DataBean>() {
                        @Override
                        public CartResponse.DataBean apply(CartResponse cartResponse) throws Exception {
                            if (cartResponse.getResult().equals("0")) {
                                throw new RuntimeException(cartResponse.getMessage());
                            }
                            return cartResponse.getData();
                        }
                    }).subscribeOn(Schedulers.io())
                    .subscribe(dataBean -> {
                        status.postValue(Status.COMPLETED);

                        if (dataBean != null) {
                            // coupan_applied is set to false before the new receipt row is posted.
                            dataBean.getReceipt().setCoupan_applied(false);
                            cartitems.postValue(new CartReceiptItemView(dataBean.getReceipt(), dataBean.isTime_charges_enable(), dataBean.getTime_charges_placeholder()));
                        }
                    }, throwable -> {
                        status.postValue(Status.ERROR);
                        message.postValue(throwable.getMessage());

                    }));
        } else
            compositeDisposable.add(groceryNetworkService.doCallForApplyCoupans(id, businessSegmentId, lat, lng, code, sessionManager.getAccessToken(), sessionManager.getLanguage())
                    .map(new Function<CartResponse, CartResponse.DataBean>() {
                        @Override
                        public CartResponse.DataBean apply(CartResponse cartResponse) throws Exception {
                            if (cartResponse.getResult().equals("0")) {
                                throw new RuntimeException(cartResponse.getMessage());
                            }
                            return cartResponse.getData();
                        }
                    }).subscribeOn(Schedulers.io())
                    .subscribe(dataBean -> {
                        status.postValue(Status.COMPLETED);

                        if (dataBean != null) {
                            dataBean.getReceipt().setCoupan_applied(false);
                            cartitems.postValue(new CartReceiptItemView(dataBean.getReceipt(), dataBean.isTime_charges_enable(), dataBean.getTime_charges_placeholder()));
                        }
                    }, throwable -> {
                        status.postValue(Status.ERROR);
                        message.postValue(throwable.getMessage());

                    }));
    }


}
