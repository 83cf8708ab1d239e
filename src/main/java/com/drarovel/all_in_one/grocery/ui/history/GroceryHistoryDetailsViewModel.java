/*
 * Loads an order's details, fetches cancel reasons and sends a cancel request, publishing each
 * outcome through LiveData for the detail screen. Each request first posts FETCHING to status. It
 * then runs on the io scheduler and finishes by posting COMPLETED, or ERROR plus the error text to
 * message. The details request turns the response into an ordered list of row models, and it keeps
 * the raw response in foodOrderDetail for the screen's button logic. Each call passes the
 * session's access token and language.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;
import com.drarovel.all_in_one.common.food_grocery.viewholder.FoodHistoryItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.HolderForHistoryCancellation;
import com.drarovel.all_in_one.common.food_grocery.viewholder.HolderForOrderReceipt;
import com.drarovel.all_in_one.common.food_grocery.viewholder.OrderHistoryItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.food.foodUi.order.FoodCancelOrderResponse;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroceryHistoryDetailsViewModel extends BaseViewModel {
    GroceryNetworkService groceryNetworkService;
    SessionManager sessionManager;
    /**
     * Drives the screen's progress dialog. Every request posts FETCHING first and then exactly one
     * of COMPLETED or ERROR.
     */
    public MutableLiveData<Status> status = new MutableLiveData<>();
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();

    CompositeDisposable compositeDisposable;
    Resources resources;
    /**
     * Written on the io thread inside the mapping step, before the rows are posted. It is assigned
     * only when the result is "1", so a failed load leaves the previous value in place.
     */
    FoodOrderDetails foodOrderDetail;

    public MutableLiveData<FoodCancelOrderResponse> foodCancelOrderResponseMutableLiveData = new MutableLiveData();
    /**
     * Receives a response only when its result is "1". Otherwise only COMPLETED is posted and no
     * dialog appears.
     */
    MutableLiveData<ModelCancelReasion> cancelReasonse = new MutableLiveData<>();
    public MutableLiveData<Boolean> canceled= new MutableLiveData<>();

    public GroceryHistoryDetailsViewModel(CompositeDisposable compositeDisposable, NetworkConnection
            networkConnection, GroceryNetworkService groceryNetworkService,
                                   SessionManager sessionManager,
                                   Resources resources) {
        super(compositeDisposable, networkConnection);
        this.groceryNetworkService = groceryNetworkService;
        this.compositeDisposable = compositeDisposable;
        this.sessionManager = sessionManager;
        this.resources = resources;

    }



    public DisposableSingleObserver<ModelCancelReasion> callForCancelReason(int city_id) {
        // postValue is used throughout because no observeOn is applied. The observers' callbacks
        // therefore run on an io thread, and postValue hands each value to the main thread.
        status.postValue(Status.FETCHING);
        return groceryNetworkService.doCallForCancelReasons(city_id
                ,
                sessionManager.getAccessToken(),sessionManager.
                        getLanguage()).
                subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<ModelCancelReasion>() {
            @Override
            public void onSuccess(ModelCancelReasion s) {
                if (s.getResult().equals("1")) {
                    cancelReasonse.postValue(s);
                }
                status.postValue(Status.COMPLETED);
            }

            @Override
            public void onError(Throwable e) {
                message.postValue(e.getMessage());
                status.postValue(Status.ERROR);
            }
        });
    }
    /**
     * Coordinates are sent as strings. For example, a latitude of 12.5 becomes "12.5".
     */
    public DisposableSingleObserver<FoodCancelOrderResponse> callForCancelTrip( double taxi_current_lat, double taxi_current_lng, int order_id, int reason_id) {
        status.postValue(Status.FETCHING);
        return groceryNetworkService.doCallForCancelTrip(String.valueOf(taxi_current_lat),
                String.valueOf(taxi_current_lng)
                , order_id, reason_id,
                sessionManager.getAccessToken()
                , sessionManager.getLanguage()).
                subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<FoodCancelOrderResponse>() {
            @Override
            public void onSuccess(FoodCancelOrderResponse s) {
                // The response is posted whatever its result code, and the screen checks for "1"
                // itself.
                foodCancelOrderResponseMutableLiveData.postValue(s);
                status.postValue(Status.COMPLETED);
            }

            @Override
            public void onError(Throwable e) {
                message.postValue(e.getMessage());
                status.postValue(Status.ERROR);
            }
        });
    }

    /**
     * The rows are built in a fixed order: the order summary, an items title with " : " appended,
     * one row per product, a receipt title, then the receipt. When cancel_receipt_visibility is
     * true, an order activity title and a cancellation row follow. For example, two products
     * without a cancellation give six rows, and with one they give eight. A result other than "1"
     * yields an empty list, which is still posted as success.
     */
    public DisposableSingleObserver<List<ListItemViewModel>> getHistoryDetails(int order_id) {
        status.postValue(Status.FETCHING);
        return groceryNetworkService.getAllOrderDetails(order_id, sessionManager.getAccessToken()
                , sessionManager.getLanguage()).
                map(new Function<FoodOrderDetails, List<ListItemViewModel>>() {
                    @Override
                    public List<ListItemViewModel> apply(FoodOrderDetails s) throws Exception {
                        List<ListItemViewModel> listItemViewModels = new ArrayList<>();
                        if (s.getResult().equals("1")) {
                            OrderHistoryItemView orderHistoryItemView =
                                    new OrderHistoryItemView(s.getData());
                            listItemViewModels.add(orderHistoryItemView);
                            TitleListItemView titleListItemView =
                                    new TitleListItemView(resources.getString(R.string.items_cart) + " : ");
                            listItemViewModels.add(titleListItemView);
                            for (int i = 0; i < s.getData().getProduct_data().size(); i++) {
                                FoodHistoryItemView foodHistoryItemView = new
                                        FoodHistoryItemView(s.getData().getProduct_data().get(i)
                                        , s.getData().getCurrency());
                                listItemViewModels.add(foodHistoryItemView);
                            }

                            TitleListItemView panicDetailLable =
                                    new TitleListItemView(resources.getString(R.string.receipt));

                            HolderForOrderReceipt holderForOrderReceipt =
                                    new HolderForOrderReceipt(s.getData().getReceipt(), s.getData().getCurrency(),
                                            s.getData().getTime_charges_enable(), s.getData().getTime_charges_placeholder());
                            // The receipt label is built after the receipt row but added before
                            // it, so the title appears above the receipt.
                            listItemViewModels.add(panicDetailLable);
                            listItemViewModels.add(holderForOrderReceipt);

                            if (s.getData().getCancel_receipt().isCancel_receipt_visibility()) {

                                TitleListItemView panicDetailLable1 =
                                        new TitleListItemView(resources.getString(R.string.order_activity));
                                listItemViewModels.add(panicDetailLable1);

                                HolderForHistoryCancellation holderForHistoryCancellation =
                                        new HolderForHistoryCancellation(s.getData().getCancel_receipt()
                                        , s.getData().getCancel_receipt().getCancelled_tital(), s.getData().getCurrency(),
                                                s.getData().getCancel_receipt().getCancelled_charges(),
                                                s.getData().getCancel_receipt().getCancelled_bottom_text());
                                listItemViewModels.add(holderForHistoryCancellation);

                            }
                            foodOrderDetail=s;
                        }
                        return listItemViewModels;
                    }
                }).
                subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
            @Override
            public void onSuccess(List<ListItemViewModel> listItemViewModels) {
                items.postValue(listItemViewModels);
                status.postValue(Status.COMPLETED);
            }

            @Override
            public void onError(Throwable e) {
                message.postValue(e.getMessage());
                status.postValue(Status.ERROR);
            }
        });
    }
}
