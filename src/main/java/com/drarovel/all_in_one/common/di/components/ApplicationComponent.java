package com.drarovel.all_in_one.common.di.components;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.Component;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

/**
 * Built once by MyApplication; the activity, fragment and holder components depend on it for the
 * application-wide services below.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void injection(MyApplication myApplication);

    void injection(AddAddressActivity addAddressActivity);

    void injection(SearchLocationActivity searchLocationActivity);

    CompositeDisposable getCompositeDisposable();

    NetworkConnection getNetworkConnection();

    FoodDataBaseManager getFoodDatabaseManager();

    NetworkService getNetworkService();

    GroceryNetworkService getGroceryNetworkService();

    SessionManager getSessionManager();
}
