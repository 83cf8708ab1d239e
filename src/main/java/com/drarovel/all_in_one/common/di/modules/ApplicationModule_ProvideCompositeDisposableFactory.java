/*
 * Exposes ApplicationModule's CompositeDisposable provider as a Dagger Factory that the component
 * calls whenever a container is injected.
 */
package com.drarovel.all_in_one.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ApplicationModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCompositeDisposableFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module method constructs a new container and nothing here caches it, so each call
    // returns a distinct CompositeDisposable.
    return provideCompositeDisposable(module);
  }

  public static ApplicationModule_ProvideCompositeDisposableFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(ApplicationModule instance) {
    // A null from the provider fails fast with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
