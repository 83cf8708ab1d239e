/*
 * Supplies a LinearLayoutManager to Dagger. Each get() call delegates to
 * GroceryFragmentModule.provideLinearLayoutManager, and a null result from the module is rejected.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroceryFragmentModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {

    private final GroceryFragmentModule module;

    public GroceryFragmentModule_ProvideLinearLayoutManagerFactory(GroceryFragmentModule module) {
        this.module = module;
    }

    @Override
    public LinearLayoutManager get() {
        return provideLinearLayoutManager(module);
    }

    public static GroceryFragmentModule_ProvideLinearLayoutManagerFactory create(GroceryFragmentModule module) {
        return new GroceryFragmentModule_ProvideLinearLayoutManagerFactory(module);
    }

    /**
     * This static entry point works without a factory instance. checkNotNullFromProvides throws
     * NullPointerException if the module method returns null, so callers never receive null.
     */
    public static LinearLayoutManager provideLinearLayoutManager(GroceryFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLinearLayoutManager());
    }
}
