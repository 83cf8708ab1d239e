/*
 * Connects CheckOutActivity's view fields to the views of its inflated layout, then releases them
 * again. bind looks up each id in the given source through the ButterKnife Finder, casts the view
 * to the field's declared type and assigns it. unbind sets the same thirty-two fields back to
 * null. bind must run after the layout has been set, as CheckOutActivity.onCreate does right after
 * setContentView, or every lookup fails.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Generic over T so that a subclass of CheckOutActivity is bound by the same code. The fields are
 * written directly, so they must stay visible to this class, which shares the activity's package.
 */
public class CheckOutActivity$$ViewBinder<T extends CheckOutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it. findRequiredView throws when the id is
   * absent from source, and the message names the field, so a layout that drops one of these ids
   * fails here instead of leaving a null field. castView throws when the view's class does not fit
   * the field, for example if confirm_txt were not a Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_add_child, "field 'rl_add_child'");
    target.rl_add_child = finder.castView(view, R.id.rl_add_child, "field 'rl_add_child'");
    view = finder.findRequiredView(source, R.id.pick_up_location_txt, "field 'pickUpLocationTxt'");
    target.pickUpLocationTxt = finder.castView(view, R.id.pick_up_location_txt, "field 'pickUpLocationTxt'");
    view = finder.findRequiredView(source, R.id.destination_txt, "field 'destinationTxt'");
    target.destinationTxt = finder.castView(view, R.id.destination_txt, "field 'destinationTxt'");
    view = finder.findRequiredView(source, R.id.map_image, "field 'mapImage'");
    target.mapImage = finder.castView(view, R.id.map_image, "field 'mapImage'");
    view = finder.findRequiredView(source, R.id.est_time_txt, "field 'estTimeTxt'");
    target.estTimeTxt = finder.castView(view, R.id.est_time_txt, "field 'estTimeTxt'");
    view = finder.findRequiredView(source, R.id.est_amount_txt, "field 'estAmountTxt'");
    target.estAmountTxt = finder.castView(view, R.id.est_amount_txt, "field 'estAmountTxt'");
    view = finder.findRequiredView(source, R.id.est_cut_amount_txt, "field 'estCutAmountTxt'");
    target.estCutAmountTxt = finder.castView(view, R.id.est_cut_amount_txt, "field 'estCutAmountTxt'");
    view = finder.findRequiredView(source, R.id.payment_txt, "field 'paymentTxt'");
    target.paymentTxt = finder.castView(view, R.id.payment_txt, "field 'paymentTxt'");
    view = finder.findRequiredView(source, R.id.payment_layout, "field 'paymentLayout'");
    target.paymentLayout = finder.castView(view, R.id.payment_layout, "field 'paymentLayout'");
    view = finder.findRequiredView(source, R.id.coupon_tx, "field 'couponTx'");
    target.couponTx = finder.castView(view, R.id.coupon_tx, "field 'couponTx'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.confirm_txt, "field 'confirmTxt'");
    target.confirmTxt = finder.castView(view, R.id.confirm_txt, "field 'confirmTxt'");
    // The field called finish is an ImageView. It lives alongside Activity.finish() because Java
    // keeps fields and methods in separate namespaces, so the activity can call finish() and
    // finish.setOnClickListener side by side.
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    // root is the CardView that the activity hides and animates with the circular reveal, so this
    // id must resolve before createView runs.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.est_distance_txt, "field 'estDistanceTxt'");
    target.estDistanceTxt = finder.castView(view, R.id.est_distance_txt, "field 'estDistanceTxt'");
    view = finder.findRequiredView(source, R.id.car_image, "field 'carImage'");
    target.carImage = finder.castView(view, R.id.car_image, "field 'carImage'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoCode'");
    target.promoCode = finder.castView(view, R.id.promo_code, "field 'promoCode'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.llDropLayout, "field 'llDropLayout'");
    target.llDropLayout = finder.castView(view, R.id.llDropLayout, "field 'llDropLayout'");
    view = finder.findRequiredView(source, R.id.estimateHeaderText, "field 'estimateHeaderText'");
    target.estimateHeaderText = finder.castView(view, R.id.estimateHeaderText, "field 'estimateHeaderText'");
    view = finder.findRequiredView(source, R.id.tvOfSeatsNo, "field 'tvOfSeatsNo'");
    target.tvOfSeatsNo = finder.castView(view, R.id.tvOfSeatsNo, "field 'tvOfSeatsNo'");
    view = finder.findRequiredView(source, R.id.llSelectSeats, "field 'llSelectSeats'");
    target.llSelectSeats = finder.castView(view, R.id.llSelectSeats, "field 'llSelectSeats'");
    view = finder.findRequiredView(source, R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'");
    target.fare_breakup_info_btn = finder.castView(view, R.id.fare_breakup_info_btn, "field 'fare_breakup_info_btn'");
    view = finder.findRequiredView(source, R.id.tvEstFareText, "field 'tvEstFareText'");
    target.tvEstFareText = finder.castView(view, R.id.tvEstFareText, "field 'tvEstFareText'");
    view = finder.findRequiredView(source, R.id.ll_customemap, "field 'll_customemap'");
    target.ll_customemap = finder.castView(view, R.id.ll_customemap, "field 'll_customemap'");
    view = finder.findRequiredView(source, R.id.rl_fav_driver, "field 'rl_fav_driver'");
    target.rl_fav_driver = finder.castView(view, R.id.rl_fav_driver, "field 'rl_fav_driver'");
    view = finder.findRequiredView(source, R.id.llSelectBabySeats, "field 'llSelectBabySeats'");
    target.llSelectBabySeats = finder.castView(view, R.id.llSelectBabySeats, "field 'llSelectBabySeats'");
    view = finder.findRequiredView(source, R.id.tvOfBabySeats, "field 'tvOfBabySeats'");
    target.tvOfBabySeats = finder.castView(view, R.id.tvOfBabySeats, "field 'tvOfBabySeats'");
    view = finder.findRequiredView(source, R.id.llAddLayout, "field 'llAddLayout'");
    target.llAddLayout = finder.castView(view, R.id.llAddLayout, "field 'llAddLayout'");
    // img_cross is shown and hidden together with promoCode in setDataToScreen, so both ids need
    // to exist in the same layout.
    view = finder.findRequiredView(source, R.id.img_cross, "field 'img_cross'");
    target.img_cross = finder.castView(view, R.id.img_cross, "field 'img_cross'");
    view = finder.findRequiredView(source, R.id.llPaymentLayout, "field 'llPaymentLayout'");
    target.llPaymentLayout = finder.castView(view, R.id.llPaymentLayout, "field 'llPaymentLayout'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the activity holds no view
   * references once unbound. After this, any use of one of these fields throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rl_add_child = null;
    target.pickUpLocationTxt = null;
    target.destinationTxt = null;
    target.mapImage = null;
    target.estTimeTxt = null;
    target.estAmountTxt = null;
    target.estCutAmountTxt = null;
    target.paymentTxt = null;
    target.paymentLayout = null;
    target.couponTx = null;
    target.llCoupon = null;
    target.confirmTxt = null;
    target.finish = null;
    target.root = null;
    target.estDistanceTxt = null;
    target.carImage = null;
    target.carName = null;
    target.promoCode = null;
    target.imageLayout = null;
    target.llDropLayout = null;
    target.estimateHeaderText = null;
    target.tvOfSeatsNo = null;
    target.llSelectSeats = null;
    target.fare_breakup_info_btn = null;
    target.tvEstFareText = null;
    target.ll_customemap = null;
    target.rl_fav_driver = null;
    target.llSelectBabySeats = null;
    target.tvOfBabySeats = null;
    target.llAddLayout = null;
    target.img_cross = null;
    target.llPaymentLayout = null;
  }
}
