/*
 * Fills a TipItemView.ItemViewHolder's tip input and currency label from the row view on bind,
 * throwing if either view is missing or mistyped, and nulls both on unbind; no click handlers are
 * attached here.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class TipItemView$ItemViewHolder$$ViewBinder<T extends TipItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_tip, "field 'edt_tip'");
    target.edt_tip = finder.castView(view, R.id.edt_tip, "field 'edt_tip'");
    view = finder.findRequiredView(source, R.id.txt_currency, "field 'txt_currency'");
    target.txt_currency = finder.castView(view, R.id.txt_currency, "field 'txt_currency'");
  }

  @Override public void unbind(T target) {
    target.edt_tip = null;
    target.txt_currency = null;
  }
}
