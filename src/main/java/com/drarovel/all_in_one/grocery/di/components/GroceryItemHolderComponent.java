/*
 * Declares the Dagger component that injects three product view holders, the multi-service home
 * activity and a service options view. Its implementation takes only the food database manager
 * from ApplicationComponent.
 */
package com.drarovel.all_in_one.grocery.di.components;

import com.drarovel.all_in_one.common.di.components.ApplicationComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryItemModule;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductItemView;
import com.drarovel.all_in_one.grocery.ui.main.viewholder.ProductView;
import com.drarovel.all_in_one.grocery.ui.products.viewholder.ProductItemVerticalView;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.holders.ServiceOptionsView;

import dagger.Component;

/**
 * Dependencies :
 * <pre>1. App Component
 *     {@link com.drarovel.all_in_one.common.di.components.ApplicationComponent}</pre>
 *
 * Modules :
 * <pre>1. {@link GroceryItemModule}</pre>
 */
@Component(
        dependencies = ApplicationComponent.class,
        modules = GroceryItemModule.class
)
public interface GroceryItemHolderComponent {

    /**
     * These three overloads differ only in the outer class of ItemViewHolder, so a caller must
     * pass a reference typed as the exact nested class to reach the right injector.
     */
    void injection(ProductView.ItemViewHolder itemViewHolder);
    void injection(ProductItemView.ItemViewHolder itemViewHolder);
    void injection(ProductItemVerticalView.ItemViewHolder itemViewHolder);

    /**
     * This activity shares the holder component and its single ApplicationComponent dependency
     * instead of using GroceryActivityComponent.
     */
    void injection(MultiHomeScreenActivity multiHomeScreenActivity);

    void injection(ServiceOptionsView serviceOptionsView);
}
