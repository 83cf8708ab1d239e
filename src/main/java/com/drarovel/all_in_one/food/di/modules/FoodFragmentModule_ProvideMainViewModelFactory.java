/*
 * Produces a FoodMainViewModel for Dagger by resolving four providers and passing their values to
 * FoodFragmentModule's provideMainViewModel. That method fetches the view model through the
 * fragment's ViewModelProvider, so a stored instance may be returned instead of a new one. get()
 * resolves the providers, and the static helper makes the module call and rejects a null.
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

public final class FoodFragmentModule_ProvideMainViewModelFactory
    implements Factory<FoodMainViewModel> {
  /**
   * Fragment-bound module that performs the actual lookup or construction.
   */
  private final FoodFragmentModule module;

  /**
   * Dependency sources held unresolved until get() runs.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores arguments only; no provider is called here.
   */
  public FoodFragmentModule_ProvideMainViewModelFactory(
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
  public FoodMainViewModel get() {
    // Calls every provider once, in the order the module method takes them, on each get().
    return provideMainViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static creator with the same argument order as the constructor.
   */
  public static FoodFragmentModule_ProvideMainViewModelFactory create(FoodFragmentModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FoodFragmentModule_ProvideMainViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider);
  }

  public static FoodMainViewModel provideMainViewModel(FoodFragmentModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, SessionManager sessionManager) {
    // checkNotNullFromProvides throws a NullPointerException on a null result, so callers always
    // get a non-null FoodMainViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideMainViewModel(compositeDisposable, networkConnection, networkService, sessionManager));
  }
}
