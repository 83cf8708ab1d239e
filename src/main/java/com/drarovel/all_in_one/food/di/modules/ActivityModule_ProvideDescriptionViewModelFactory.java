/*
 * Dagger Factory that produces FoodMainDescriptionViewModel through ActivityModule. It holds the
 * module and one Provider per dependency; each get() takes a value from every provider and passes
 * them, in the module method's parameter order, to the static provideDescriptionViewModel, which
 * calls the module and rejects a null result. Because the module resolves the ViewModel through
 * the activity's store, repeated get() calls return the stored instance even though the providers
 * are queried every time.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ActivityModule_ProvideDescriptionViewModelFactory implements Factory<FoodMainDescriptionViewModel> {
  /**
   * Module whose provideDescriptionViewModel does the real work; it carries the activity the
   * ViewModel is stored against.
   */
  private final ActivityModule module;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Database manager passed through to the ViewModel, the one dependency here that the main
   * ViewModel factory does not take.
   */
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public ActivityModule_ProvideDescriptionViewModelFactory(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.module = module;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  @Override
  public FoodMainDescriptionViewModel get() {
    // Each provider is queried again on every call, so whether these arguments are new or shared
    // depends on how those providers are bound.
    return provideDescriptionViewModel(module, compositeDisposableProvider.get(), networkConnectionProvider.get(), networkServiceProvider.get(), sessionManagerProvider.get(), foodDataBaseManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no provider is read until get() runs.
   */
  public static ActivityModule_ProvideDescriptionViewModelFactory create(ActivityModule module,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<NetworkConnection> networkConnectionProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new ActivityModule_ProvideDescriptionViewModelFactory(module, compositeDisposableProvider, networkConnectionProvider, networkServiceProvider, sessionManagerProvider, foodDataBaseManagerProvider);
  }

  public static FoodMainDescriptionViewModel provideDescriptionViewModel(ActivityModule instance,
      CompositeDisposable compositeDisposable, NetworkConnection networkConnection,
      NetworkService networkService, SessionManager sessionManager,
      FoodDataBaseManager foodDataBaseManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing ViewModel fails here rather than later at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDescriptionViewModel(compositeDisposable, networkConnection, networkService, sessionManager, foodDataBaseManager));
  }
}
