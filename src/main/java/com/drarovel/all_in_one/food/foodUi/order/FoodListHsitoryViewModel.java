/*
 * Loads the user's order history for a segment and type and publishes it as list items.
 * onFetchData posts FETCHING, then calls getAllOrder with the request's segment_id and type plus
 * the session's access token and language. It maps each data entry to a HolderForOrder on the io
 * scheduler. On success it posts the list to dataResponse and then COMPLETED; on failure it posts
 * the error message and ERROR. postValue is used because results arrive off the main thread, and
 * the returned disposable lets the caller cancel the request.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.BasePaginatedViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.GroceryHistoryRequest;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FoodListHsitoryViewModel extends BasePaginatedViewModel<ListItemViewModel, GroceryHistoryRequest> {
    NetworkService networkService;
    SessionManager sessionManager;

    FoodDataBaseManager foodDataBaseManager;

    public FoodListHsitoryViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, NetworkService networkService, SessionManager sessionManager) {
        super(compositeDisposable, networkConnection);
        this.networkService = networkService;
        this.sessionManager = sessionManager;
        this.foodDataBaseManager = foodDataBaseManager;
    }

    @Override
    public DisposableSingleObserver<List<ListItemViewModel>> onFetchData(GroceryHistoryRequest request) {
        // Posted before subscribing, so the refresh spinner shows while the request runs.
        status.postValue(Status.FETCHING);
        return networkService.getAllOrder(request.segment_id, request.type, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .map(dataBeanModel -> {
                    List<ListItemViewModel> listItemViewModels= new ArrayList<>();
                    // Keeps server order. An empty data list becomes an empty list, which the
                    // history screen shows as its no-record state.
                    for(int i=0;i<dataBeanModel.getData().size();i++){
                        listItemViewModels.add(new HolderForOrder(dataBeanModel.getData().get(i)));
                    }
                    return listItemViewModels;
                })
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> dataBeanList) {
                        // The data is posted before COMPLETED, so the list update is queued ahead
                        // of the spinner being stopped.
                        dataResponse.postValue(dataBeanList);
                        status.postValue(Status.COMPLETED);
                        
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is kept, so observers of message receive
                        // e.getMessage(), which can be null.
                        message.postValue(e.getMessage());
                        status.postValue(Status.ERROR);
                    }
                });
    }
}
