/*
 * Butter Knife binder for the coupon screen: bind finds three required views by id in the source,
 * namely the coupon list, the apply-code text view and the promo code input. It casts each one
 * into the matching field of the target and fails if any is missing. unbind sets all three fields
 * back to null.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.coupan;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ApplyCoupan$$ViewBinder<T extends com.drarovel.all_in_one.common.food_grocery.ui.coupan.ApplyCoupan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_coupanlist, "field 'rv_coupanlist'");
    target.rv_coupanlist = finder.castView(view, R.id.rv_coupanlist, "field 'rv_coupanlist'");
    view = finder.findRequiredView(source, R.id.txt_applycode, "field 'txt_applycode'");
    target.txt_applycode = finder.castView(view, R.id.txt_applycode, "field 'txt_applycode'");
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promo_code'");
    target.promo_code = finder.castView(view, R.id.promo_code, "field 'promo_code'");
  }

  @Override
  public void unbind(T target) {
    target.rv_coupanlist = null;
    target.txt_applycode = null;
    target.promo_code = null;
  }
}
