/*
 * Creates or retrieves the fragment's GroceryListHistoryViewModel: the constructor or create keeps
 * a GroceryFragmentModule and five providers, and get() resolves the CompositeDisposable,
 * NetworkConnection, SessionManager, GroceryNetworkService and FoodDataBaseManager and hands them
 * to the module's provideGroceryListHistoryViewModel through the static helper. Because that
 * module method goes through the fragment's ViewModelStore, only the first get() for a fragment
 * uses the supplied values to build the view model; later calls receive the stored instance. Null
 * results are rejected.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryFragmentModule_ProvideGroceryListHistoryViewModelFactory implements Factory<GroceryListHistoryViewModel> {
  /**
   * The module whose fragment owns the view model returned by get().
   */
  private final GroceryFragmentModule module;

  /**
   * Resolved on each get(), not captured once, so no value is cached by this factory.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryFragmentModule_ProvideGroceryListHistoryViewModelFactory(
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
  public GroceryListHistoryViewModel get() {
    // Provider lookups run left to right before the module is called; a provider that throws stops
    // the call before any view model is looked up.
    return provideGroceryListHistoryViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Plain wrapper around the constructor with no argument checks.
   */
  public static GroceryFragmentModule_ProvideGroceryListHistoryViewModelFactory create(
      GroceryFragmentModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryFragmentModule_ProvideGroceryListHistoryViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static GroceryListHistoryViewModel provideGroceryListHistoryViewModel(
      GroceryFragmentModule instance, CompositeDisposable compositeDisposable,
      NetworkConnection networkConnection, SessionManager sessionManager,
      GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryListHistoryViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
