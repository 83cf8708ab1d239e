/*
 * Dagger members injector for ProductItemView.ItemViewHolder. It holds a provider of
 * FoodDataBaseManager, and on each injectMembers call it takes one instance from that provider and
 * writes it into the holder's package-visible foodDataBaseManager field. The static
 * injectFoodDataBaseManager does the same assignment with an instance already in hand, and create
 * builds a new injector around a given provider.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductItemView_ItemViewHolder_MembersInjector
    implements MembersInjector<ProductItemView.ItemViewHolder> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public ProductItemView_ItemViewHolder_MembersInjector(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<ProductItemView.ItemViewHolder> create(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new ProductItemView_ItemViewHolder_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(ProductItemView.ItemViewHolder instance) {
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(
      ProductItemView.ItemViewHolder instance, FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
