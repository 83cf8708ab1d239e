/*
 * Binds the rv_list field of a FoodMainPopulerRestoListView.ItemViewHolder to the source view with
 * id rv_list, failing when that view is absent. unbind clears the field again, so the holder no
 * longer keeps the view.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodMainPopulerRestoListView$ItemViewHolder$$ViewBinder<T extends FoodMainPopulerRestoListView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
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
