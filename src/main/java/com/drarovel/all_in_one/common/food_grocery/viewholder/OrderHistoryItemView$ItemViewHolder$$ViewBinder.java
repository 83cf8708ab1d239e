/*
 * Fills the five TextViews of an OrderHistoryItemView.ItemViewHolder by resource id through the
 * Finder: the fields that bindModel fills with pickup, drop-off, status and the OTP label and
 * value. unbind sets all five back to null.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

// interface ButterKnife.ViewBinder
public class OrderHistoryItemView$ItemViewHolder$$ViewBinder<T extends OrderHistoryItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so the OTP views must be in the layout even for orders
   * where bindModel hides them.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_restoAddress, "field 'txt_restoAddress'");
    target.txt_restoAddress = (TextView) finder.castView(view, R.id.txt_restoAddress, "field 'txt_restoAddress'");
    view = (View) finder.findRequiredView(source, R.id.txt_drop, "field 'txt_drop'");
    target.txt_drop = (TextView) finder.castView(view, R.id.txt_drop, "field 'txt_drop'");
    view = (View) finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = (TextView) finder.castView(view, R.id.txt_status, "field 'txt_status'");
    view = (View) finder.findRequiredView(source, R.id.otp_txt, "field 'otp_txt'");
    target.otp_txt = (TextView) finder.castView(view, R.id.otp_txt, "field 'otp_txt'");
    view = (View) finder.findRequiredView(source, R.id.otp_text_value, "field 'otp_text_value'");
    target.otp_text_value = (TextView) finder.castView(view, R.id.otp_text_value, "field 'otp_text_value'");
  }

  @Override public void unbind(T target) {
    target.txt_restoAddress = null;
    target.txt_drop = null;
    target.txt_status = null;
    target.otp_txt = null;
    target.otp_text_value = null;
  }
}
