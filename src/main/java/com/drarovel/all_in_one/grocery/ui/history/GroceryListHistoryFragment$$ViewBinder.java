/*
 * Wires the history fragment's three view fields to views found in its inflated layout through
 * Butter Knife's Finder, and clears them again on unbind.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class GroceryListHistoryFragment$$ViewBinder<T extends GroceryListHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, findRequiredView fails with an error that includes the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
    target.tvNoRecordFound = finder.castView(view, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after they are released; anything
    // touching them later sees null.
    target.rv_list = null;
    target.swipeRefreshLayout = null;
    target.tvNoRecordFound = null;
  }
}
