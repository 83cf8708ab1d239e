/*
 * Adapts GroceryActivityModule.provideHomeCategoryViewModel to Dagger's Factory so the component
 * can supply the home-category view model. The module and one Provider per dependency are stored
 * when the factory is built. Each get() asks every provider for a current value and forwards them
 * through the static helper to the module, which returns the instance kept in the activity's
 * ViewModelStore or creates it on first request. The helper throws NullPointerException if the
 * module yields null.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.home.viewholder.HomeCategoryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryActivityModule_ProvideHomeCategoryViewModelFactory implements Factory<HomeCategoryViewModel> {
  private final GroceryActivityModule module;

  /**
   * One provider per module-method parameter, in the same order the module declares them, so get()
   * can forward them positionally.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideHomeCategoryViewModelFactory(GroceryActivityModule module,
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
  public HomeCategoryViewModel get() {
    // Every provider is queried on each call, even when the module ends up returning a view model
    // already in the store, so those lookups still run.
    return provideHomeCategoryViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Static creation path mirroring the constructor, used where the component builds factories
   * without calling new itself.
   */
  public static GroceryActivityModule_ProvideHomeCategoryViewModelFactory create(
      GroceryActivityModule module, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideHomeCategoryViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static HomeCategoryViewModel provideHomeCategoryViewModel(GroceryActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // Delegates to the module with the resolved values and rejects a null result with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeCategoryViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
