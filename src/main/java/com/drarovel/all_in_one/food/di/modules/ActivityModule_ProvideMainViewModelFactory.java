/*
 * Dagger Factory that yields FoodMainViewModel through ActivityModule. It keeps the module and
 * four Providers; get() pulls one value from each, in the module method's parameter order, and
 * hands them to the static provideMainViewModel, which calls the module and fails on null. Because
 * the module looks the ViewModel up in the activity's store, every get() after the first returns
 * the same instance.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainViewModelFactory implements Factory<FoodMainViewModel> {
  /**
   * Module that performs the store lookup and owns the activity the ViewModel is tied to.
   */
  private final ActivityModule module;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ActivityModule_ProvideMainViewModelFactory(ActivityModule module,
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
  public FoodMainViewModel get() {
    // All four providers are read on each call, even when the store already holds the ViewModel
    // and the values go unused.
    return provideMainViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get());
  }

  public static ActivityModule_ProvideMainViewModelFactory create(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Static equivalent of the constructor, storing the providers without reading them.
    return new ActivityModule_ProvideMainViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider);
  }

  public static FoodMainViewModel provideMainViewModel(ActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, SessionManager sessionManager) {
    // A null from the module is turned into a NullPointerException here instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModel(compositeDisposable, networkConnection, networkService, sessionManager));
  }
}
