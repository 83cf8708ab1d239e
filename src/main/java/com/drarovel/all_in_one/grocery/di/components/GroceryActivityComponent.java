/*
 * Declares a Dagger component that injects seven activities: the grocery main and category
 * screens, cart, search, history detail, receipt and order tracking. It uses GroceryActivityModule
 * together with services exposed by ApplicationComponent, which must be supplied when the
 * component is built. Each overload is picked by the static type of its argument.
 */
package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.common.food_grocery.ui.reciept.ReciptActivity;
import com.drarovel.all_in_one.common.food_grocery.ui.track.TrackingOrder;
import com.drarovel.all_in_one.grocery.HomeCategoryActivity;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule;
import com.drarovel.all_in_one.grocery.ui.cart.GroceryCartActivity;
import com.drarovel.all_in_one.grocery.ui.history.GroceryHistoryDetail;
import com.drarovel.all_in_one.grocery.ui.main.GroceryMainActivity;
import com.drarovel.all_in_one.grocery.ui.search.SearchGroceryActivity;

import dagger.Component;

/**
 * Dependencies :
 * <pre>1. App Component
 *     {@link com.drarovel.all_in_one.common.di.components.ApplicationComponent}</pre>
 *
 * Modules :
 * <pre>1. {@link GroceryActivityModule}</pre>
 */
@Component(
    dependencies = ApplicationComponent.class,
    modules = GroceryActivityModule.class
)
public interface GroceryActivityComponent {

    void injection(GroceryMainActivity groceryMainActivity);

    void injection(HomeCategoryActivity homeCategoryActivity);

    void injection(GroceryCartActivity groceryCartActivity);

    void injection(SearchGroceryActivity searchGroceryActivity);

    void injection(GroceryHistoryDetail groceryHistoryDetail);

    /**
     * The receipt and tracking screens sit in the shared food-grocery package, but they are
     * injected through this grocery component as well.
     */
    void injection(ReciptActivity reciptActivity);

    void injection(TrackingOrder trackingOrder);
}
