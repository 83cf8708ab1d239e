/*
 * Binds RecieptProductsItemView's holder to its four text views (name, unit price line, total and
 * options), looking each up by id and casting it to TextView; findRequiredView throws if any id is
 * missing from the inflated layout. unbind nulls all four so the holder stops referencing the
 * views.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class RecieptProductsItemView$ItemViewHolder$$ViewBinder<T extends RecieptProductsItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = (TextView) finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = (View) finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = (TextView) finder.castView(view, R.id.txt_total, "field 'txt_total'");
    view = (View) finder.findRequiredView(source, R.id.txtoption, "field 'txtoption'");
    target.txtoption = (TextView) finder.castView(view, R.id.txtoption, "field 'txtoption'");
  }

  @Override
  public void unbind(T target) {
    target.txtName = null;
    target.txtAmount = null;
    target.txt_total = null;
    target.txtoption = null;
  }
}
