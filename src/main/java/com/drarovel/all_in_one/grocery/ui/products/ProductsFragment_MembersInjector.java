/*
 * Fills the injected fields of ProductsFragment. The base fragment's injector sets the view model,
 * then static setters set the FoodDataBaseManager and the LinearLayoutManager. Each injection
 * calls get() once on each of the three providers.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.common.base.BaseFragment_MembersInjector;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
    private final Provider<ProductsViewModel> viewModelProvider;

    private final Provider<FoodDataBaseManager> foodDataBaseManagerProvider;

    private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

    /**
     * The injector holds providers, not values, so each injectMembers call reads them again.
     */
    public ProductsFragment_MembersInjector(
            Provider<ProductsViewModel> viewModelProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
            Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.foodDataBaseManagerProvider = foodDataBaseManagerProvider;
        this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    }

    public static MembersInjector<ProductsFragment> create(
            Provider<ProductsViewModel> viewModelProvider,
            Provider<FoodDataBaseManager> foodDataBaseManagerProvider,
            Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        return new ProductsFragment_MembersInjector(
                viewModelProvider, foodDataBaseManagerProvider, linearLayoutManagerProvider);
    }


    @Override
    public void injectMembers(ProductsFragment instance) {
        // The view model comes first and is set on the inherited field by the base fragment
        // injector; the other two follow in this order.
        BaseFragment_MembersInjector.injectViewModel(instance,viewModelProvider.get());
        injectFoodDataBaseManager(instance, foodDataBaseManagerProvider.get());
        injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    }

    public static void injectFoodDataBaseManager(
            ProductsFragment instance, FoodDataBaseManager foodDataBaseManager) {
        instance.foodDataBaseManager = foodDataBaseManager;
    }

    /**
     * The layout manager must belong to one fragment only: setupView attaches it to rv_list, and a
     * RecyclerView layout manager can serve only one view at a time.
     */
    public static void injectLinearLayoutManager(
            ProductsFragment instance, LinearLayoutManager linearLayoutManager) {
        instance.linearLayoutManager = linearLayoutManager;
    }

}
