/*
 * Wires a SingleSelectionView row holder to its layout: bind looks up the required view with id
 * rv_list in the source and stores it in the holder's rv_list field, and unbind sets that field
 * back to null.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class SingleSelectionView$ItemViewHolder$$ViewBinder<T extends SingleSelectionView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    target.rv_list = null;
  }
}
