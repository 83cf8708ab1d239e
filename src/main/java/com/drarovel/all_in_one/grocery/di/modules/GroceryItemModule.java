/*
 * Dagger module that only keeps the ListItemViewHolder passed to its constructor; it declares no
 * provider methods.
 */
package com.drarovel.all_in_one.grocery.di.modules;

import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;

import dagger.Module;

@Module
public class GroceryItemModule {


ListItemViewHolder viewHolder;

    public GroceryItemModule(ListItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
