/*
 * Builds a SearchRestoViewModel for Dagger from four dependencies, the disposable container,
 * network connection, network service and session manager. It passes them in that order to the
 * module's providesearchRestoViewModel method. get() resolves the providers at call time and hands
 * the values to the static helper, which makes the module call and rejects a null. No instance is
 * kept, so each get() repeats the whole path.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityModule_ProvidesearchRestoViewModelFactory
    implements Factory<SearchRestoViewModel> {
  private final ActivityModule module;

  /**
   * Lazily resolved dependency sources; none is read until get() runs.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Only stores its arguments; it calls no provider and checks none for null.
   */
  public ActivityModule_ProvidesearchRestoViewModelFactory(
      ActivityModule module,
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
  public SearchRestoViewModel get() {
    // Calls each of the four providers once, in the order the module method expects, then
    // delegates to the static helper below.
    return providesearchRestoViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static creator equivalent to the constructor, taking the same arguments in the same order.
   */
  public static ActivityModule_ProvidesearchRestoViewModelFactory create(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ActivityModule_ProvidesearchRestoViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider);
  }

  public static SearchRestoViewModel providesearchRestoViewModel(ActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, SessionManager sessionManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null SearchRestoViewModel.
    return Preconditions.checkNotNullFromProvides(instance.providesearchRestoViewModel(compositeDisposable, networkConnection, networkService, sessionManager));
  }
}
