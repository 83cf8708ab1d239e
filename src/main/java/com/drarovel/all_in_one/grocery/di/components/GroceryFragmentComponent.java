/*
 * Declares the Dagger component for three grocery fragments, built from GroceryFragmentModule and
 * ApplicationComponent. Each injection overload fills the fields of one fragment type, which
 * DaggerGroceryFragmentComponent implements.
 */
package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.grocery.HomeFragmentGrocery;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule;
import com.drarovel.all_in_one.grocery.ui.history.GroceryListHistoryFragment;
import com.drarovel.all_in_one.grocery.ui.products.ProductsFragment;

import dagger.Component;

/**
 * Dependencies :
 * <pre>1. App Component
 *     {@link com.drarovel.all_in_one.common.di.components.ApplicationComponent}</pre>
 *
 * Modules :
 * <pre>1. {@link GroceryFragmentModule}</pre>
 */
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {GroceryFragmentModule.class}
)
public interface GroceryFragmentComponent {

    void injection(ProductsFragment productsFragment);

    // The home fragment also receives location, geocoder and session objects, the widest set of
    // the three.
    void injection(HomeFragmentGrocery homeFragmentGrocery);

    void injection(GroceryListHistoryFragment groceryListHistoryFragment);
}
