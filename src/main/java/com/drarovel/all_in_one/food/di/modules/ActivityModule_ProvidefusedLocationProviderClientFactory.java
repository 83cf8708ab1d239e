/*
 * Supplies a FusedLocationProviderClient by delegating to the module's
 * providefusedLocationProviderClient method with no other inputs. Both get() and the static helper
 * reach that single call and reject a null result.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidefusedLocationProviderClientFactory
    implements Factory<FusedLocationProviderClient> {
  private final ActivityModule module;

  public ActivityModule_ProvidefusedLocationProviderClientFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return providefusedLocationProviderClient(module);
  }

  public static ActivityModule_ProvidefusedLocationProviderClientFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvidefusedLocationProviderClientFactory(module);
  }

  public static FusedLocationProviderClient providefusedLocationProviderClient(
      ActivityModule instance) {
    // A null from the module method is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providefusedLocationProviderClient());
  }
}
