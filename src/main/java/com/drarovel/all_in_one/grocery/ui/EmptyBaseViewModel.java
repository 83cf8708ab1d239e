/*
 * View model that adds no behavior or state of its own beyond what BaseViewModel provides.
 */
package com.drarovel.all_in_one.grocery.ui;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;

public class EmptyBaseViewModel extends BaseViewModel {


    /**
     * Accepts the same five dependencies as the grocery view models, but only the disposable and
     * the network connection are passed to BaseViewModel; the other three are not kept.
     */
    public EmptyBaseViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
        super(compositeDisposable, networkConnection);
    }
}
