/*
 * Exposes the fragment held by a GroceryFragmentModule; get() reads the module's field each time
 * and, through checkNotNullFromProvides, throws rather than returning null when the module holds
 * no fragment.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryFragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final GroceryFragmentModule module;

  public GroceryFragmentModule_ProvideFragmentFactory(GroceryFragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static GroceryFragmentModule_ProvideFragmentFactory create(GroceryFragmentModule module) {
    return new GroceryFragmentModule_ProvideFragmentFactory(module);
  }

  public static Fragment provideFragment(GroceryFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
