/*
 * Adapts GroceryActivityModule.provideMainViewModel to Dagger's Factory so the component can
 * supply the grocery main view model on demand. The constructor captures the module and one
 * Provider per dependency. Each get() resolves every provider at that moment and passes the values
 * through the static helper, which calls the module and throws if the result is null. Whether a
 * new GroceryMainViewModel is built or an existing one returned is decided by the activity's
 * ViewModelStore inside the module, not by this class.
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

public final class GroceryActivityModule_ProvideMainViewModelFactory implements Factory<GroceryMainViewModel> {
  private final GroceryActivityModule module;

  /**
   * Kept as a Provider so the disposable container is fetched only when a view model is requested,
   * not when the factory is created.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideMainViewModelFactory(GroceryActivityModule module,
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

  @Override
  public GroceryMainViewModel get() {
    // A value from each provider is taken in the module method's parameter order; a failure in any
    // of them stops the call before the module runs.
    return provideMainViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, letting the component create this factory from its
   * providers in one call.
   */
  public static GroceryActivityModule_ProvideMainViewModelFactory create(
      GroceryActivityModule module, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideMainViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static GroceryMainViewModel provideMainViewModel(GroceryActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // Null results from the module are turned into NullPointerException here, so consumers of
    // GroceryMainViewModel never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
