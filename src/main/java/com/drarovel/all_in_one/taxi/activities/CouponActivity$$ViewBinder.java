/*
 * Binds CouponActivity's five view fields to the views with matching ids. bind finds each required
 * view in the source, casts it to the field's type, and fails with the quoted description if an id
 * is missing. unbind resets every field to null so the activity stops referencing the views.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CouponActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxi.activities.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editTextcc, "field 'editTextcc'");
    target.editTextcc = finder.castView(view, R.id.editTextcc, "field 'editTextcc'");
    view = finder.findRequiredView(source, R.id.tv_coupon_invalid, "field 'tvCouponInvalid'");
    target.tvCouponInvalid = finder.castView(view, R.id.tv_coupon_invalid, "field 'tvCouponInvalid'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'");
    view = finder.findRequiredView(source, R.id.loading_txt, "field 'loadingTxt'");
    target.loadingTxt = finder.castView(view, R.id.loading_txt, "field 'loadingTxt'");
  }

  @Override
  public void unbind(T target) {
    target.editTextcc = null;
    target.tvCouponInvalid = null;
    target.cancelBtn = null;
    target.applyBtn = null;
    target.loadingTxt = null;
  }
}
