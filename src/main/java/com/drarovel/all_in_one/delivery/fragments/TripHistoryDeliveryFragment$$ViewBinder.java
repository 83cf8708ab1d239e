/*
 * ButterKnife view binder for TripHistoryDeliveryFragment: bind finds the tab strip and the pager
 * by id in the inflated view and stores them in the fragment's fields, and unbind sets both fields
 * back to null so the fragment no longer holds the views.
 */
package com.drarovel.all_in_one.delivery.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;

public class TripHistoryDeliveryFragment$$ViewBinder<T extends com.drarovel.all_in_one.delivery.fragments.TripHistoryDeliveryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the layout, so a layout without tab_layout
   * or container fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.tab_layout, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.container, "field 'container1'");
    target.container1 = finder.castView(view, R.id.container, "field 'container1'");
  }

  @Override public void unbind(T target) {
    target.viewpagertab = null;
    target.container1 = null;
  }
}
