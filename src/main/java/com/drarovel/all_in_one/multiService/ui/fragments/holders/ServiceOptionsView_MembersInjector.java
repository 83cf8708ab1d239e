/*
 * Sets the @Inject field foodDataBaseManager on a ServiceOptionsView. create wraps a Provider, and
 * each injectMembers call asks that provider for a FoodDataBaseManager and passes it to the static
 * injectFoodDataBaseManager. That method assigns the field directly, so the field must stay
 * visible within this package.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceOptionsView_MembersInjector implements MembersInjector<ServiceOptionsView> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public ServiceOptionsView_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<ServiceOptionsView> create(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new ServiceOptionsView_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(ServiceOptionsView instance) {
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(ServiceOptionsView instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
