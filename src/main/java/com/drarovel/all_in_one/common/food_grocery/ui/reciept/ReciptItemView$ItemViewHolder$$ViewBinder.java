/*
 * Binds the receipt summary holder's ten view fields to views found in a source by id, casting
 * each one to a TextView or LinearLayout. unbind clears the same ten fields.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ReciptItemView$ItemViewHolder$$ViewBinder<T extends ReciptItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if R.id.txt_amount is absent from source, and the "field
    // 'txt_amount'" text names the field in that error. castView then checks the view against the
    // TextView field type. Each line below uses the same pattern.
    target.txt_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'"), R.id.txt_amount, "field 'txt_amount'");
    target.txt_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'"), R.id.txt_total, "field 'txt_total'");
    target.txt_discount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_discount, "field 'txt_discount'"), R.id.txt_discount, "field 'txt_discount'");
    target.txt_taxes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_taxes, "field 'txt_taxes'"), R.id.txt_taxes, "field 'txt_taxes'");
    target.txt_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_tip, "field 'txt_tip'"), R.id.txt_tip, "field 'txt_tip'");
    // The two LinearLayout fields, llout_tip and llout_time_charges, are whole rows whose
    // visibility the holder switches. The TextView fields only receive text.
    target.llout_tip = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llout_tip, "field 'llout_tip'"), R.id.llout_tip, "field 'llout_tip'");
    target.delivery_charges = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delivery_charges, "field 'delivery_charges'"), R.id.delivery_charges, "field 'delivery_charges'");
    target.llout_time_charges = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llout_time_charges, "field 'llout_time_charges'"), R.id.llout_time_charges, "field 'llout_time_charges'");
    target.txt_timeCharges = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_timeCharges, "field 'txt_timeCharges'"), R.id.txt_timeCharges, "field 'txt_timeCharges'");
    target.txt_timeChargesval = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_timeChargesval, "field 'txt_timeChargesval'"), R.id.txt_timeChargesval, "field 'txt_timeChargesval'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field back to null means the holder no longer keeps references to the views it
    // was bound to.
    target.txt_amount = null;
    target.txt_total = null;
    target.txt_discount = null;
    target.txt_taxes = null;
    target.txt_tip = null;
    target.llout_tip = null;
    target.delivery_charges = null;
    target.llout_time_charges = null;
    target.txt_timeCharges = null;
    target.txt_timeChargesval = null;
  }
}
