/*
 * Loads the grocery order history from the network service and publishes it as list rows through
 * the LiveData fields inherited from BasePaginatedViewModel. fetchdata calls getAllOrder with the
 * request's segment_id and type plus the session's access token and language, on the io scheduler.
 * Each returned order is wrapped in a HolderForGroceryOrder. On success it posts the rows and then
 * COMPLETED; on failure it posts the error message and then ERROR.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.BasePaginatedViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.GroceryHistoryRequest;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroceryListHistoryViewModel extends BasePaginatedViewModel<ListItemViewModel, GroceryHistoryRequest> {

    GroceryNetworkService groceryNetworkService;
    SessionManager sessionManager;
    FoodDataBaseManager foodDataBaseManager;

    public GroceryListHistoryViewModel(CompositeDisposable disposable, NetworkConnection networkConnectivity, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        super(disposable, networkConnectivity);
        this.groceryNetworkService = groceryNetworkService;
        this.sessionManager = sessionManager;
        this.foodDataBaseManager = foodDataBaseManager;
    }

    public DisposableSingleObserver<List<ListItemViewModel>> fetchdata(GroceryHistoryRequest historyRequest) {
        // Posted before subscribing, so observers see FETCHING ahead of any result.
        status.postValue(Status.FETCHING);
        return groceryNetworkService
                .getAllOrder(historyRequest.segment_id, historyRequest.type, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    List<ListItemViewModel> modelList = new ArrayList<>();
                    // Keeps the response order; for example, three orders in getData() become
                    // three rows in the same order, and an empty list gives an empty result that
                    // the fragment shows as no records.
                    for (int i = 0; i < model.getData().size(); i++) {
                        modelList.add(new HolderForGroceryOrder(model.getData().get(i)));
                    }
                    return modelList;
                }).subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> models) {
                        // With no observeOn, this callback runs on an io thread, so postValue is
                        // used instead of setValue. The rows are posted before COMPLETED.
                        dataResponse.postValue(models);
                        status.postValue(Status.COMPLETED);
                    }
                    @Override
                    public void onError(Throwable exception) {
                        // The exception's message can be null; it is posted as it stands.
                        message.postValue(exception.getMessage());
                        status.postValue(Status.ERROR);
                    }
                });
    }
}
