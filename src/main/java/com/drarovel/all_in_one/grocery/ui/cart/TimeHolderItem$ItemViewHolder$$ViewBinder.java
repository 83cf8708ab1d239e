/*
 * Wires the time-slot row's views into its holder: bind finds the required txt_time, img and root
 * views in source and casts each into the holder field of that name. It also gives root a
 * debounced click listener that calls the holder's onClick, and unbind sets the three fields back
 * to null.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class TimeHolderItem$ItemViewHolder$$ViewBinder<T extends TimeHolderItem.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
    target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_time = null;
    target.img = null;
    target.root = null;
  }
}
