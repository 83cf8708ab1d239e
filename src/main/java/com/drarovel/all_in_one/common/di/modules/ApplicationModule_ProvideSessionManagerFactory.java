/*
 * Wraps ApplicationModule's SessionManager provider in a Dagger Factory the component calls for
 * each request.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    // Shares the static path so direct and factory-based provision behave alike.
    return provideSessionManager(module);
  }

  public static ApplicationModule_ProvideSessionManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(ApplicationModule instance) {
    // Each call makes the module construct a new SessionManager; only the component's Singleton
    // scope makes it shared, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager());
  }
}
