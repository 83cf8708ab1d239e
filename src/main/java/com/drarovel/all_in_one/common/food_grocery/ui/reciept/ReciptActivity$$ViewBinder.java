/*
 * Looks up the receipt RecyclerView by id and stores it in the activity's rv_reciept field on
 * bind, throwing if the layout lacks it; unbind clears the field.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ReciptActivity$$ViewBinder<T extends ReciptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_reciept, "field 'rv_reciept'");
    target.rv_reciept = (RecyclerView) finder.castView(view, R.id.rv_reciept, "field 'rv_reciept'");
  }

  @Override
  public void unbind(T target) {
    target.rv_reciept = null;
  }
}
