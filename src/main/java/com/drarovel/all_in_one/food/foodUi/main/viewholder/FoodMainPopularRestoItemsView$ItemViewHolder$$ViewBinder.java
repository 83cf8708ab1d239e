/*
 * Connects FoodMainPopularRestoItemsView's item holder to its layout. bind stores the img,
 * txt_dish_name, txt_delivery_time and txt_delivery_distance views, and makes a click on the image
 * call the holder's onClick through a DebouncingOnClickListener. A missing id fails the bind
 * through findRequiredView. unbind clears the four fields but leaves the listener on the image in
 * place.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class FoodMainPopularRestoItemsView$ItemViewHolder$$ViewBinder<T extends FoodMainPopularRestoItemsView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // Only the image is clickable in this holder, whereas the restaurant row takes clicks on its
    // whole root view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_dish_name, "field 'txt_dish_name'");
    target.txt_dish_name = finder.castView(view, R.id.txt_dish_name, "field 'txt_dish_name'");
    view = finder.findRequiredView(source, R.id.txt_delivery_time, "field 'txt_delivery_time'");
    target.txt_delivery_time = finder.castView(view, R.id.txt_delivery_time, "field 'txt_delivery_time'");
    view = finder.findRequiredView(source, R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
    target.txt_delivery_distance = finder.castView(view, R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.txt_dish_name = null;
    target.txt_delivery_time = null;
    target.txt_delivery_distance = null;
  }
}
