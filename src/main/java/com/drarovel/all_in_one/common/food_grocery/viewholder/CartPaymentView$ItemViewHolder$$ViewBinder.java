/*
 * Binds the rv_list RecyclerView of a CartPaymentView holder from its layout using ButterKnife,
 * and clears it again on unbind.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CartPaymentView$ItemViewHolder$$ViewBinder<T extends CartPaymentView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no rv_list view.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    target.rv_list = null;
  }
}
