/*
 * Presents ApplicationModule's notification-service lookup as a Dagger Factory for
 * NotificationManager.
 */
package com.drarovel.all_in_one.common.di.modules;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNotifcationManagerFactory implements Factory<NotificationManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotifcationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    // Uses the static method so the component can also obtain the service without this object.
    return provideNotifcationManager(module);
  }

  public static ApplicationModule_ProvideNotifcationManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNotifcationManagerFactory(module);
  }

  public static NotificationManager provideNotifcationManager(ApplicationModule instance) {
    // If the system service lookup gives null, this throws a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotifcationManager());
  }
}
