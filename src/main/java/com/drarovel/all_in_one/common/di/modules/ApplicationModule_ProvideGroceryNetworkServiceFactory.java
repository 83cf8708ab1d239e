/*
 * Adapts ApplicationModule's grocery API provider to a Dagger Factory so the component can request
 * a GroceryNetworkService.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGroceryNetworkServiceFactory implements Factory<GroceryNetworkService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGroceryNetworkServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GroceryNetworkService get() {
    // Forwards to the static method, which the component may also call directly with the module
    // instance.
    return provideGroceryNetworkService(module);
  }

  public static ApplicationModule_ProvideGroceryNetworkServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGroceryNetworkServiceFactory(module);
  }

  public static GroceryNetworkService provideGroceryNetworkService(ApplicationModule instance) {
    // Each invocation makes the module build a fresh Retrofit and service proxy; reuse depends on
    // Singleton scoping in the component, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGroceryNetworkService());
  }
}
