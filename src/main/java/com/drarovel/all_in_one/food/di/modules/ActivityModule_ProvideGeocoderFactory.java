/*
 * Dagger Factory for Geocoder: each get() calls the module's provideGeocoder, which builds a new
 * Geocoder for the activity, and checkNotNullFromProvides throws if that result is null.
 */
package com.drarovel.all_in_one.food.di.modules;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final ActivityModule module;

  public ActivityModule_ProvideGeocoderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module);
  }

  public static ActivityModule_ProvideGeocoderFactory create(ActivityModule module) {
    return new ActivityModule_ProvideGeocoderFactory(module);
  }

  public static Geocoder provideGeocoder(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder());
  }
}
