/*
 * Copies two views from an inflated layout into HandyManHistoryFragment's tab strip and pager
 * fields, and clears them again. Both lookups use findRequiredView, so a missing id fails at bind
 * time. unbind nulls both fields so the fragment keeps no view references after teardown.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.tabs.TabLayout;

public class HandyManHistoryFragment$$ViewBinder<T extends HandyManHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
