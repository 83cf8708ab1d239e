/*
 * Sets the foodDataBaseManager field of a ProductsScreen. injectMembers fetches an instance from
 * the held Provider and passes it to the static setter, which writes the field directly. Because
 * of that direct write, the field has to remain visible within this package.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsScreen_MembersInjector implements MembersInjector<ProductsScreen> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public ProductsScreen_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<ProductsScreen> create(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new ProductsScreen_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(ProductsScreen instance) {
    // A new get() happens for each injected screen; sharing depends entirely on the provider's
    // scope.
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(ProductsScreen instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
