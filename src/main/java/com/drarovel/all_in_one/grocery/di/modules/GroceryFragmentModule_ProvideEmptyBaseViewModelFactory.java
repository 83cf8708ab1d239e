/*
 * Produces EmptyBaseViewModel instances: the constructor or create stores a GroceryFragmentModule
 * and providers for the CompositeDisposable, NetworkConnection, SessionManager,
 * GroceryNetworkService and FoodDataBaseManager, and get() resolves them and calls the module's
 * provideEmptyBaseViewModel through the static helper. That module method returns the fragment's
 * stored view model if one exists, so repeated get() calls for the same fragment return one
 * instance even though the providers are resolved each time. A null result raises an exception.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.EmptyBaseViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryFragmentModule_ProvideEmptyBaseViewModelFactory implements Factory<EmptyBaseViewModel> {
  /**
   * Holds the fragment whose ViewModelStore decides whether a new view model is created.
   */
  private final GroceryFragmentModule module;

  /**
   * Providers are kept unresolved so that each get() obtains whatever instances they currently
   * supply.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryFragmentModule_ProvideEmptyBaseViewModelFactory(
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

  @Override
  public EmptyBaseViewModel get() {
    // All five providers are resolved on every call, even when the module then returns an already
    // stored view model and those values go unused.
    return provideEmptyBaseViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Same as the constructor; a null argument is first noticed when get() runs.
   */
  public static GroceryFragmentModule_ProvideEmptyBaseViewModelFactory create(
      GroceryFragmentModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryFragmentModule_ProvideEmptyBaseViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static EmptyBaseViewModel provideEmptyBaseViewModel(GroceryFragmentModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEmptyBaseViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
