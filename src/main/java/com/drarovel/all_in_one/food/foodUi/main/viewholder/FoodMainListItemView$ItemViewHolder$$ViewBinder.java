/*
 * Connects FoodMainListItemView's item holder to its layout. bind finds nine views by id and casts
 * each one to its field's type. It also wires a click on the R.id.root view to the holder's
 * onClick through a DebouncingOnClickListener. Every lookup uses findRequiredView, so a missing id
 * stops bind with an error that names the field or method involved.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class FoodMainListItemView$ItemViewHolder$$ViewBinder<T extends FoodMainListItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_dish_name, "field 'txt_dish_name'");
    target.txt_dish_name = finder.castView(view, R.id.txt_dish_name, "field 'txt_dish_name'");
    view = finder.findRequiredView(source, R.id.txt_dish_type, "field 'txt_dish_type'");
    target.txt_dish_type = finder.castView(view, R.id.txt_dish_type, "field 'txt_dish_type'");
    view = finder.findRequiredView(source, R.id.txt_delivery_time, "field 'txt_delivery_time'");
    target.txt_delivery_time = finder.castView(view, R.id.txt_delivery_time, "field 'txt_delivery_time'");
    view = finder.findRequiredView(source, R.id.txt_resto_rating, "field 'txt_resto_rating'");
    target.txt_resto_rating = finder.castView(view, R.id.txt_resto_rating, "field 'txt_resto_rating'");
    view = finder.findRequiredView(source, R.id.txt_minimum_charge, "field 'txt_minimum_charge'");
    target.txt_minimum_charge = finder.castView(view, R.id.txt_minimum_charge, "field 'txt_minimum_charge'");
    view = finder.findRequiredView(source, R.id.isopen, "field 'isopen'");
    target.isopen = finder.castView(view, R.id.isopen, "field 'isopen'");
    view = finder.findRequiredView(source, R.id.img_resto, "field 'img_resto'");
    target.img_resto = finder.castView(view, R.id.img_resto, "field 'img_resto'");
    view = finder.findRequiredView(source, R.id.card_rating, "field 'card_rating'");
    target.card_rating = finder.castView(view, R.id.card_rating, "field 'card_rating'");
    view = finder.findRequiredView(source, R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
    target.txt_delivery_distance = finder.castView(view, R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
    // The root view is looked up only so a listener can be attached; it is not stored in any
    // field.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the nine fields are cleared; the click listener set on the root view stays attached to
   * that view.
   */
  @Override
  public void unbind(T target) {
    target.txt_dish_name = null;
    target.txt_dish_type = null;
    target.txt_delivery_time = null;
    target.txt_resto_rating = null;
    target.txt_minimum_charge = null;
    target.isopen = null;
    target.img_resto = null;
    target.card_rating = null;
    target.txt_delivery_distance = null;
  }
}
