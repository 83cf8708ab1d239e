/*
 * Fetches one food order's details and its cancel options from NetworkService on the io scheduler,
 * and publishes the results through MutableLiveData that the details activity observes.
 * getHistoryDetails turns the response into an ordered list of row view models and keeps the raw
 * response in foodOrderDetail. callForCancelReason and callForCancelTrip first post FETCHING and
 * then post their response. Each request posts COMPLETED on success, or a message and ERROR on
 * failure. postValue is used throughout because no observeOn is applied, so the callbacks run on
 * an io thread.
 */
package com.drarovel.all_in_one.food.foodUi.order;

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
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FoodOrderHistoryDetailsViewModel extends BaseViewModel {


    NetworkService networkService;
    CompositeDisposable compositeDisposable;
    /**
     * Receives the reasons only when the response result is "1". Other results post nothing here,
     * so no picker opens.
     */
    MutableLiveData<ModelCancelReasion> cancelReasonse = new MutableLiveData<>();
    SessionManager sessionManager;
    Resources resources;
    public MutableLiveData<Status> status = new MutableLiveData<>();
    public MutableLiveData<Boolean> canceled = new MutableLiveData<>();
    /**
     * Set in the mapping step of getHistoryDetails, and only on a "1" result. The activity reads
     * its arr_action flags and its order number after each items update.
     */
    FoodOrderDetails foodOrderDetail;
    public MutableLiveData<FoodCancelOrderResponse> foodCancelOrderResponseMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();


    public FoodOrderHistoryDetailsViewModel(CompositeDisposable compositeDisposable, NetworkConnection
            networkConnection, NetworkService networkService, SessionManager sessionManager, Resources resources) {
        super(compositeDisposable, networkConnection);
        this.networkService = networkService;
        this.compositeDisposable = compositeDisposable;
        this.sessionManager = sessionManager;
        this.resources = resources;
    }


    /**
     * Rows are built in a fixed order: the order summary, the items title, one row per product,
     * the receipt title and the receipt, then a cancellation title and row when the server marks
     * the cancel receipt visible. For example, two products with no visible cancel receipt give
     * six rows.
     */
    public DisposableSingleObserver<List<ListItemViewModel>> getHistoryDetails(int order_id) {
        return networkService.getAllOrderDetails(order_id, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .map(new Function<FoodOrderDetails, List<ListItemViewModel>>() {
                    @Override
                    public List<ListItemViewModel> apply(FoodOrderDetails foodOrderDetails) throws Exception {
                        List<ListItemViewModel> list = new ArrayList<>();
                        // A result other than "1" returns an empty list, which still reaches
                        // onSuccess and is posted to items.
                        if (foodOrderDetails.getResult().equals("1")) {
                            list.add(new OrderHistoryItemView(foodOrderDetails.getData()));
                            list.add(new TitleListItemView(resources.getString(R.string.items_cart) + " : "));

                            // Each product row is given the order-level currency along with its
                            // product data.
                            for (int i = 0; i < foodOrderDetails.getData().getProduct_data().size(); i++) {
                                list.add(new FoodHistoryItemView(foodOrderDetails.getData().getProduct_data().get(i), foodOrderDetails.getData().getCurrency()));
                            }
                            list.add(new TitleListItemView(resources.getString(R.string.receipt)));
                            // The receipt row also receives the time-charge enable flag and its
                            // placeholder text from the order data.
                            list.add(new HolderForOrderReceipt(foodOrderDetails.getData().getReceipt(), foodOrderDetails.getData().getCurrency(),
                                    foodOrderDetails.getData().getTime_charges_enable(),
                                    foodOrderDetails.getData().getTime_charges_placeholder()
                                    ));




                            // The cancellation title and row are added only when the cancel
                            // receipt is flagged visible. getCancel_receipt() is dereferenced for
                            // every "1" result.
                            if (foodOrderDetails.getData().getCancel_receipt().isCancel_receipt_visibility()) {
                                list.add(new TitleListItemView(resources.getString(R.string.order_activity)));
                                list.add(new HolderForHistoryCancellation(foodOrderDetails.getData().getCancel_receipt(),
                                        foodOrderDetails.getData().getCancel_receipt().getCancelled_tital(),
                                        foodOrderDetails.getData().getCurrency(),
                                        foodOrderDetails.getData().getCancel_receipt().getCancelled_charges(),
                                        foodOrderDetails.getData().getCancel_receipt().getCancelled_bottom_text()));

                            }
                            // Assigned inside the mapping step, before onSuccess posts items, so
                            // the field is already set when the activity's items observer reads
                            // it.
                            FoodOrderHistoryDetailsViewModel.this.foodOrderDetail = foodOrderDetails;

                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> listItemViewModels) {
                        items.postValue(listItemViewModels);
                        status.postValue(Status.COMPLETED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // message is inherited from BaseViewModel. The error text goes there while
                        // status becomes ERROR, so the activity hides its dialog.
                        message.postValue(e.getMessage());
                        status.postValue(Status.ERROR);
                    }
                });
    }

    /**
     * type chooses which set of reasons the server returns, and the activity passes 3.
     */
    public  DisposableSingleObserver<ModelCancelReasion>  callForCancelReason(int type) {
        status.postValue(Status.FETCHING);
        return networkService.doCallForCancelReasons(type, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<ModelCancelReasion>() {
                    @Override
                    public void onSuccess(ModelCancelReasion modelCancelReasion) {
                        // COMPLETED is posted whatever the result, so the dialog hides even when
                        // no reasons are delivered.
                        if (modelCancelReasion.getResult().equals("1")) {
                            cancelReasonse.postValue(modelCancelReasion);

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
     * Coordinates are sent as strings made by String.valueOf, so 12.5 becomes "12.5". booking_id
     * is the order id and cancelID is the chosen reason's id.
     */
    public  DisposableSingleObserver<FoodCancelOrderResponse>  callForCancelTrip(double latitude, double longitude, int booking_id, int cancelID) {
        status.postValue(Status.FETCHING);
        return networkService.doCallForCancelTrip(String.valueOf(latitude), String.valueOf(longitude),
                booking_id, cancelID,sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableSingleObserver<FoodCancelOrderResponse>() {
                    @Override
                    public void onSuccess(FoodCancelOrderResponse foodCancelOrderResponse) {
                        // The response is posted whatever its result. The activity checks for "1"
                        // and either reloads the details or shows the message.
                        foodCancelOrderResponseMutableLiveData.postValue(foodCancelOrderResponse);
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
