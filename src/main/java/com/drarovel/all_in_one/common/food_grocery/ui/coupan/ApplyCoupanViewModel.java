/*
 * Sends a promo code to one of two backends and publishes the result through LiveData for the
 * coupon screen. applyCoupans posts FETCHING, uses the food service when type is exactly "food"
 * and the grocery service otherwise, and subscribes on the io scheduler. The response message goes
 * to the inherited message LiveData. Non-null data is marked as coupon-applied, wrapped in a
 * CartReceiptItemView and posted to cartitems. The status returns to COMPLETED on success and on
 * error alike, and each subscription is added to the shared CompositeDisposable, so disposing it
 * cancels any call still in flight.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.coupan;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartReceiptItemView;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApplyCoupanViewModel extends BaseViewModel {
    public MutableLiveData<Status> status = new MutableLiveData<>();
    NetworkService networkService;
    GroceryNetworkService groceryNetworkService;
    SessionManager sessionManager;
    CompositeDisposable compositeDisposable;
    /**
     * Receives one value per successful apply; the activity finishes when it sees one.
     */
    public MutableLiveData<ListItemViewModel> cartitems = new MutableLiveData<>();
    /**
     * List rows that the screen shows in its coupon list.
     */
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();

    /**
     * Keeps its own reference to the CompositeDisposable it also passes to the base class, and
     * adds the apply subscriptions to it.
     */
    public ApplyCoupanViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, NetworkService networkService, SessionManager sessionManager, GroceryNetworkService groceryNetworkService) {
        super(compositeDisposable, networkConnection);
        this.compositeDisposable = compositeDisposable;
        this.networkService = networkService;
        this.sessionManager = sessionManager;
        this.groceryNetworkService = groceryNetworkService;

    }

    public void getRestoCoupans(int segment_id) {

    }

    /**
     * The two branches differ only in the service they call, so any change to the response
     * handling has to be made in both.
     */
    public void applyCoupans(int cart_id, int segment_id, Double latitude, Double longitude, String promo_code,String type) {
        // Every update uses postValue, which works off the main thread; the consumers below run on
        // an io thread, where setValue would throw.
        status.postValue(Status.FETCHING);
       // type must be non-null, and any other value, including "Food", goes to the grocery
       // service.
       if(type.equals("food")){
           compositeDisposable.add(networkService.doCallForApplyCoupans(cart_id, segment_id, latitude, longitude, promo_code, sessionManager.getAccessToken(), sessionManager.getLanguage())
                   .map(new Function<CartResponse, CartResponse.DataBean>() {
                       @Override
                       public CartResponse.DataBean apply(CartResponse response) throws Exception {
                           // The message is posted for every response, including one that carries
                           // no data.
                           message.postValue(response.getMessage());
                           return response.getData();
                       }
                   }).subscribeOn(Schedulers.io()).subscribe(dataBean -> {
                       status.postValue(Status.COMPLETED);
                       // A null data result (a refused code) ends the chain at the mapper and
                       // reaches the error consumer, which still marks the status completed;
                       // nothing is posted to cartitems, so the screen stays open.
                       if (dataBean != null) {
                           // The flag is set on the receipt before it is wrapped, so the receipt
                           // handed to the screen carries it.
                           dataBean.getReceipt().setCoupan_applied(true);
                           cartitems.postValue(new CartReceiptItemView(dataBean.getReceipt(), dataBean.isTime_charges_enable(), dataBean.getTime_charges_placeholder()));
                       }
                   }, error -> status.postValue(Status.COMPLETED)));
       }else{
           compositeDisposable.add(groceryNetworkService.doCallForApplyCoupans(cart_id, segment_id, latitude, longitude, promo_code, sessionManager.getAccessToken(), sessionManager.getLanguage())
                   .map(new Function<CartResponse, CartResponse.DataBean>() {
                       @Override
                       public CartResponse.DataBean apply(CartResponse response) throws Exception {
                           message.postValue(response.getMessage());
                           return response.getData();
                       }
                   }).subscribeOn(Schedulers.io()).subscribe(dataBean -> {
                       status.postValue(Status.COMPLETED);
                       if (dataBean != null) {
                           dataBean.getReceipt().setCoupan_applied(true);
                           cartitems.postValue(new CartReceiptItemView(dataBean.getReceipt(), dataBean.isTime_charges_enable(), dataBean.getTime_charges_placeholder()));
                       }
                   }, error -> status.postValue(Status.COMPLETED)));
       }
    }
}
