/*
 * Attaches the banner holder's slider field to the layout's slider view on bind, and clears it
 * again on unbind.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodMainItemBanners$ItemViewHolder$$ViewBinder<T extends FoodMainItemBanners.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception if the layout lacks this id.
        target.slider = finder.castView((View) finder.findRequiredView(source, R.id.slider, "field 'slider'"), R.id.slider, "field 'slider'");
    }

    @Override
    public void unbind(T target) {
        target.slider = null;
    }
}
