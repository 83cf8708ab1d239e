package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.food.data.remote.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkService; each direct get() asks the module again.
 */
public final class ApplicationModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNetworkServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NetworkService get() {
    return provideNetworkService(module);
  }

  public static ApplicationModule_ProvideNetworkServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNetworkServiceFactory(module);
  }

  public static NetworkService provideNetworkService(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkService());
  }
}
