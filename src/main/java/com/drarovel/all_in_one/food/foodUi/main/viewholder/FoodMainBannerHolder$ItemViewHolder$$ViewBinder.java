/*
 * Connects FoodMainBannerHolder's item holder to its layout: bind stores the R.id.slider view in
 * slider, and unbind sets it back to null. Because findRequiredView is used, a layout without that
 * id makes bind fail with an error naming the field.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodMainBannerHolder$ItemViewHolder$$ViewBinder<T extends com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodMainBannerHolder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
  }

  @Override
  public void unbind(T target) {
    target.slider = null;
  }
}
