/*
 * Supplies a LinearLayoutManager by calling FoodFragmentModule's provideLinearLayoutManager. That
 * method creates a fresh manager on every call, so each get() returns a separate instance.
 */
package com.drarovel.all_in_one.food.di.modules;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodFragmentModule_ProvideLinearLayoutManagerFactory
    implements Factory<LinearLayoutManager> {
  private final FoodFragmentModule module;

  public FoodFragmentModule_ProvideLinearLayoutManagerFactory(FoodFragmentModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(module);
  }

  public static FoodFragmentModule_ProvideLinearLayoutManagerFactory create(
      FoodFragmentModule module) {
    return new FoodFragmentModule_ProvideLinearLayoutManagerFactory(module);
  }

  public static LinearLayoutManager provideLinearLayoutManager(FoodFragmentModule instance) {
    // A null from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLinearLayoutManager());
  }
}
