package com.drarovel.all_in_one.common.di.components;

import android.content.Context;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.MyApplication_MembersInjector;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity_MembersInjector;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvidNetworkConnectionFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideCompositeDisposableFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideFoodDataBaseManagerFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideGroceryNetworkServiceFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideNetworkServiceFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideSessionManagerFactory;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity_MembersInjector;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger implementation of the application component; every @Singleton binding is held behind a
 * DoubleCheck, so each is built once per component, while CompositeDisposable is new on each call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final ApplicationModule applicationModule;

  private final DaggerApplicationComponent applicationComponent = this;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<NetworkConnection> providNetworkConnectionProvider;

  private Provider<FoodDataBaseManager> provideFoodDataBaseManagerProvider;

  private Provider<NetworkService> provideNetworkServiceProvider;

  private Provider<GroceryNetworkService> provideGroceryNetworkServiceProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    this.providNetworkConnectionProvider = DoubleCheck.provider(ApplicationModule_ProvidNetworkConnectionFactory.create(applicationModuleParam));
    this.provideFoodDataBaseManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFoodDataBaseManagerFactory.create(applicationModuleParam));
    this.provideNetworkServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkServiceFactory.create(applicationModuleParam));
    this.provideGroceryNetworkServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGroceryNetworkServiceFactory.create(applicationModuleParam));
    this.provideSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionManagerFactory.create(applicationModuleParam));
  }

  @Override
  public void injection(MyApplication myApplication) {
    injectMyApplication(myApplication);
  }

  @Override
  public void injection(AddAddressActivity addAddressActivity) {
    injectAddAddressActivity(addAddressActivity);
  }

  @Override
  public void injection(SearchLocationActivity searchLocationActivity) {
    injectSearchLocationActivity(searchLocationActivity);
  }

  @Override
  public CompositeDisposable getCompositeDisposable() {
    return ApplicationModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(applicationModule);
  }

  @Override
  public NetworkConnection getNetworkConnection() {
    return providNetworkConnectionProvider.get();
  }

  @Override
  public FoodDataBaseManager getFoodDatabaseManager() {
    return provideFoodDataBaseManagerProvider.get();
  }

  @Override
  public NetworkService getNetworkService() {
    return provideNetworkServiceProvider.get();
  }

  @Override
  public GroceryNetworkService getGroceryNetworkService() {
    return provideGroceryNetworkServiceProvider.get();
  }

  @Override
  public SessionManager getSessionManager() {
    return provideSessionManagerProvider.get();
  }

  private MyApplication injectMyApplication(MyApplication instance) {
    MyApplication_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    AddAddressActivity_MembersInjector.injectNetworkService(instance, provideNetworkServiceProvider.get());
    AddAddressActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  private SearchLocationActivity injectSearchLocationActivity(SearchLocationActivity instance) {
    SearchLocationActivity_MembersInjector.injectNetworkService(instance, provideNetworkServiceProvider.get());
    SearchLocationActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * The module has no default, since it needs the Application: build() throws without it.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
