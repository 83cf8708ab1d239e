/*
 * Fills the eleven view fields of a HolderForOrderReceipt.ItemViewHolder: eight TextViews, plus
 * LinearLayout rows for the tip, the discount and the time charges. bind finds each view by
 * resource id through the Finder, which requires the view to be present, and casts it to the
 * field's type. unbind nulls the same eleven fields, so the two methods must stay in step whenever
 * a field is added or removed.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

// interface ButterKnife.ViewBinder
public class HolderForOrderReceipt$ItemViewHolder$$ViewBinder<T extends HolderForOrderReceipt.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The LinearLayout rows are bound alongside their inner TextViews because bindModel shows or
   * hides a whole row rather than just its text.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'");
    target.txt_amount = (TextView) finder.castView(view, R.id.txt_amount, "field 'txt_amount'");
    view = (View) finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = (TextView) finder.castView(view, R.id.txt_total, "field 'txt_total'");
    view = (View) finder.findRequiredView(source, R.id.txt_discount, "field 'txt_discount'");
    target.txt_discount = (TextView) finder.castView(view, R.id.txt_discount, "field 'txt_discount'");
    view = (View) finder.findRequiredView(source, R.id.txt_taxes, "field 'txt_taxes'");
    target.txt_taxes = (TextView) finder.castView(view, R.id.txt_taxes, "field 'txt_taxes'");
    view = (View) finder.findRequiredView(source, R.id.txt_tip, "field 'txt_tip'");
    target.txt_tip = (TextView) finder.castView(view, R.id.txt_tip, "field 'txt_tip'");
    // Rows that bindModel may hide must still exist in the layout, because every lookup here is
    // required, not optional.
    view = (View) finder.findRequiredView(source, R.id.llout_tip, "field 'llout_tip'");
    target.llout_tip = (LinearLayout) finder.castView(view, R.id.llout_tip, "field 'llout_tip'");
    view = (View) finder.findRequiredView(source, R.id.llout_discount, "field 'llout_discount'");
    target.llout_discount = (LinearLayout) finder.castView(view, R.id.llout_discount, "field 'llout_discount'");
    view = (View) finder.findRequiredView(source, R.id.delivery_charges, "field 'delivery_charges'");
    target.delivery_charges = (TextView) finder.castView(view, R.id.delivery_charges, "field 'delivery_charges'");
    view = (View) finder.findRequiredView(source, R.id.llout_time_charges, "field 'llout_time_charges'");
    target.llout_time_charges = (LinearLayout) finder.castView(view, R.id.llout_time_charges, "field 'llout_time_charges'");
    view = (View) finder.findRequiredView(source, R.id.txt_timeCharges, "field 'txt_timeCharges'");
    target.txt_timeCharges = (TextView) finder.castView(view, R.id.txt_timeCharges, "field 'txt_timeCharges'");
    view = (View) finder.findRequiredView(source, R.id.txt_timeChargesval, "field 'txt_timeChargesval'");
    target.txt_timeChargesval = (TextView) finder.castView(view, R.id.txt_timeChargesval, "field 'txt_timeChargesval'");
  }

  /**
   * A field left out here would keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.txt_amount = null;
    target.txt_total = null;
    target.txt_discount = null;
    target.txt_taxes = null;
    target.txt_tip = null;
    target.llout_tip = null;
    target.llout_discount = null;
    target.delivery_charges = null;
    target.llout_time_charges = null;
    target.txt_timeCharges = null;
    target.txt_timeChargesval = null;
  }
}
