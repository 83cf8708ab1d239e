/*
 * Loads one page of products for a sub-category request and turns each product into a
 * ProductItemVerticalView row. onFetchData posts FETCHING and calls the network service with the
 * session's access token and language. It stamps each product with the request's business segment
 * id as its store id. On success it posts the rows to dataResponse and then COMPLETED; on failure
 * it posts the error message and then ERROR. The status, dataResponse and message fields come from
 * BasePaginatedViewModel.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.adapter.BasePaginatedViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.data.remote.request.SubcategoryRequest;
import com.drarovel.all_in_one.grocery.ui.products.viewholder.ProductItemVerticalView;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductsViewModel extends BasePaginatedViewModel<ListItemViewModel, SubcategoryRequest> {
    GroceryNetworkService groceryNetworkService;
    SessionManager sessionManager;
    FoodDataBaseManager foodDataBaseManager;

    public ProductsViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
                             SessionManager sessionManager,
                             GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        super(compositeDisposable, networkConnection);
        this.groceryNetworkService = groceryNetworkService;
        this.sessionManager = sessionManager;
        this.foodDataBaseManager=foodDataBaseManager;

    }

    @Override
    public DisposableSingleObserver<List<ListItemViewModel>> onFetchData(SubcategoryRequest request, String slug) {
        status.postValue(Status.FETCHING);
        return groceryNetworkService.getProducts(request, sessionManager.getAccessToken(), sessionManager.getLanguage())
                .subscribeOn(Schedulers.io()).map(groceryService -> {
                    List<ListItemViewModel> items = new ArrayList<>();
                    for (int i = 0; i < groceryService.getData().size(); i++){
                        // The rows later write this store id into the cart table when the user
                        // adds or removes the product. For example, if the request's
                        // business_segment_id is 7, all three products in a three-item response
                        // carry store id 7.
                        groceryService.getData().get(i).setStore_id(request.business_segment_id);
                        // The slug travels into each row so its holder uses the cart table
                        // "TABLE_FOR_" plus slug.
                        items.add(new ProductItemVerticalView(groceryService.getData().get(i),slug));
                    }
                    return items;
                })
                .subscribeWith(new DisposableSingleObserver<List<ListItemViewModel>>() {
                    @Override
                    public void onSuccess(List<ListItemViewModel> result) {
                        // An empty data list still reaches here, giving an empty page and
                        // COMPLETED.
                        dataResponse.postValue(result);
                        status.postValue(Status.COMPLETED);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The message is posted before ERROR, so an observer that reacts to ERROR
                        // can already read it.
                        message.postValue(e.getMessage());
                        status.postValue(Status.ERROR);
                    }

                });
    }


}
