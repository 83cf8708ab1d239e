/*
 * Connects PromoActivity's five view fields to the views with matching ids when ButterKnife binds
 * the activity, and clears them again on unbind.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class PromoActivity$$ViewBinder<T extends PromoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when its id is absent from the source, with the quoted field name
   * in the message. castView then converts the found view to the field's declared type, so the
   * field types must match the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder_promolist, "field 'placeholder_promolist'");
    target.placeholder_promolist = finder.castView(view, R.id.placeholder_promolist, "field 'placeholder_promolist'");
    view = finder.findRequiredView(source, R.id.edt_enter_promo, "field 'edt_enter_promo'");
    target.edt_enter_promo = finder.castView(view, R.id.edt_enter_promo, "field 'edt_enter_promo'");
    view = finder.findRequiredView(source, R.id.btn_apply_promo, "field 'btn_apply_promo'");
    target.btn_apply_promo = finder.castView(view, R.id.btn_apply_promo, "field 'btn_apply_promo'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
    view = finder.findRequiredView(source, R.id.no_promo_text, "field 'no_promo_text'");
    target.no_promo_text = finder.castView(view, R.id.no_promo_text, "field 'no_promo_text'");
  }

  /**
   * Nulls every bound field so the activity no longer references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.placeholder_promolist = null;
    target.edt_enter_promo = null;
    target.btn_apply_promo = null;
    target.back_arrow = null;
    target.no_promo_text = null;
  }
}
