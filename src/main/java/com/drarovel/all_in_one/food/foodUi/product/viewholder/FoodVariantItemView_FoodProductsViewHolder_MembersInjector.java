/*
 * Fills the foodDataBaseManager field of a FoodVariantItemView.FoodProductsViewHolder.
 * injectMembers takes an instance from the provider given to the constructor or to create. It
 * hands that instance to the static injectFoodDataBaseManager, which assigns the field that
 * additems, removeitems, onStart and onStop rely on.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodVariantItemView_FoodProductsViewHolder_MembersInjector implements MembersInjector<FoodVariantItemView.FoodProductsViewHolder> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public FoodVariantItemView_FoodProductsViewHolder_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<FoodVariantItemView.FoodProductsViewHolder> create(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new FoodVariantItemView_FoodProductsViewHolder_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(FoodVariantItemView.FoodProductsViewHolder instance) {
    // get() runs on every injection, so sharing one manager across holders depends on the
    // provider's scope.
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(FoodVariantItemView.FoodProductsViewHolder instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
