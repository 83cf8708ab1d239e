/*
 * Provides TrackingOrderViewModel instances by delegation: get() asks each of the five stored
 * providers for its current value (CompositeDisposable, NetworkConnection, SessionManager,
 * GroceryNetworkService, FoodDataBaseManager), then the static provideTrackingOrderViewModel hands
 * them to the GroceryActivityModule's method of the same name. Nothing is created or looked up at
 * construction time; the module and providers are only stored. A null from the module ends in an
 * exception.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrderViewModel;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryActivityModule_ProvideTrackingOrderViewModelFactory implements Factory<TrackingOrderViewModel> {
  /**
   * The module that actually builds the view model; shared by reference with whoever constructed
   * this factory.
   */
  private final GroceryActivityModule module;

  /**
   * Kept as a provider so each get() requests its own instance instead of reusing one captured at
   * construction.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideTrackingOrderViewModelFactory(GroceryActivityModule module,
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
  public TrackingOrderViewModel get() {
    // No memoization: two get() calls make two module calls and ten provider lookups, and whether
    // they yield the same view model is decided entirely by the module.
    return provideTrackingOrderViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Same as calling the constructor; argument validity is first exercised when get() runs.
   */
  public static GroceryActivityModule_ProvideTrackingOrderViewModelFactory create(
      GroceryActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideTrackingOrderViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static TrackingOrderViewModel provideTrackingOrderViewModel(GroceryActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null, keeping
    // null out of the dependency graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingOrderViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
