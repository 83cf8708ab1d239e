/*
 * Connects PopularStoreItemView's holder to its layout: bind finds the image and the three text
 * views by id, casts each to its widget type and stores it in the holder field of the same name.
 * It also attaches a debounced click listener to the root view that calls the holder's onClick.
 * unbind nulls the four view fields; the root view's listener stays on the view.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class PopularStoreItemView$ItemViewHolder$$ViewBinder<T extends PopularStoreItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when an id is absent from the layout, instead of leaving
    // a null field to fail later.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.txt_dish_name, "field 'txt_dish_name'");
    target.txt_dish_name = (TextView) finder.castView(view, R.id.txt_dish_name, "field 'txt_dish_name'");
    view = finder.findRequiredView(source, R.id.txt_delivery_time, "field 'txt_delivery_time'");
    target.txt_delivery_time = (TextView) finder.castView(view, R.id.txt_delivery_time, "field 'txt_delivery_time'");
    view = finder.findRequiredView(source, R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
    target.txt_delivery_distance = (TextView) finder.castView(view, R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
    // The root view is looked up only to carry the click handler, so the holder has no field for
    // it.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.txt_dish_name = null;
    target.txt_delivery_time = null;
    target.txt_delivery_distance = null;
  }
}
