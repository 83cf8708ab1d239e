/*
 * Produces a FoodListHsitoryViewModel for Dagger by pulling the disposable container, network
 * connection, network service and session manager from their providers. It passes them to
 * FoodFragmentModule's provideFoodListHsitoryViewModel. That module method goes through the
 * fragment's ViewModelProvider, so repeated get() calls may return the same stored instance even
 * though this class caches nothing. The static helper does the module call and rejects a null
 * result.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHsitoryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FoodFragmentModule_ProvideFoodListHsitoryViewModelFactory
    implements Factory<FoodListHsitoryViewModel> {
  /**
   * Module bound to one fragment; its provide method decides whether a stored or a new view model
   * comes back.
   */
  private final FoodFragmentModule module;

  /**
   * Providers are resolved only inside get(), never in the constructor.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Keeps the module and providers as given without calling or null-checking any of them.
   */
  public FoodFragmentModule_ProvideFoodListHsitoryViewModelFactory(
      FoodFragmentModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FoodListHsitoryViewModel get() {
    // Each provider is called once per get(), in the parameter order of the module method.
    return provideFoodListHsitoryViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static creator that mirrors the constructor's arguments one for one.
   */
  public static FoodFragmentModule_ProvideFoodListHsitoryViewModelFactory create(
      FoodFragmentModule module, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FoodFragmentModule_ProvideFoodListHsitoryViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider);
  }

  public static FoodListHsitoryViewModel provideFoodListHsitoryViewModel(FoodFragmentModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, SessionManager sessionManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // view model is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodListHsitoryViewModel(compositeDisposable, networkConnection, networkService, sessionManager));
  }
}
