/*
 * Supplies ReceiptViewModel instances: get() pulls a CompositeDisposable, NetworkConnection,
 * SessionManager, GroceryNetworkService and FoodDataBaseManager from the stored providers and
 * passes them, with the GroceryActivityModule, to the static provideReceiptViewModel, which
 * delegates to the module's own provider method. The constructor and create only store the module
 * and the five providers, so no view model is built until get() runs. A null returned by the
 * module method becomes an exception instead of reaching the caller.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReceiptViewModel;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GroceryActivityModule_ProvideReceiptViewModelFactory implements Factory<ReceiptViewModel> {
  /**
   * Module whose provideReceiptViewModel does the actual construction; it is called again on every
   * get().
   */
  private final GroceryActivityModule module;

  /**
   * Providers are kept rather than their values, so each get() obtains the instances those
   * providers hand out at that moment.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public GroceryActivityModule_ProvideReceiptViewModelFactory(GroceryActivityModule module,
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
   * Each call resolves all five providers again, left to right; this factory caches nothing, so
   * any sharing of dependency objects depends only on how those providers behave.
   */
  @Override
  public ReceiptViewModel get() {
    return provideReceiptViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Equivalent to the constructor and just as unchecked: a null module or provider is only noticed
   * when get() dereferences it.
   */
  public static GroceryActivityModule_ProvideReceiptViewModelFactory create(GroceryActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new GroceryActivityModule_ProvideReceiptViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, sessionManagerProvider, groceryNetworkServiceProvider, foodDataBaseManagerProvider);
  }

  public static ReceiptViewModel provideReceiptViewModel(GroceryActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      SessionManager sessionManager, GroceryNetworkService groceryNetworkService,
      FoodDataBaseManager foodDataBaseManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiptViewModel(compositeDisposable, networkConnection, sessionManager, groceryNetworkService, foodDataBaseManager));
  }
}
