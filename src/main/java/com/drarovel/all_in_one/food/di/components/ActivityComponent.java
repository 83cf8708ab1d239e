/*
 * Lists the screens this Dagger component can inject. Each injection overload takes one activity,
 * and the implementation fills its fields from an ActivityModule and a parent
 * ApplicationComponent. Java picks the overload from the argument's static type, so an object
 * passed as a listed parent type gets only that type's fields.
 */
package com.drarovel.all_in_one.food.di.components;

import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.food.di.modules.ActivityModule;
import com.drarovel.all_in_one.food.foodUi.cart.CartActivity;
import com.drarovel.all_in_one.food.foodUi.main.FoodMainActivity;
import com.drarovel.all_in_one.food.foodUi.order.FoodOrderHistoryDetails;
import com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity;
import com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity;

import dagger.Component;

/**
 * Through dependencies, the application component's getters supply shared objects such as the
 * session manager, while ActivityModule supplies everything else.
 */
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void injection(FoodMainActivity foodMainActivity);

    void injection(FoodMainDescriptionActivity foodMainDescriptionActivity);

    void injection(SearchRestoActivity searchRestoActivity);

    void injection(SearchLocationActivity searchLocationActivity);

    void injection(ApplyCoupan applyCoupan);

    void injection(CartActivity cartActivity);

    void injection(FoodOrderHistoryDetails foodOrderHistoryDetails);

    void injection(AddAddressActivity addAddressActivity);

}
