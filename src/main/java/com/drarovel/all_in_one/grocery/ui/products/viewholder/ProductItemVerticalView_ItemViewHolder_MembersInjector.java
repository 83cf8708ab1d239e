/*
 * Fills the injected FoodDataBaseManager field of a ProductItemVerticalView.ItemViewHolder.
 * injectMembers pulls one instance from the stored Provider and hands it to the static setter. The
 * setter assigns the field directly, so the field must stay non-private. The holder needs this
 * field set before bindModel runs, because binding reads the stored cart count through it.
 */
package com.drarovel.all_in_one.grocery.ui.products.viewholder;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductItemVerticalView_ItemViewHolder_MembersInjector
    implements MembersInjector<ProductItemVerticalView.ItemViewHolder> {
  private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

  public ProductItemVerticalView_ItemViewHolder_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
  }

  public static MembersInjector<ProductItemVerticalView.ItemViewHolder> create(
      Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
    return new ProductItemVerticalView_ItemViewHolder_MembersInjector(foodDataBaseManagerProvider);
  }

  @Override
  public void injectMembers(ProductItemVerticalView.ItemViewHolder instance) {
    // The provider is queried once per holder, so every row shares one manager only if the
    // provider is scoped to return the same instance.
    injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
  }

  public static void injectFoodDataBaseManager(ProductItemVerticalView.ItemViewHolder instance,
      FoodDataBaseManager foodDataBaseManager) {
    instance.foodDataBaseManager = foodDataBaseManager;
  }
}
