/*
 * Builds a ProductsViewModel for Dagger from a GroceryFragmentModule plus providers for the
 * disposable, network connection, session manager, grocery network service and database manager.
 * Construction, directly or through create, only records these references. Each get() resolves
 * every provider once and passes the values to the module's provideProductViewModel through the
 * static helper, which refuses a null view model. Nothing is cached here, so repeated get() calls
 * run the module method again each time.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.products.ProductsViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryFragmentModule_ProvideProductViewModelFactory implements Factory<ProductsViewModel> {

    private final GroceryFragmentModule module;

    /**
     * The five providers are held unresolved, which defers creating each dependency until a
     * ProductsViewModel is actually requested.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<NetworkConnection> networkConnectionProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

    private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

    public GroceryFragmentModule_ProvideProductViewModelFactory(
            GroceryFragmentModule module,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<NetworkConnection> networkConnectionProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<GroceryNetworkService> groceryNetworkServiceProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        this.module = module;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.networkConnectionProvider = networkConnectionProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.groceryNetworkServiceProvider = groceryNetworkServiceProvider;
        this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
    }

    /**
     * Arguments are resolved left to right before the module runs. For example, if the session
     * manager provider throws, the network service and database manager providers are never
     * called.
     */
    @Override
    public ProductsViewModel get() {
        return provideProductViewModel(
                module,
                compositeDisposableProvider.get(),
                networkConnectionProvider.get(),
                sessionManagerProvider.get(),
                groceryNetworkServiceProvider.get(),
                foodDataBaseManagerProvider.get());
    }

    /**
     * Same shape as the constructor. No argument is validated here, so a missing provider is only
     * noticed on the first get().
     */
    public static GroceryFragmentModule_ProvideProductViewModelFactory create(
            GroceryFragmentModule module,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<NetworkConnection> networkConnectionProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<GroceryNetworkService> groceryNetworkServiceProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        return new GroceryFragmentModule_ProvideProductViewModelFactory(
                module,
                compositeDisposableProvider,
                networkConnectionProvider,
                sessionManagerProvider,
                groceryNetworkServiceProvider,
                foodDataBaseManagerProvider);
    }

    /**
     * Lets callers that already hold the five values build the view model without a factory. A
     * null from provideProductViewModel becomes a NullPointerException from
     * checkNotNullFromProvides.
     */
    public static ProductsViewModel provideProductViewModel(
            GroceryFragmentModule instance,
            CompositeDisposable compositeDisposable,
            NetworkConnection networkConnection,
            SessionManager sessionManager,
            GroceryNetworkService groceryNetworkService,
            FoodDataBaseManager foodDataBaseManager) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideProductViewModel(
                        compositeDisposable,
                        networkConnection,
                        sessionManager,
                        groceryNetworkService,
                        foodDataBaseManager));
    }
}
