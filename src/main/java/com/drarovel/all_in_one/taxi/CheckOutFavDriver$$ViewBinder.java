/*
 * Connects the five views of the favourite-driver checkout screen to the fields of a
 * CheckOutFavDriver, and unbind clears those fields again.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CheckOutFavDriver$$ViewBinder<T extends CheckOutFavDriver> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails bind and the error names
   * the quoted field. The swipeRefreshLayout id fills the field spelled swiperefreshLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.nofav, "field 'nofav'");
    target.nofav = finder.castView(view, R.id.nofav, "field 'nofav'");
  }

  @Override public void unbind(T target) {
    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.back = null;
    target.nofav = null;
  }
}
