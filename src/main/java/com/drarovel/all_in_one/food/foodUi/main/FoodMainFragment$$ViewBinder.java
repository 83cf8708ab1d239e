/*
 * Wires FoodMainFragment's view fields to the views in a layout source. bind looks up each id
 * through the Finder, casts the view to the field's type and stores it on the target. It also
 * sends taps on the address text to the target's onClick. unbind clears the same seven fields, so
 * the two calls come in bind-then-unbind pairs.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class FoodMainFragment$$ViewBinder<T extends FoodMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every listed
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.llout_search, "field 'llout_search'");
    target.llout_search = finder.castView(view, R.id.llout_search, "field 'llout_search'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address' and method 'onClick'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
    // The debouncing listener drops taps that follow one another too closely, so a double tap
    // opens the location search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.service_type, "field 'service_type'");
    target.service_type = finder.castView(view, R.id.service_type, "field 'service_type'");
    view = finder.findRequiredView(source, R.id.container_service_type, "field 'container_service_type'");
    target.container_service_type = finder.castView(view, R.id.container_service_type, "field 'container_service_type'");
    view = finder.findRequiredView(source, R.id.wishlist, "field 'wishlist'");
    target.wishlist = finder.castView(view, R.id.wishlist, "field 'wishlist'");
  }

  /**
   * Nulling the fields lets the fragment stop holding views once its layout is gone. These fields
   * must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.progress_bar = null;
    target.rv_list = null;
    target.llout_search = null;
    target.txt_address = null;
    target.service_type = null;
    target.container_service_type = null;
    target.wishlist = null;
  }
}
