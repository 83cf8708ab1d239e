/*
 * Supplies a FusedLocationProviderClient by calling the GroceryActivityModule's
 * providefusedLocationProviderClient; it needs no other dependencies, and a null from the module
 * raises an exception instead of being returned.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryActivityModule_ProvidefusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final GroceryActivityModule module;

  public GroceryActivityModule_ProvidefusedLocationProviderClientFactory(
      GroceryActivityModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Nothing is cached here; every get() invokes the module method again.
    return providefusedLocationProviderClient(module);
  }

  public static GroceryActivityModule_ProvidefusedLocationProviderClientFactory create(
      GroceryActivityModule module) {
    return new GroceryActivityModule_ProvidefusedLocationProviderClientFactory(module);
  }

  public static FusedLocationProviderClient providefusedLocationProviderClient(
      GroceryActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providefusedLocationProviderClient());
  }
}
