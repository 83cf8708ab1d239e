/*
 * Connects the views of a cart receipt holder through ButterKnife. It binds eleven fields, wires
 * the apply-coupon view to the holder's onClick, and clears those fields on unbind.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class CartReceiptItemView$ItemViewHolder$$ViewBinder<T extends CartReceiptItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the layout lacks that id, so holder_for_cart_payment must
    // contain all of them.
    view = finder.findRequiredView(source, R.id.llout_coupon, "field 'llout_coupon'");
    target.llout_coupon = finder.castView(view, R.id.llout_coupon, "field 'llout_coupon'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'");
    target.txt_amount = finder.castView(view, R.id.txt_amount, "field 'txt_amount'");
    view = finder.findRequiredView(source, R.id.txt_remove, "field 'txt_remove'");
    target.txt_remove = finder.castView(view, R.id.txt_remove, "field 'txt_remove'");
    view = finder.findRequiredView(source, R.id.txt_timeCharges, "field 'txt_timeCharges'");
    target.txt_timeCharges = finder.castView(view, R.id.txt_timeCharges, "field 'txt_timeCharges'");
    view = finder.findRequiredView(source, R.id.txt_timeChargesval, "field 'txt_timeChargesval'");
    target.txt_timeChargesval = finder.castView(view, R.id.txt_timeChargesval, "field 'txt_timeChargesval'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = finder.castView(view, R.id.txt_total, "field 'txt_total'");
    view = finder.findRequiredView(source, R.id.txt_discount, "field 'txt_discount'");
    target.txt_discount = finder.castView(view, R.id.txt_discount, "field 'txt_discount'");
    view = finder.findRequiredView(source, R.id.txt_taxes, "field 'txt_taxes'");
    target.txt_taxes = finder.castView(view, R.id.txt_taxes, "field 'txt_taxes'");
    view = finder.findRequiredView(source, R.id.delivery_charges, "field 'delivery_charges'");
    target.delivery_charges = finder.castView(view, R.id.delivery_charges, "field 'delivery_charges'");
    view = finder.findRequiredView(source, R.id.llout_tip, "field 'llout_tip'");
    target.llout_tip = finder.castView(view, R.id.llout_tip, "field 'llout_tip'");
    view = finder.findRequiredView(source, R.id.llout_time_charges, "field 'llout_time_charges'");
    target.llout_time_charges = finder.castView(view, R.id.llout_time_charges, "field 'llout_time_charges'");
    // txt_apply_coupan is not stored as a field; it only gets a click handler.
    view = finder.findRequiredView(source, R.id.txt_apply_coupan, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so fast
    // repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llout_coupon = null;
    target.txt_amount = null;
    target.txt_remove = null;
    target.txt_timeCharges = null;
    target.txt_timeChargesval = null;
    target.txt_total = null;
    target.txt_discount = null;
    target.txt_taxes = null;
    target.delivery_charges = null;
    target.llout_tip = null;
    target.llout_time_charges = null;
  }
}
