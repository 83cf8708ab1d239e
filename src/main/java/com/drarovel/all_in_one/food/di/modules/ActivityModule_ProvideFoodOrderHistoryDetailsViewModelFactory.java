/*
 * Dagger Factory for FoodOrderHistoryDetailsViewModel. It keeps the module and four dependency
 * Providers, and get() reads each of them in the order the module method expects before delegating
 * to the static helper, which calls ActivityModule and refuses a null result. The Resources the
 * ViewModel also needs are not a provider here; the module reads them from its own activity.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.order.FoodOrderHistoryDetailsViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityModule_ProvideFoodOrderHistoryDetailsViewModelFactory implements Factory<FoodOrderHistoryDetailsViewModel> {
  /**
   * Source of both the provider method and the activity whose store holds the ViewModel.
   */
  private final ActivityModule module;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ActivityModule_ProvideFoodOrderHistoryDetailsViewModelFactory(ActivityModule module,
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
  public FoodOrderHistoryDetailsViewModel get() {
    // Each provider is read on every call, but once the activity's store holds the ViewModel these
    // values are no longer used to build anything.
    return provideFoodOrderHistoryDetailsViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get());
  }

  public static ActivityModule_ProvideFoodOrderHistoryDetailsViewModelFactory create(
      ActivityModule module, Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Static creator matching the constructor; nothing is resolved until get() is called.
    return new ActivityModule_ProvideFoodOrderHistoryDetailsViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider);
  }

  public static FoodOrderHistoryDetailsViewModel provideFoodOrderHistoryDetailsViewModel(
      ActivityModule instance, CompositeDisposable compositeDisposable,
      NetworkConnection networkConnection, NetworkService networkService,
      SessionManager sessionManager) {
    // A null from the module becomes a NullPointerException here, naming a @Provides method as the
    // source.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodOrderHistoryDetailsViewModel(compositeDisposable, networkConnection, networkService, sessionManager));
  }
}
