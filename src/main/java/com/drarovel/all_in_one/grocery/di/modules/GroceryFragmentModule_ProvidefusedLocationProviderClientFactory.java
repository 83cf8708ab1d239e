/*
 * Supplies a FusedLocationProviderClient to Dagger. get() forwards to
 * GroceryFragmentModule.providefusedLocationProviderClient, and the module's result must be
 * non-null.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryFragmentModule_ProvidefusedLocationProviderClientFactory
        implements
                Factory<FusedLocationProviderClient> {

  private final GroceryFragmentModule module;

  public GroceryFragmentModule_ProvidefusedLocationProviderClientFactory(
      GroceryFragmentModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return providefusedLocationProviderClient(module);
  }

  public static GroceryFragmentModule_ProvidefusedLocationProviderClientFactory create(
      GroceryFragmentModule module) {
    return new GroceryFragmentModule_ProvidefusedLocationProviderClientFactory(module);
  }

  /**
   * Callable without building the factory. checkNotNullFromProvides throws NullPointerException
   * when the module returns null, so injection sites never see a null client.
   */
  public static FusedLocationProviderClient providefusedLocationProviderClient(
      GroceryFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providefusedLocationProviderClient());
  }
}
