/*
 * Turns ApplicationModule's handyman API provider into a Dagger Factory bound to one module
 * instance.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.handyman.apis.HandyManApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHandymanServiceFactory implements Factory<HandyManApiService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHandymanServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HandyManApiService get() {
    // Routes through the static provision method so both call paths share one null check.
    return provideHandymanService(module);
  }

  public static ApplicationModule_ProvideHandymanServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHandymanServiceFactory(module);
  }

  public static HandyManApiService provideHandymanService(ApplicationModule instance) {
    // The module builds its own Retrofit for this service on every call; checkNotNullFromProvides
    // rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHandymanService());
  }
}
