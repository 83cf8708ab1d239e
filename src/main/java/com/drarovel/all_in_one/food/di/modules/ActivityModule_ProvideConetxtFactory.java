/*
 * Dagger Factory that hands out the module's Activity: get() and the static provideConetxt both
 * call the module method and pass the result through checkNotNullFromProvides, which throws if it
 * is null.
 */
package com.drarovel.all_in_one.food.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideConetxtFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideConetxtFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideConetxt(module);
  }

  public static ActivityModule_ProvideConetxtFactory create(ActivityModule module) {
    return new ActivityModule_ProvideConetxtFactory(module);
  }

  public static Activity provideConetxt(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConetxt());
  }
}
