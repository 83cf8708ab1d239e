/*
 * Wraps GroceryActivityModule.provideGeocoder as a Factory<Geocoder>; each get() goes through the
 * static helper to the module, so every call yields a new Geocoder for the default locale at that
 * moment, with a null result rejected.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryActivityModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final GroceryActivityModule module;

  public GroceryActivityModule_ProvideGeocoderFactory(GroceryActivityModule module) {
    this.module = module;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module);
  }

  public static GroceryActivityModule_ProvideGeocoderFactory create(GroceryActivityModule module) {
    return new GroceryActivityModule_ProvideGeocoderFactory(module);
  }

  public static Geocoder provideGeocoder(GroceryActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder());
  }
}
