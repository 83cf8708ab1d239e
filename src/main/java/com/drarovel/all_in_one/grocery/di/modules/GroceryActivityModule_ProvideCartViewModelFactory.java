/*
 * Adapts GroceryActivityModule.provideCartViewModel to Dagger's Factory interface so the component
 * can fetch the cart view model on demand. The constructor stores the module and one Provider per
 * dependency. Each get() pulls a value from every provider at that moment and hands them to the
 * static provideCartViewModel, which calls the module and throws if it returns null. Nothing is
 * cached here, so repeated get() calls each reach the module, where the activity's ViewModelStore
 * decides whether a new instance is built.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryActivityModule_ProvideCartViewModelFactory implements Factory<GroceryCartViewModel> {
  private final GroceryActivityModule module;

  /**
   * Held as Providers rather than values, so each dependency is resolved when get() runs and
   * follows whatever scoping the component gives that binding.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideCartViewModelFactory(GroceryActivityModule module,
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
  public GroceryCartViewModel get() {
    // Values are fetched in the module method's parameter order on each call; if any provider
    // throws, the module is never reached.
    return provideCartViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, giving the component a single entry point for building
   * this factory from its providers.
   */
  public static GroceryActivityModule_ProvideCartViewModelFactory create(
      GroceryActivityModule module, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideCartViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static GroceryCartViewModel provideCartViewModel(GroceryActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // cart view model never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCartViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
