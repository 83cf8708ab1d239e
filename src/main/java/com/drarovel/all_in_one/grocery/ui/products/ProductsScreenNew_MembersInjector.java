/*
 * Fills the injected FoodDataBaseManager field of a ProductsScreenNew. injectMembers takes one
 * instance from the stored Provider and hands it to the static setter. The setter assigns the
 * field directly, so that field must stay non-private and in this package.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsScreenNew_MembersInjector implements MembersInjector<ProductsScreenNew> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public ProductsScreenNew_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<ProductsScreenNew> create(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new ProductsScreenNew_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(ProductsScreenNew instance) {
    // The provider is asked again on every call, so whether screens share one manager depends on
    // how that provider is scoped.
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(ProductsScreenNew instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
