/*
 * Looks up five required views by resource id in the source and casts each into the matching field
 * of a FoodOrderHistoryDetails target, and unbind sets the same five fields back to null. bind
 * must run before the activity reads those fields, and after unbind the fields are null again.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodOrderHistoryDetails$$ViewBinder<T extends FoodOrderHistoryDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the bound layout must contain every one of
    // these ids, and the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.rv_orderDetails, "field 'rv_orderDetails'");
    target.rv_orderDetails = finder.castView(view, R.id.rv_orderDetails, "field 'rv_orderDetails'"
        );
    view = finder.findRequiredView(source, R.id.cancel_trip_btn, "field 'cancel_trip_btn'");
    target.cancel_trip_btn = finder.castView(view, R.id.cancel_trip_btn, "field 'cancel_trip_btn'"
        );
    view = finder.findRequiredView(source, R.id.tracking_btn, "field 'tracking_btn'");
    target.tracking_btn = finder.castView(view, R.id.tracking_btn, "field 'tracking_btn'"
        );
    view = finder.findRequiredView(source, R.id.order_no, "field 'order_no'");
    target.order_no = finder.castView(view, R.id.order_no, "field 'order_no'"
        );
    view = finder.findRequiredView(source, R.id.tv_cancel_text, "field 'tv_cancel_text'");
    target.tv_cancel_text = finder.castView(view, R.id.tv_cancel_text, "field 'tv_cancel_text'"
        );
  }

  @Override
  public void unbind(T target) {
    target.rv_orderDetails = null;
    target.cancel_trip_btn = null;
    target.tracking_btn = null;
    target.order_no = null;
    target.tv_cancel_text = null;
  }
}
