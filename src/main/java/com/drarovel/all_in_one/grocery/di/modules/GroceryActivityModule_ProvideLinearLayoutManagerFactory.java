/*
 * Exposes GroceryActivityModule.provideLinearLayoutManager as a Factory<LinearLayoutManager>;
 * get() passes through the static helper to the module, so every call produces a separate layout
 * manager for the activity, and a null result throws NullPointerException.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryActivityModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final GroceryActivityModule module;

  public GroceryActivityModule_ProvideLinearLayoutManagerFactory(GroceryActivityModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(module);
  }

  public static GroceryActivityModule_ProvideLinearLayoutManagerFactory create(
      GroceryActivityModule module) {
    return new GroceryActivityModule_ProvideLinearLayoutManagerFactory(module);
  }

  public static LinearLayoutManager provideLinearLayoutManager(GroceryActivityModule instance) {
    // No caching happens at this level, which keeps each RecyclerView from being handed a layout
    // manager already in use elsewhere.
    return Preconditions.checkNotNullFromProvides(instance.provideLinearLayoutManager());
  }
}
