/*
 * Sets StoreView.ItemViewHolder's rv_list from the rv_list view found in source, failing if the
 * layout lacks it, and clears the field again in unbind.
 */
package com.drarovel.all_in_one.grocery.ui.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class StoreView$ItemViewHolder$$ViewBinder<T extends StoreView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_list = finder.castView(finder.<View>findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
  }

  @Override public void unbind(T target) {
    target.rv_list = null;
  }
}
