/*
 * Builds a GroceryMainViewModel for Dagger from a GroceryFragmentModule and five dependency
 * providers. The constructor, or create, only stores the module and providers. Each get() pulls
 * one value from every provider and hands the five values to the module's provideMainViewModel
 * through the static helper, which rejects a null result. The factory keeps no other state, so
 * whether get() returns a fresh view model each time is decided by the module and the providers.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryFragmentModule_ProvideMainViewModelFactory implements Factory<GroceryMainViewModel> {

    private final GroceryFragmentModule module;

    /**
     * Providers are stored instead of resolved values, so each dependency is looked up only when
     * get() runs, not when the factory is built.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;

    private final Provider<NetworkConnection> networkConnectionProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

    private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

    public GroceryFragmentModule_ProvideMainViewModelFactory(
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
     * All five providers are asked in constructor order: disposable, network connection, session
     * manager, network service, then database manager. A provider that throws stops creation
     * before the module method is reached.
     */
    @Override
    public GroceryMainViewModel get() {
        return provideMainViewModel(
                module,
                compositeDisposableProvider.get(),
                networkConnectionProvider.get(),
                sessionManagerProvider.get(),
                groceryNetworkServiceProvider.get(),
                foodDataBaseManagerProvider.get());
    }

    /**
     * Static counterpart of the constructor. It takes the same arguments in the same order and
     * performs no checks on them, so a null provider only surfaces later, when get() calls it.
     */
    public static GroceryFragmentModule_ProvideMainViewModelFactory create(
            GroceryFragmentModule module,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<NetworkConnection> networkConnectionProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<GroceryNetworkService> groceryNetworkServiceProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        return new GroceryFragmentModule_ProvideMainViewModelFactory(
                module,
                compositeDisposableProvider,
                networkConnectionProvider,
                sessionManagerProvider,
                groceryNetworkServiceProvider,
                foodDataBaseManagerProvider);
    }

    /**
     * Takes already resolved values, so a caller holding the instances can skip the providers
     * entirely. If the module returns null, checkNotNullFromProvides throws NullPointerException
     * instead of handing null to the injection site.
     */
    public static GroceryMainViewModel provideMainViewModel(
            GroceryFragmentModule instance,
            CompositeDisposable compositeDisposable,
            NetworkConnection networkConnection,
            SessionManager sessionManager,
            GroceryNetworkService groceryNetworkService,
            FoodDataBaseManager foodDataBaseManager) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideMainViewModel(
                        compositeDisposable,
                        networkConnection,
                        sessionManager,
                        groceryNetworkService,
                        foodDataBaseManager));
    }
}
