/*
 * Connects FoodFilterView's item holder to its layout: bind stores the R.id.switch1 view in
 * switch1, and unbind sets it back to null. Because findRequiredView is used, a layout without
 * that id makes bind fail with an error naming the field.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodFilterView$ItemViewHolder$$ViewBinder<T extends com.drarovel.all_in_one.food.foodUi.main.viewholder.FoodFilterView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
    target.switch1 = finder.castView(view, R.id.switch1, "field 'switch1'");
  }

  @Override
  public void unbind(T target) {
    target.switch1 = null;
  }
}
