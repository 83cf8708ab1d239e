/*
 * Connects the activity's view fields to the views of its inflated layout, and later releases
 * them. bind looks up each id through the Finder on the given source. Each id is required to
 * exist, and the view is cast to the field's declared type before it is stored on the target.
 * unbind sets the same nine fields back to null. The fields are therefore only usable between bind
 * and unbind, and bind has to run after the layout is set.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class SpecificTripDetailsActivity$$ViewBinder<T extends SpecificTripDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for every lookup. Each description string names the target
    // field, so a missing id is reported under that field's name.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tracking_btn, "field 'trackingBtn'");
    target.trackingBtn = finder.castView(view, R.id.tracking_btn, "field 'trackingBtn'");
    view = finder.findRequiredView(source, R.id.cance_trip_btn, "field 'canceTripBtn'");
    target.canceTripBtn = finder.castView(view, R.id.cance_trip_btn, "field 'canceTripBtn'");
    view = finder.findRequiredView(source, R.id.mail_invoice_btn, "field 'mailInvoiceBtn'");
    target.mailInvoiceBtn = finder.castView(view, R.id.mail_invoice_btn, "field 'mailInvoiceBtn'");
    view = finder.findRequiredView(source, R.id.support_btn, "field 'supportBtn'");
    target.supportBtn = finder.castView(view, R.id.support_btn, "field 'supportBtn'");
    view = finder.findRequiredView(source, R.id.coupon_btn, "field 'couponBtn'");
    target.couponBtn = finder.castView(view, R.id.coupon_btn, "field 'couponBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all nine references lets the activity drop its views. Any listener that reads these
    // fields afterwards sees null.
    target.back = null;
    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.trackingBtn = null;
    target.canceTripBtn = null;
    target.mailInvoiceBtn = null;
    target.supportBtn = null;
    target.couponBtn = null;
  }
}
