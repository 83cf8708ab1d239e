/*
 * Looks up the search box and the result list in the activity's view by id through ButterKnife's
 * Finder, casts each to its widget type and assigns it to the activity's field, while unbind sets
 * both fields back to null so the activity stops holding the views.
 */
package com.drarovel.all_in_one.grocery.ui.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class SearchGroceryActivity$$ViewBinder<T extends SearchGroceryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field name when the id is absent, so the layout in
    // use must contain both ids.
    target.search_view = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search_view,
        "field 'search_view'"), R.id.search_view, "field 'search_view'");
    target.rv_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list,
        "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
  }

  @Override public void unbind(T target) {
    target.search_view = null;
    target.rv_list = null;
  }
}
