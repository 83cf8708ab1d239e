/*
 * Builds a CartViewModel for Dagger by taking one value from each of six providers and passing
 * them, in a fixed order, to the module's providecartViewModel method. get() resolves the
 * providers each time it runs. The static providecartViewModel helper then makes the module call
 * and rejects a null result. Nothing is cached in this class, so every get() asks all six
 * providers again and returns whatever the module hands back.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.cart.CartViewModel;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityModule_ProvidecartViewModelFactory
    implements Factory<CartViewModel> {
  /**
   * Module whose providecartViewModel method does the actual construction; it is kept as passed
   * and never replaced.
   */
  private final ActivityModule module;

  /**
   * Providers are held instead of ready values so that each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores the module and providers exactly as given; no provider is called and no argument is
   * null-checked here.
   */
  public ActivityModule_ProvidecartViewModelFactory(
      ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.groceryNetworkServiceProvider = groceryNetworkServiceProvider;
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CartViewModel get() {
    // Each provider is called once per get(), in parameter order, and the results go straight to
    // the static helper. A provider that scopes its value may return a shared instance, while an
    // unscoped one builds a new one each time.
    return providecartViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static creator that does the same as the constructor, so callers can obtain a Factory without
   * calling new directly.
   */
  public static ActivityModule_ProvidecartViewModelFactory create(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ActivityModule_ProvidecartViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider, sessionManagerProvider);
  }

  public static CartViewModel providecartViewModel(ActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager, SessionManager sessionManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null CartViewModel is ever returned from here.
    return Preconditions.checkNotNullFromProvides(instance.providecartViewModel(compositeDisposable, networkConnection, networkService, groceryNetworkService, foodDataBaseManager, sessionManager));
  }
}
