/*
 * Dagger module that only holds the ListItemViewHolder it is built with and declares no provider
 * methods.
 */
package com.drarovel.all_in_one.food.di.modules;

import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;

import dagger.Module;

@Module
public class ItemHolderModule {

    ListItemViewHolder viewHolder;

    public ItemHolderModule(ListItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
