/*
 * Connects the payment row's views to a PaymentItemView.ItemViewHolder. bind finds each view in
 * source, casts it into its holder field, and throws if a view is missing or has the wrong type.
 * It also sets a debounced click handler on the selection row. unbind clears the three view
 * fields.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class PaymentItemView$ItemViewHolder$$ViewBinder<T extends PaymentItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_payment, "field 'txt_payment'");
    target.txt_payment = finder.castView(view, R.id.txt_payment, "field 'txt_payment'");
    view = finder.findRequiredView(source, R.id.img_payment, "field 'img_payment'");
    target.img_payment = finder.castView(view, R.id.img_payment, "field 'img_payment'");
    view = finder.findRequiredView(source, R.id.img_selection, "field 'img_selection'");
    target.img_selection = finder.castView(view, R.id.img_selection, "field 'img_selection'");
    // The selection container is looked up only to attach the listener and is never stored, so
    // unbind has nothing to clear for it; the debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.llout_select_payment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_payment = null;
    target.img_payment = null;
    target.img_selection = null;
  }
}
