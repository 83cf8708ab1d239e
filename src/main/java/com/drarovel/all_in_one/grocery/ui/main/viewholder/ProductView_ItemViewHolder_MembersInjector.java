/*
 * Sets the injected FoodDataBaseManager on a product row holder. injectMembers takes one instance
 * from the provider on each call and assigns it through the static setter, which can also be
 * called on its own.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductView_ItemViewHolder_MembersInjector implements MembersInjector<ProductView.ItemViewHolder> {

    private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;
    public ProductView_ItemViewHolder_MembersInjector(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
    }



    public static MembersInjector<ProductView.ItemViewHolder> create(Provider<FoodDataBaseManager> foodDataBaseManagerProvider) {
        return new ProductView_ItemViewHolder_MembersInjector(foodDataBaseManagerProvider);
    }


    @Override
    public void injectMembers(ProductView.ItemViewHolder instance) {
        // The provider is queried at each injection, so whether holders share one manager depends
        // on how that provider is scoped.
        injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
    }

    public static void injectFoodDataBaseManager(ProductView.ItemViewHolder instance,FoodDataBaseManager foodDataBaseManager){
        instance.foodDataBaseManager=foodDataBaseManager;
    }
}
