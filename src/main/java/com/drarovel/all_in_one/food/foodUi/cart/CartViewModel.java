/*
 * Drives the cart screen. Each public method posts FETCHING to status and calls a remote cart
 * endpoint on the io scheduler with the session's access token and language. On success it either
 * rebuilds the full list of row view models exposed through items, or, for coupons, posts a single
 * receipt row through cartitems. cart_id, resto_id, amount and isOutOfStock are overwritten from
 * responses, so they always reflect the latest cart returned. Failures post ERROR and usually the
 * error text to the inherited message LiveData. The local food product table is kept in step: it
 * is cleared after an accepted order, updated for the changed variant on checkout, and changed
 * before a delete request.
 */
package com.drarovel.all_in_one.food.foodUi.cart;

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
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.PlaceOrderRequest;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartPaymentView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartReceiptItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TipItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.database.AnalyticsDbManager;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CancelMessageHolder;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartItemView;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartSpecialInstruction;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CartViewModel extends BaseViewModel {
    /**
     * This is the same instance given to the superclass. Only applyCoupans adds its subscriptions
     * to it.
     */
    CompositeDisposable compositeDisposable;
    NetworkService networkService;
    GroceryNetworkService groceryNetworkService;
    FoodDataBaseManager foodDataBaseManager;
    SessionManager sessionManager;
    /**
     * Receives the server message only when an order is accepted with no out-of-stock items, so an
     * emission here means the order went through.
     */
    public MutableLiveData<String> placeOrder = new MutableLiveData<>();
    /**
     * Moves through FETCHING and then COMPLETED or ERROR. In placeOrder a rejected result posts
     * COMPLETED followed by ERROR.
     */
    public MutableLiveData<Status> status = new MutableLiveData<>();
    /**
     * Holds the full ordered row list for the cart screen. deleteProductCart posts an empty list
     * when the cart has no products.
     */
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    /**
     * Carries only a single receipt row after a coupon call. The local lists named cartitems in
     * createCheckOut and deleteProductCart shadow this field and do not touch it.
     */
    public MutableLiveData<ListItemViewModel> cartitems = new MutableLiveData<>();
    public int resto_id;
    /**
     * Stays 0 until a response supplies the server cart id. The other methods overwrite it from
     * each successful response.
     */
    public int cart_id = 0;
    /**
     * Mirrors the cart_out_of_stock flag of the most recent successful response.
     */
    boolean isOutOfStock;
    /**
     * Stores the receipt's final amount as text, taken from createCheckOut and non-empty
     * deleteProductCart responses.
     */
    String amount;
    /**
     * Keeps the position argument of the most recent applyCoupans call.
     */
    int position;

    Resources resources;

    public CartViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, NetworkService networkService, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager, SessionManager sessionManager, Resources resources) {
        super(compositeDisposable, networkConnection);
        this.compositeDisposable = compositeDisposable;
        this.networkService = networkService;
        this.groceryNetworkService = groceryNetworkService;
        this.foodDataBaseManager = foodDataBaseManager;
        this.sessionManager = sessionManager;
        this.resources = resources;
    }

    /**
     * Posts the order and branches on the response. A result of "1" with out-of-stock items
     * re-renders the cart. A result of "1" without them clears the local cart and signals success
     * through placeOrder. Any other result posts ERROR with the server message.
     */
    public void placeOrder(PlaceOrderRequest placeOrderRequest) {
        status.postValue(Status.FETCHING);
        networkService.
                doCallForPlaceOrder(placeOrderRequest, sessionManager.getAccessToken(),
                        sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .subscribe(cartResponse -> {
                    // Posted as soon as any response arrives, before the result is checked.
                    status.postValue(Status.COMPLETED);

                    // Logging is wrapped so that a failure while saving the API log cannot stop
                    // the response handling below.
                    try {
                        AnalyticsDbManager analyticsDbManager = new AnalyticsDbManager();
                        analyticsDbManager.saveApiLog("", "", sessionManager.getAccessToken() + "",
                                "https://backend.example/multi-service-v2/public/", placeOrderRequest + "");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (cartResponse.getResult().equals("1")) {
                        // The order is not accepted. The cart is rebuilt in this order: title,
                        // products, optional cancel message, receipt, optional tip, payment title,
                        // payment view. Unlike checkout, no special-instruction row is added.
                        if (cartResponse.getData().isCart_out_of_stock()) {
                            isOutOfStock = true;
                            cart_id = cartResponse.getData().getId();
                            resto_id = cartResponse.getData().getBusiness_segment_id();

                            List<ListItemViewModel> cartItemList = new ArrayList<>();
                            cartItemList.add(new TitleListItemView(resources.getString(R.string.cart_items)));
                            for (int i = 0; i < cartResponse.getData().getProduct_details().size(); i++) {
                                cartItemList.add(new CartItemView(cartResponse.getData().getProduct_details().get(i)));
                            }
                            if (cartResponse.getData().getCancel_text().isCancel_order()) {
                                cartItemList.add(new CancelMessageHolder(cartResponse.getData().getCancel_text()));
                            }
                            cartItemList.add(new CartReceiptItemView(cartResponse.getData().getReceipt(), cartResponse.getData().isTime_charges_enable(), cartResponse.getData().getTime_charges_placeholder()));
                            if (cartResponse.getData().isTip_status()) {
                                cartItemList.add(new TipItemView(cartResponse.getData().getReceipt().getCurrency()));
                            }
                            cartItemList.add(new TitleListItemView(resources.getString(R.string.payment_option)));
                            // The payment view is preselected with the method id that was sent in
                            // the request.
                            cartItemList.add(new CartPaymentView(cartResponse.getData().getPayment_method(), placeOrderRequest.payment_method_id));
                            items.postValue(cartItemList);
                            message.postValue(cartResponse.getMessage());
                        } else {
                            isOutOfStock = false;
                            // The local food product table is emptied before placeOrder is posted,
                            // so observers reacting to success already see an empty stored cart.
                            removeData();
                            placeOrder.postValue(cartResponse.getMessage());
                        }
                    } else {
                        status.postValue(Status.ERROR);
                        message.postValue(cartResponse.getMessage());
                    }
                }, throwable -> {
                    status.postValue(Status.ERROR);
                    message.postValue(throwable.getMessage());
                });
    }

    void removeData() {
        foodDataBaseManager.deletionOfCategory("FOOD_TABLE_PRODUCTS");
    }

    /**
     * Creates or refreshes the server cart. The map step turns a result of "0" into a
     * RuntimeException carrying the server message, so it lands in the error handler. For example,
     * result "0" with message "Closed" ends as status ERROR and message "Closed". Any other result
     * is treated as success.
     */
    public void createCheckOut(CartRequest cartRequest, int payment_method_id, int productVariant_id) {
        status.postValue(Status.FETCHING);
        networkService.doCallForCreateCart(cartRequest, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .map(new Function<CartResponse, CartResponse.DataBean>() {
                    @Override
                    public CartResponse.DataBean apply(CartResponse cartResponse) {
                        if (cartResponse.getResult().equals("0")) {
                            throw new RuntimeException(cartResponse.getMessage());
                        } else
                            return cartResponse.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {

                    // Updated before status is posted, so the field is current when COMPLETED
                    // reaches observers.
                    if (data.isCart_out_of_stock()) {
                        isOutOfStock = true;
                    } else {
                        isOutOfStock = false;
                    }
                    status.postValue(Status.COMPLETED);

                    // Both ids are kept on the view model for later calls such as deleting a
                    // product.
                    cart_id = data.getId();
                    resto_id = data.getBusiness_segment_id();

                    List<ListItemViewModel> cartitems = new ArrayList<>();
                    cartitems.add(new TitleListItemView(resources.getString(R.string.cart_items)));
                    // String concatenation turns a null name or address into the text "null"
                    // rather than storing null.
                    sessionManager.setStoreName(data.getStore_name() + "");
                    sessionManager.setStoreAddress(data.getStore_address() + "");
                    for (int i = 0; i < data.getProduct_details().size(); i++) {
                        cartitems.add(new CartItemView(data.getProduct_details().get(i)));
                        // Only the variant that triggered this checkout is written back locally,
                        // using the server quantity. For example, variant 42 returned with
                        // quantity 3 calls updateProduct(42, 3, segment, "FOOD_TABLE_PRODUCTS").
                        if (data.getProduct_details().get(i).getProduct_variant_id() == productVariant_id) {
                            foodDataBaseManager.updateProduct(data.getProduct_details().get(i).getProduct_variant_id(), data.getProduct_details().get(i).getQuantity(), data.getBusiness_segment_id(), "FOOD_TABLE_PRODUCTS");
                        }

                    }
                    amount = data.getReceipt().getFinal_amount() + "";
                    cartitems.add(new CartReceiptItemView(data.getReceipt(), data.isTime_charges_enable(), data.getTime_charges_placeholder()));
                    if (data.getCancel_text().isCancel_order()) {
                        cartitems.add(new CancelMessageHolder(data.getCancel_text()));
                    }
                    // An empty special-instruction row is always placed after the receipt and the
                    // optional cancel message.
                    cartitems.add(new CartSpecialInstruction(""));
                    if (data.isTip_status()) {
                        cartitems.add(new TipItemView(data.getReceipt().getCurrency()));
                    }
                    cartitems.add(new TitleListItemView(resources.getString(R.string.payment_option)));
                    // Every returned method whose id equals payment_method_id is marked selected
                    // before the payment view is built. If no id matches, none are marked.
                    for (int i = 0; i < data.getPayment_method().size(); i++) {
                        if (data.getPayment_method().get(i).getId() == payment_method_id) {
                            data.getPayment_method().get(i).setSelected_index(true);
                        }
                    }
                    cartitems.add(new CartPaymentView(data.getPayment_method(), payment_method_id));
                    // postValue is used because this runs on the io thread. If several values are
                    // posted before the main thread handles them, only the last one reaches
                    // observers.
                    items.postValue(cartitems);
                }, throwable -> {
                    status.postValue(Status.ERROR);
                    message.postValue(throwable.getMessage());
                });
    }


    /**
     * The local table is changed synchronously, before the request is sent, and the change is not
     * reverted if the request fails. product_name must hold an integer string, or parseInt throws
     * before status or the network call is reached.
     */
    public void deleteProductCart(int product_variant_id, int cart_id, double latitude, double longitude, int payment_method_id, int resto_Id, String product_name) {
        foodDataBaseManager.deletionInServiceTableFood(product_variant_id, Integer.parseInt(product_name), "FOOD_TABLE_PRODUCTS", resto_Id);
        status.postValue(Status.FETCHING);
        // The item type is fixed to "PRODUCT", and the coordinates are sent as text through
        // concatenation, e.g. 12.5 becomes "12.5".
        networkService.doCallForDeleteCartProduct(cart_id, product_variant_id, "PRODUCT", latitude + "", longitude + "", sessionManager.getAccessToken(), sessionManager.getLanguage())
                .map(new Function<CartResponse, CartResponse.DataBean>() {
                    @Override
                    public CartResponse.DataBean apply(CartResponse cartResponse) {
                        // As in createCheckOut, a result of "0" becomes an exception carrying the
                        // server message.
                        if (cartResponse.getResult().equals("0")) {
                            throw new RuntimeException(cartResponse.getMessage());
                        } else
                            return cartResponse.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {

                    if (data.isCart_out_of_stock()) {
                        isOutOfStock = true;
                    } else {
                        isOutOfStock = false;
                    }

                    status.postValue(Status.COMPLETED);
                    // Only cart_id is refreshed here; resto_id keeps its previous value.
                    this.cart_id = data.getId();
                    List<ListItemViewModel> cartitems = new ArrayList<>();
                    // An emptied cart posts an empty list instead of a list holding only the
                    // title, and amount is left unchanged.
                    if (data.getProduct_details().size() == 0)
                        items.postValue(new ArrayList<>());
                    else {
                        cartitems.add(new TitleListItemView(resources.getString(R.string.cart_items)));
                        for (int i = 0; i < data.getProduct_details().size(); i++) {
                            cartitems.add(new CartItemView(data.getProduct_details().get(i)));
                        }
                        amount = data.getReceipt().getFinal_amount() + "";
                        cartitems.add(new CartReceiptItemView(data.getReceipt(), data.isTime_charges_enable(), data.getTime_charges_placeholder()));
                        if (data.getCancel_text().isCancel_order()) {
                            cartitems.add(new CancelMessageHolder(data.getCancel_text()));
                        }
                        cartitems.add(new CartSpecialInstruction(""));
                        if (data.isTip_status()) {
                            cartitems.add(new TipItemView(data.getReceipt().getCurrency()));
                        }
                        cartitems.add(new TitleListItemView(resources.getString(R.string.payment_option)));
                        for (int i = 0; i < data.getPayment_method().size(); i++) {
                            if (data.getPayment_method().get(i).getId() == payment_method_id) {
                                data.getPayment_method().get(i).setSelected_index(true);
                            }
                        }
                        cartitems.add(new CartPaymentView(data.getPayment_method(), payment_method_id));
                        items.postValue(cartitems);
                    }
                }, throwable -> {
                    // Only the status is set on failure; message keeps its previous value.
                    status.postValue(Status.ERROR);
                });
    }

    /**
     * A serviceType of "food" uses the food service, and any other value uses the grocery service.
     * Both paths are otherwise identical and add their subscription to compositeDisposable. The
     * response result is not inspected; the data part is passed on as it is.
     */
    public void applyCoupans(int cart_id, int resto_id, Double lat, Double lang, String promoCode, String serviceType, int position) {
        status.postValue(Status.FETCHING);
        this.position = position;
        if (serviceType.equals("food")) {
            compositeDisposable.add(networkService.doCallForApplyCoupans(cart_id, resto_id, lat, lang, promoCode, sessionManager.getAccessToken(), sessionManager.getLanguage())
                    .map(new Function<CartResponse, CartResponse.DataBean>() {
                        @Override
                        public CartResponse.DataBean apply(CartResponse plandItemsResponse) throws Exception {
                            return plandItemsResponse.getData();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> {
                        status.postValue(Status.COMPLETED);
                        if (data != null) {
                            // The receipt's coupan_applied flag is set to false before the receipt
                            // row is posted alone through cartitems, so only that row is replaced
                            // rather than the whole list.
                            data.getReceipt().setCoupan_applied(false);
                            cartitems.postValue(new CartReceiptItemView(data.getReceipt(), data.isTime_charges_enable(), data.getTime_charges_placeholder()));
                        }
                    }, throwable -> {
                        status.postValue(Status.ERROR);
                        message.postValue(throwable.getMessage());
                    }));
        } else {
            // Same flow as the food branch, sent through the grocery network service with the same
            // arguments.
            compositeDisposable.add(groceryNetworkService.doCallForApplyCoupans(cart_id, resto_id, lat, lang, promoCode, sessionManager.getAccessToken(), sessionManager.getLanguage())
                    .map(new Function<CartResponse, CartResponse.DataBean>() {
                        @Override
                        public CartResponse.DataBean apply(CartResponse plandItemsResponse) throws Exception {
                            return plandItemsResponse.getData();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> {
                        status.postValue(Status.COMPLETED);
                        if (data != null) {
                            // Same receipt handling as the food branch: the flag is cleared, then
                            // only the receipt row is posted.
                            data.getReceipt().setCoupan_applied(false);
                            cartitems.postValue(new CartReceiptItemView(data.getReceipt(), data.isTime_charges_enable(), data.getTime_charges_placeholder()));
                        }
                    }, throwable -> {
                        status.postValue(Status.ERROR);
                        message.postValue(throwable.getMessage());
                    }));
        }
    }
}
