/*
 * Supplies a Geocoder by calling the GroceryFragmentModule's provideGeocoder on every get(), so
 * each request builds a new Geocoder with the default locale current at that moment; a null result
 * raises an exception.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryFragmentModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final GroceryFragmentModule module;

  public GroceryFragmentModule_ProvideGeocoderFactory(GroceryFragmentModule module) {
    this.module = module;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module);
  }

  public static GroceryFragmentModule_ProvideGeocoderFactory create(GroceryFragmentModule module) {
    return new GroceryFragmentModule_ProvideGeocoderFactory(module);
  }

  public static Geocoder provideGeocoder(GroceryFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder());
  }
}
