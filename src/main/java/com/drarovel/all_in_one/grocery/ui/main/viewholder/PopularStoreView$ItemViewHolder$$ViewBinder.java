/*
 * Finds the RecyclerView with id rv_list in the bound source and stores it, cast, in the holder's
 * rv_list field; unbind sets that field back to null.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class PopularStoreView$ItemViewHolder$$ViewBinder<T extends PopularStoreView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    target.rv_list = null;
  }
}
