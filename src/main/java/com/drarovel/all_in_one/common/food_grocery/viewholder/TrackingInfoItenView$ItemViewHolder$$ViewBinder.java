/*
 * Attaches the thirteen views of an order-tracking row to a TrackingInfoItenView.ItemViewHolder.
 * bind looks up each id in source with findRequiredView, which throws if the view is absent.
 * castView then assigns the view to the holder field and throws if its type differs from the
 * field's. unbind clears the same thirteen fields, so the holder drops its view references.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class TrackingInfoItenView$ItemViewHolder$$ViewBinder<T extends TrackingInfoItenView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id_text, "field 'order_id_text'");
    target.order_id_text = finder.castView(view, R.id.order_id_text, "field 'order_id_text'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driver_name'");
    target.driver_name = finder.castView(view, R.id.driver_name, "field 'driver_name'");
    view = finder.findRequiredView(source, R.id.payment_type_text, "field 'payment_type_text'");
    target.payment_type_text = finder.castView(view, R.id.payment_type_text, "field 'payment_type_text'");
    view = finder.findRequiredView(source, R.id.order_distance_text, "field 'order_distance_text'");
    target.order_distance_text = finder.castView(view, R.id.order_distance_text, "field 'order_distance_text'");
    view = finder.findRequiredView(source, R.id.order_price_text, "field 'order_price_text'");
    target.order_price_text = finder.castView(view, R.id.order_price_text, "field 'order_price_text'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.txt_currency, "field 'txt_currency'");
    target.txt_currency = finder.castView(view, R.id.txt_currency, "field 'txt_currency'");
    view = finder.findRequiredView(source, R.id.driver_image, "field 'driver_image'");
    target.driver_image = finder.castView(view, R.id.driver_image, "field 'driver_image'");
    // call_btn and btn_tip are stored as plain fields; their click handlers are set by the
    // holder's bindModel, not by this binder, unlike the payment row's binder.
    view = finder.findRequiredView(source, R.id.call_btn, "field 'call_btn'");
    target.call_btn = finder.castView(view, R.id.call_btn, "field 'call_btn'");
    view = finder.findRequiredView(source, R.id.btn_tip, "field 'btn_tip'");
    target.btn_tip = finder.castView(view, R.id.btn_tip, "field 'btn_tip'");
    // The listener for add_tip is likewise attached in bindModel, on every bind.
    view = finder.findRequiredView(source, R.id.add_tip, "field 'add_tip'");
    target.add_tip = finder.castView(view, R.id.add_tip, "field 'add_tip'");
    view = finder.findRequiredView(source, R.id.llout_tip, "field 'llout_tip'");
    target.llout_tip = finder.castView(view, R.id.llout_tip, "field 'llout_tip'");
    // The tip input is read by the add_tip listener when it is tapped, so it must be bound before
    // a tip can be sent.
    view = finder.findRequiredView(source, R.id.edt_tip, "field 'edt_tip'");
    target.edt_tip = finder.castView(view, R.id.edt_tip, "field 'edt_tip'");
  }

  /**
   * Each line only nulls one field, so the order of these lines does not matter.
   */
  @Override public void unbind(T target) {
    target.order_id_text = null;
    target.driver_name = null;
    target.payment_type_text = null;
    target.order_distance_text = null;
    target.order_price_text = null;
    target.status = null;
    target.txt_currency = null;
    target.driver_image = null;
    target.call_btn = null;
    target.btn_tip = null;
    target.add_tip = null;
    target.llout_tip = null;
    target.edt_tip = null;
  }
}
