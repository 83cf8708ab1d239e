/*
 * Dagger component that builds its graph from FoodFragmentModule plus the bindings
 * ApplicationComponent exposes, and fills the injected fields of the food main fragment and the
 * order-history list fragment through its inject methods.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainFragment;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHistoryFragment;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules= FoodFragmentModule.class)
public interface FoodFragmentComponent {

    void inject(FoodMainFragment foodMainFragment);
    void inject(FoodFragmentComponent homeScreenFragment);
    void inject(FoodListHistoryFragment foodListHistoryFragment);
}
