/*
 * Exposes GroceryActivityModule.provideConetxt as a Factory<Activity>: get() delegates to the
 * static helper, which returns the module's activity and throws NullPointerException if that
 * activity is null.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryActivityModule_ProvideConetxtFactory implements Factory<Activity> {
  private final GroceryActivityModule module;

  public GroceryActivityModule_ProvideConetxtFactory(GroceryActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideConetxt(module);
  }

  public static GroceryActivityModule_ProvideConetxtFactory create(GroceryActivityModule module) {
    return new GroceryActivityModule_ProvideConetxtFactory(module);
  }

  public static Activity provideConetxt(GroceryActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConetxt());
  }
}
