/*
 * Wires SearchLocationActivity's views and click handlers. bind looks up each view by id in
 * source, casts it to the field's type and assigns it; ButterKnife's findRequiredView throws if a
 * view is absent. The current-location, add-address and back views get debouncing click listeners
 * that call the target's handlers. unbind clears the five view fields; the back view has no field,
 * so nothing for it is cleared.
 */
package com.drarovel.all_in_one.common.searchLocation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class SearchLocationActivity$$ViewBinder<T extends SearchLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    target.txt_toolbar =  finder.castView(
        ((View) finder.findRequiredView(source, R.id.txt_toolbar, "field 'txt_toolbar'")), R.id.txt_toolbar, "field 'txt_toolbar'"
        );

      // view is reused: one lookup fills the field and receives the listener. The description
      // names both the field and the method, so a failure message points to each.
      view = (View) finder.findRequiredView(source, R.id.llout_current_location, "field 'llout_current_location' and method 'oncurrentLocationClick'");
    target.llout_current_location = finder.castView(view, R.id.llout_current_location, "field 'llout_current_location'"
        );

    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls oncurrentLocationClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncurrentLocationClick();
      }
    });
      view = (View) finder.findRequiredView(source, R.id.llout_addAddress, "field 'llout_addAddress' and method 'onaddAddressClick'");
    target.llout_addAddress = finder.castView(view,R.id.llout_addAddress,"field 'llout_addAddress'"
        );

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onaddAddressClick();
      }
    });
    target.swipeToRefresh =  finder.castView(
        ((View) finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'")),
            R.id.swipeToRefresh, "field 'swipeToRefresh'"
        );

    target.rv_addresslist =  finder.castView(
        ((View) finder.findRequiredView(source, R.id.rv_addresslist, "field 'rv_addresslist'")),
            R.id.rv_addresslist, "field 'rv_addresslist'"
        );
      // The back view is looked up only to attach its listener and is not stored on the target.
      view = (View) finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the target's references to them are dropped.
   */
  @Override
  public void unbind(T target) {
    target.txt_toolbar = null;
    target.llout_current_location = null;
    target.llout_addAddress = null;
    target.swipeToRefresh = null;
    target.rv_addresslist = null;
  }
}
