/*
 * Binds the twelve view fields of HandyManSpecificTripDetails to views found by resource id, and
 * clears them again. bind looks up each required view in the source through the ButterKnife
 * Finder, casts it to the field's declared type and assigns it to the target. unbind sets each of
 * those fields back to null. The activity calls ButterKnife.bind(this) in onCreate, which leads to
 * bind, so the fields can be used only after that call.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import com.drarovel.all_in_one.R;

public class HandyManSpecificTripDetails$$ViewBinder<T extends com.drarovel.all_in_one.handyman.handyman_ui.HandyManSpecificTripDetails> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, and the description
   * string, such as "field 'segment_name'", names the missing view in that failure. castView then
   * converts the found View to the type of the field it is assigned to.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segment_name, "field 'segment_name'");
    target.segment_name = finder.castView(view , R.id.segment_name, "field 'segment_name'");
    view = finder.findRequiredView(source, R.id.otp_text, "field 'otp_text'");
    target.otp_text = finder.castView(view , R.id.otp_text, "field 'otp_text'");
    view = finder.findRequiredView(source, R.id.otp_text_value, "field 'otp_text_value'");
    target.otp_text_value = finder.castView(view , R.id.otp_text_value, "field 'otp_text_value'");
    view = finder.findRequiredView(source, R.id.otp_info_text, "field 'otp_info_text'");
    target.otp_info_text = finder.castView(view , R.id.otp_info_text, "field 'otp_info_text'");
    view = finder.findRequiredView(source, R.id.placeholder_payment_summary, "field 'placeholder_payment_summary'");
    target.placeholder_payment_summary = finder.castView(view , R.id.placeholder_payment_summary, "field 'placeholder_payment_summary'");
    // order_status is bound to the booking_status_text id, not to an id of its own name, so
    // renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.booking_status_text, "field 'order_status'");
    target.order_status = finder.castView(view , R.id.booking_status_text, "field 'order_status'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view , R.id.back_arrow, "field 'back_arrow'");
    view = finder.findRequiredView(source, R.id.view_details_lout, "field 'view_details_lout'");
    target.view_details_lout = finder.castView(view , R.id.view_details_lout, "field 'view_details_lout'");
    view = finder.findRequiredView(source, R.id.cancel_lout, "field 'cancel_lout'");
    target.cancel_lout = finder.castView(view , R.id.cancel_lout, "field 'cancel_lout'");
    view = finder.findRequiredView(source, R.id.llout_pay, "field 'llout_pay'");
    target.llout_pay = finder.castView(view , R.id.llout_pay, "field 'llout_pay'");
    view = finder.findRequiredView(source, R.id.addtional_text, "field 'addtional_text'");
    target.addtional_text = finder.castView(view , R.id.addtional_text, "field 'addtional_text'");
    view = finder.findRequiredView(source, R.id.place_holder_addtional_view, "field 'place_holder_addtional_view'");
    target.place_holder_addtional_view = finder.castView(view , R.id.place_holder_addtional_view, "field 'place_holder_addtional_view'");
  }

  /**
   * Nulls each field that bind assigns, so the target no longer holds views after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.segment_name = null;
    target.otp_text = null;
    target.otp_text_value = null;
    target.otp_info_text = null;
    target.placeholder_payment_summary = null;
    target.order_status = null;
    target.back_arrow = null;
    target.view_details_lout = null;
    target.cancel_lout = null;
    target.llout_pay = null;
    target.addtional_text = null;
    target.place_holder_addtional_view = null;
  }
}
