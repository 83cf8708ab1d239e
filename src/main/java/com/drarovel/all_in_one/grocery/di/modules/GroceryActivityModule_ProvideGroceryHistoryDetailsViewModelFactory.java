/*
 * Adapts GroceryActivityModule.provideGroceryHistoryDetailsViewModel to Dagger's Factory so the
 * component can obtain the history-details view model when asked. The module and five dependency
 * providers are captured at construction. get() resolves all five on each call, including the
 * database manager, because the module method's signature lists it, and passes them through the
 * static helper. That helper forwards to the module and turns a null result into a
 * NullPointerException, while reuse of an existing instance is left to the activity's
 * ViewModelStore.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.history.GroceryHistoryDetailsViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryActivityModule_ProvideGroceryHistoryDetailsViewModelFactory implements Factory<GroceryHistoryDetailsViewModel> {
  private final GroceryActivityModule module;

  /**
   * Resolved afresh on each get(); whether the same CompositeDisposable comes back each time
   * depends on how the component scopes that binding.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideGroceryHistoryDetailsViewModelFactory(
      GroceryActivityModule module, Provider<CompositeDisposable> compositeDisposableProvider,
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
  public GroceryHistoryDetailsViewModel get() {
    // The argument order here is the module method's order (session manager before network
    // service); the module itself reorders them for the view model's constructor.
    return provideGroceryHistoryDetailsViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Static factory method mirroring the constructor, so callers can build this factory without
   * naming the constructor directly.
   */
  public static GroceryActivityModule_ProvideGroceryHistoryDetailsViewModelFactory create(
      GroceryActivityModule module, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideGroceryHistoryDetailsViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static GroceryHistoryDetailsViewModel provideGroceryHistoryDetailsViewModel(
      GroceryActivityModule instance, CompositeDisposable compositeDisposable,
      NetworkConnection networkConnection, SessionManager sessionManager,
      GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
    // Keeps the null contract of @Provides: a null from the module fails here with
    // NullPointerException instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryHistoryDetailsViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
