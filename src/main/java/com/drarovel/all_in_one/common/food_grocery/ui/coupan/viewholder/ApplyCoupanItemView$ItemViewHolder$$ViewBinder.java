/*
 * Binds the coupon row holder's description and code text views by id and wires the apply button
 * to the holder's onClick through ButterKnife's DebouncingOnClickListener, which ignores rapid
 * repeat taps. unbind clears only the two text fields.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.coupan.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class ApplyCoupanItemView$ItemViewHolder$$ViewBinder<T extends ApplyCoupanItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_description, "field 'txt_description'");
    target.txt_description = (TextView) finder.castView(view, R.id.txt_description, "field 'txt_description'");
    view = (View) finder.findRequiredView(source, R.id.txt_code, "field 'txt_code'");
    target.txt_code = (TextView) finder.castView(view, R.id.txt_code, "field 'txt_code'");
    // The apply view is looked up only to attach the click, so no holder field receives it;
    // findRequiredView throws if txt_apply is absent from the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.txt_apply, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_description = null;
    target.txt_code = null;
  }
}
