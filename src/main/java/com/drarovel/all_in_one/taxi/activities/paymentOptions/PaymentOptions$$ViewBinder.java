/*
 * Binds the five view fields of a PaymentOptions activity to the views with matching resource ids
 * in the given source, and clears them on unbind. Each lookup goes through findRequiredView, so a
 * missing id is an error whose text names the field. castView then converts the view to the
 * field's declared type. unbind sets every field back to null so the target stops holding its
 * views.
 */
package com.drarovel.all_in_one.taxi.activities.paymentOptions;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class PaymentOptions$$ViewBinder<T extends com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.place_holder, "field 'place_holder'");
    target.place_holder = finder.castView(view, R.id.place_holder, "field 'place_holder'");
    view = finder.findRequiredView(source, R.id.cardAddpayment, "field 'cardAddpayment'");
    target.cardAddpayment = finder.castView(view, R.id.cardAddpayment, "field 'cardAddpayment'");
    view = finder.findRequiredView(source, R.id.walletAddmoney, "field 'walletAddmoney'");
    target.walletAddmoney = finder.castView(view, R.id.walletAddmoney, "field 'walletAddmoney'");
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound in bind is cleared here, so any field added to bind needs a matching line
    // here.
    target.llBack = null;
    target.place_holder = null;
    target.cardAddpayment = null;
    target.walletAddmoney = null;
    target.swiperefreshLayout = null;
  }
}
