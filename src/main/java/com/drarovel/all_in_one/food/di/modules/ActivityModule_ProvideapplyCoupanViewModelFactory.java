/*
 * Dagger Factory that produces ApplyCoupanViewModel through ActivityModule. It holds the module
 * and five Providers, covering both the food NetworkService and the GroceryNetworkService; each
 * get() reads all of them in the module method's parameter order and passes them to the static
 * provideapplyCoupanViewModel. That helper calls the module, which looks the ViewModel up in the
 * activity's store, and throws if the result is null, so repeated calls in the same activity
 * return one stored instance.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupanViewModel;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityModule_ProvideapplyCoupanViewModelFactory implements Factory<ApplyCoupanViewModel> {
  /**
   * Module whose provider method builds or looks up the ViewModel, keyed on its activity.
   */
  private final ActivityModule module;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The grocery network service is the fifth argument and comes last, matching the module method's
   * parameter list.
   */
  private final Provider<GroceryNetworkService> groceryNetworkServiceProvider;

  public ActivityModule_ProvideapplyCoupanViewModelFactory(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider) {
    this.module = module;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.groceryNetworkServiceProvider = groceryNetworkServiceProvider;
  }

  @Override
  public ApplyCoupanViewModel get() {
    // Providers are queried every time; whether they return new or shared objects depends on their
    // own bindings.
    return provideapplyCoupanViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get(), groceryNetworkServiceProvider.get());
  }

  public static ActivityModule_ProvideapplyCoupanViewModelFactory create(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroceryNetworkService> groceryNetworkServiceProvider) {
    // Static creator matching the constructor; no dependency is resolved at this point.
    return new ActivityModule_ProvideapplyCoupanViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider, groceryNetworkServiceProvider);
  }

  public static ApplyCoupanViewModel provideapplyCoupanViewModel(ActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, SessionManager sessionManager,
      GroceryNetworkService groceryNetworkService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing ViewModel fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideapplyCoupanViewModel(compositeDisposable, networkConnection, networkService, sessionManager, groceryNetworkService));
  }
}
