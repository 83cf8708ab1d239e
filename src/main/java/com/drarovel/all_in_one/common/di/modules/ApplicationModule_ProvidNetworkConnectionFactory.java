/*
 * Wraps ApplicationModule's network-connection provider as a Dagger Factory so the component can
 * obtain a NetworkConnection on demand.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidNetworkConnectionFactory implements Factory<NetworkConnection> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidNetworkConnectionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NetworkConnection get() {
    // Delegates to the static form, which callers can use without a factory instance.
    return providNetworkConnection(module);
  }

  public static ApplicationModule_ProvidNetworkConnectionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidNetworkConnectionFactory(module);
  }

  public static NetworkConnection providNetworkConnection(ApplicationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the provider returns null, because
    // the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providNetworkConnection());
  }
}
