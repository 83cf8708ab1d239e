/*
 * Supplies a Geocoder by calling FoodFragmentModule's provideGeocoder, which builds a new one on
 * each call. get() and the static helper share that path.
 */
package com.drarovel.all_in_one.food.di.modules;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodFragmentModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final FoodFragmentModule module;

  public FoodFragmentModule_ProvideGeocoderFactory(FoodFragmentModule module) {
    this.module = module;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module);
  }

  public static FoodFragmentModule_ProvideGeocoderFactory create(FoodFragmentModule module) {
    return new FoodFragmentModule_ProvideGeocoderFactory(module);
  }

  public static Geocoder provideGeocoder(FoodFragmentModule instance) {
    // Turns a null from the module into a NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder());
  }
}
