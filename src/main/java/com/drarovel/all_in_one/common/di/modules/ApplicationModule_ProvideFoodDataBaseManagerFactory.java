/*
 * Adapts ApplicationModule's FoodDataBaseManager provider to Dagger's Factory interface, holding
 * the module it calls.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFoodDataBaseManagerFactory implements Factory<FoodDataBaseManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFoodDataBaseManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FoodDataBaseManager get() {
    // Each call reaches the module method, which constructs a new manager; one shared instance
    // comes only from the component's Singleton scoping, not from this factory.
    return provideFoodDataBaseManager(module);
  }

  public static ApplicationModule_ProvideFoodDataBaseManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFoodDataBaseManagerFactory(module);
  }

  public static FoodDataBaseManager provideFoodDataBaseManager(ApplicationModule instance) {
    // Throws a NullPointerException if the provider yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodDataBaseManager());
  }
}
