/*
 * Dagger component that combines ItemHolderModule with the bindings exposed by
 * ApplicationComponent and injects fields into the product and variant list view holders and the
 * multi-service home activity.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.food.di.modules.ItemHolderModule;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodProductsItemView;
import com.drarovel.all_in_one.food.foodUi.product.viewholder.FoodVariantItemView;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = ItemHolderModule.class
)
public interface ItemHolderComponent {
    /**
     * Dagger treats any void method with one parameter as members injection whatever its name, so
     * this still fills the activity's fields even though it is not called inject.
     */
    void injection(MultiHomeScreenActivity multiHomeScreenActivity );
    void inject(FoodProductsItemView.FoodProductsViewHolder descriptionTabRecyclerView);
    void inject(FoodVariantItemView.FoodProductsViewHolder descriptionTabRecyclerView);

}
