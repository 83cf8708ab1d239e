/*
 * ButterKnife binder for the banner holder: it finds the img view in the item root, assigns it to
 * the holder, and attaches a debouncing click listener that calls the holder's onClick. unbind
 * clears the img field.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class BannerItemView$ItemViewHolder$$ViewBinder<T extends BannerItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // The debouncing listener ignores rapid repeated taps, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img = null;
  }
}
