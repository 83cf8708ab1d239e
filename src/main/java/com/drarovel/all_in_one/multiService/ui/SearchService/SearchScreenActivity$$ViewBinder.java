/*
 * Binds the target's back-button layout and list view by resource id, where a missing view fails
 * in findRequiredView, and unbind clears both fields again.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class SearchScreenActivity$$ViewBinder<T extends SearchScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (LinearLayout) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The message names the field as 'list' although the view id is listview, so errors point at
    // the Java field.
    view = finder.findRequiredView(source, R.id.listview, "field 'list'");
    target.list = (ListView) finder.castView(view, R.id.listview, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.list = null;
  }
}
