/*
 * Butter Knife binder for the history fragment: bind finds the view with id pager in the source,
 * fails if it is absent, casts it and stores it in viewPager. unbind clears that field so the view
 * is no longer held.
 */
package com.drarovel.all_in_one.common.food_grocery.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class GroceryHistoryFragemnt$$ViewBinder<T extends com.drarovel.all_in_one.common.food_grocery.ui.GroceryHistoryFragemnt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
  }
}
