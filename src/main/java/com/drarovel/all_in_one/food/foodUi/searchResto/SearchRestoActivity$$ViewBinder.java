/*
 * Binds the search view and list of a SearchRestoActivity layout into the activity's fields, and
 * clears those fields again on unbind.
 */
package com.drarovel.all_in_one.food.foodUi.searchResto;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class SearchRestoActivity$$ViewBinder<T extends com.drarovel.all_in_one.food.foodUi.searchResto.SearchRestoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is absent from the source, and castView checks the view
    // against the field type. So binding stops here for a layout without search_view or rv_list.
    target.search_view = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search_view, "field 'search_view'"), R.id.search_view, "field 'search_view'");
    target.rv_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the target from holding the views once it is unbound.
    target.search_view = null;
    target.rv_list = null;
  }
}
