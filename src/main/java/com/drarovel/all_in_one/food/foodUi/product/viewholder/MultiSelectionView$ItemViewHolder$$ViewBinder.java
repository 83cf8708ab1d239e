/*
 * Wires a MultiSelectionView row holder to its layout: bind looks up the required view with id
 * rv_list2 in the source and stores it in the holder's rv_list2 field, and unbind sets that field
 * back to null.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class MultiSelectionView$ItemViewHolder$$ViewBinder<T extends MultiSelectionView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list2, "field 'rv_list2'");
    target.rv_list2 = finder.castView(view, R.id.rv_list2, "field 'rv_list2'");
  }

  @Override
  public void unbind(T target) {
    target.rv_list2 = null;
  }
}
