/*
 * Fills the foodDataBaseManager field of a FoodProductsItemView.FoodProductsViewHolder. create
 * wraps a provider, and injectMembers asks it for an instance on each call. It then passes that
 * instance to the static injectFoodDataBaseManager, which assigns the field directly.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodProductsItemView_FoodProductsViewHolder_MembersInjector implements MembersInjector<FoodProductsItemView.FoodProductsViewHolder> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public FoodProductsItemView_FoodProductsViewHolder_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<FoodProductsItemView.FoodProductsViewHolder> create(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new FoodProductsItemView_FoodProductsViewHolder_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(FoodProductsItemView.FoodProductsViewHolder instance) {
    // Each injection calls get() again, so whether holders share one manager depends on how the
    // provider is scoped.
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(FoodProductsItemView.FoodProductsViewHolder instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
