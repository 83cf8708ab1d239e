/*
 * ButterKnife binder for the category row holder. It only assigns rv_list; no click listener is
 * attached here because taps come from the nested adapter. unbind clears rv_list.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CategoryView$ItemViewHolder$$ViewBinder<T extends CategoryView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rv_list = finder.castView(finder.<View>findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    target.rv_list = null;
  }
}
