/*
 * Copies the tab strip and the pager from an inflated layout into the fragment's fields by
 * resource id when bound, and sets both fields back to null on unbind.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;

public class TripHistoryTaxiFragment$$ViewBinder<T extends com.drarovel.all_in_one.taxi.Fragments.TripHistoryTaxiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewpagertab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'viewpagertab'"), R.id.tab_layout, "field 'viewpagertab'");
    target.container1 = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container1'"), R.id.container, "field 'container1'");
  }

  /**
   * Clearing both fields drops the fragment's references to views that have been torn down, so
   * they can be garbage-collected.
   */
  @Override public void unbind(T target) {
    target.viewpagertab = null;
    target.container1 = null;
  }
}
