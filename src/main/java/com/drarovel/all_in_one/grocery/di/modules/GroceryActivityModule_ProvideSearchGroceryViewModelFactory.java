/*
 * Builds SearchGroceryViewModel objects on demand: the constructor or create keeps a
 * GroceryActivityModule plus providers for the CompositeDisposable, NetworkConnection,
 * SessionManager, GroceryNetworkService and FoodDataBaseManager, and each get() resolves those
 * providers and forwards the values through the static provideSearchGroceryViewModel to the
 * module's provideSearchGroceryViewModel. The static method can also be called directly with
 * ready-made values, bypassing the providers. A null result from the module is rejected with an
 * exception.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryActivityModule_ProvideSearchGroceryViewModelFactory implements Factory<SearchGroceryViewModel> {
  /**
   * Receives every construction request; this class adds no logic of its own beyond null checking.
   */
  private final GroceryActivityModule module;

  /**
   * Resolved afresh on each get(), never cached here.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideSearchGroceryViewModelFactory(GroceryActivityModule module,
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
  public SearchGroceryViewModel get() {
    // Argument order must match the static method's parameter order; the five provider lookups
    // happen left to right before the module is called.
    return provideSearchGroceryViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Only wraps the constructor; null arguments are not checked here and fail later inside get().
   */
  public static GroceryActivityModule_ProvideSearchGroceryViewModelFactory create(
      GroceryActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideSearchGroceryViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static SearchGroceryViewModel provideSearchGroceryViewModel(GroceryActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // Turns a null from the module into a NullPointerException, so a SearchGroceryViewModel from
    // this factory is always non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchGroceryViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
