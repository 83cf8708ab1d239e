/*
 * Dagger members injector that fills the activity's foodDataBaseManager field from a provider.
 * create builds an injector around the provider; injectMembers fetches one value per call and
 * passes it to the static setter.
 */
package com.drarovel.all_in_one.multiService.ui;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiHomeScreenActivity_MembersInjector implements MembersInjector<MultiHomeScreenActivity> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public MultiHomeScreenActivity_MembersInjector(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<MultiHomeScreenActivity> create(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new MultiHomeScreenActivity_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(MultiHomeScreenActivity instance) {
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible within this package;
   * the static form lets callers inject a manager without a provider.
   */
  public static void injectFoodDataBaseManager(MultiHomeScreenActivity instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
