/*
 * Copies view references from the inflated CheckOutActivity layout into the activity's fields, and
 * clears them again, following ButterKnife's ViewBinder contract. bind runs every lookup against
 * one source with one finder, so the activity's ButterKnife.bind(this) call fills every field
 * before its setup code reads any of them. unbind undoes this by setting the same fields back to
 * null in the same order.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.TypeFaceGoogle;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.sam.placer.PlaceHolderView;

/**
 * The generic bound lets this binder serve CheckOutActivity and its subclasses. It assigns the
 * target's fields directly, so those fields cannot be private and the binder has to stay in the
 * activity's package.
 */
public class CheckOutActivity$$ViewBinder<T extends CheckOutActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails bind with an error naming the field
   * when the layout has no such id. castView then casts it to the field's declared type, and the
   * quoted description is used only in those error messages. The local view is reused for every
   * pair, so each assignment has to come straight after its own lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_tx, "field 'coupon_tx'");
    target.coupon_tx = finder.castView(view, R.id.coupon_tx, "field 'coupon_tx'");
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoCode'");
    target.promoCode = finder.castView(view, R.id.promo_code, "field 'promoCode'");
    view = finder.findRequiredView(source, R.id.ivCarType, "field 'ivCarType'");
    target.ivCarType = finder.castView(view, R.id.ivCarType, "field 'ivCarType'");
    view = finder.findRequiredView(source, R.id.tvCarModel, "field 'tvCarModel'");
    target.tvCarModel = finder.castView(view, R.id.tvCarModel, "field 'tvCarModel'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    // tvVehicleDetails is declared as TypeFaceGoogle, so the view under this id must be of that
    // custom class. Any other class makes castView fail with an error that names the field.
    view = finder.findRequiredView(source, R.id.tvVehicleDetails, "field 'tvVehicleDetails'");
    target.tvVehicleDetails = finder.castView(view, R.id.tvVehicleDetails, "field 'tvVehicleDetails'");
    // img_cross and right_arrow are bound separately because the activity shows one and hides the
    // other to mark whether a coupon is applied.
    view = finder.findRequiredView(source, R.id.img_cross, "field 'img_cross'");
    target.img_cross = finder.castView(view, R.id.img_cross, "field 'img_cross'");
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'right_arrow'");
    target.right_arrow = finder.castView(view, R.id.right_arrow, "field 'right_arrow'");
    view = finder.findRequiredView(source, R.id.tvRequestType, "field 'tvRequestType'");
    target.tvRequestType = finder.castView(view, R.id.tvRequestType, "field 'tvRequestType'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.pickupfrom, "field 'pickupfrom'");
    target.pickupfrom = finder.castView(view, R.id.pickupfrom, "field 'pickupfrom'");
    view = finder.findRequiredView(source, R.id.pick_address_txt, "field 'pickAddressTxt'");
    target.pickAddressTxt = finder.castView(view, R.id.pick_address_txt, "field 'pickAddressTxt'");
    view = finder.findRequiredView(source, R.id.ll_pickup_delivery, "field 'llPickupDelivery'");
    target.llPickupDelivery = finder.castView(view, R.id.ll_pickup_delivery, "field 'llPickupDelivery'");
    view = finder.findRequiredView(source, R.id.iv_step_drop_done, "field 'ivStepDropDone'");
    target.ivStepDropDone = finder.castView(view, R.id.iv_step_drop_done, "field 'ivStepDropDone'");
    view = finder.findRequiredView(source, R.id.dropoff_delivery, "field 'dropoffDelivery'");
    target.dropoffDelivery = finder.castView(view, R.id.dropoff_delivery, "field 'dropoffDelivery'");
    view = finder.findRequiredView(source, R.id.tv_drop_point, "field 'tvDropPoint'");
    target.tvDropPoint = finder.castView(view, R.id.tv_drop_point, "field 'tvDropPoint'");
    // Three PlaceHolderView lists are bound here and just below: packages, photos and, further
    // down, price details. The activity fills the package and price lists by adding holder objects
    // to them.
    view = finder.findRequiredView(source, R.id.placeholderPackages, "field 'placeholderPackages'");
    target.placeholderPackages = finder.castView(view, R.id.placeholderPackages, "field 'placeholderPackages'");
    view = finder.findRequiredView(source, R.id.placeholderPhotos, "field 'placeholderPhotos'");
    target.placeholderPhotos = finder.castView(view, R.id.placeholderPhotos, "field 'placeholderPhotos'");
    view = finder.findRequiredView(source, R.id.cvCouponRoot, "field 'cvCouponRoot'");
    target.cvCouponRoot = finder.castView(view, R.id.cvCouponRoot, "field 'cvCouponRoot'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    view = finder.findRequiredView(source, R.id.cvPaymentMethod, "field 'cvPaymentMethod'");
    target.cvPaymentMethod = finder.castView(view, R.id.cvPaymentMethod, "field 'cvPaymentMethod'");
    view = finder.findRequiredView(source, R.id.tvPaymentName, "field 'tvPaymentName'");
    target.tvPaymentName = finder.castView(view, R.id.tvPaymentName, "field 'tvPaymentName'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tv_mover, "field 'tvMover'");
    target.tvMover = finder.castView(view, R.id.tv_mover, "field 'tvMover'");
    view = finder.findRequiredView(source, R.id.tv_additional_mover, "field 'tv_additional_mover'");
    target.tv_additional_mover = finder.castView(view, R.id.tv_additional_mover, "field 'tv_additional_mover'");
    view = finder.findRequiredView(source, R.id.tv_mover_charges, "field 'tv_mover_charges'");
    target.tv_mover_charges = finder.castView(view, R.id.tv_mover_charges, "field 'tv_mover_charges'");
    view = finder.findRequiredView(source, R.id.placeHolderPriceDetails, "field 'placeHolderPriceDetails'");
    target.placeHolderPriceDetails = finder.castView(view, R.id.placeHolderPriceDetails, "field 'placeHolderPriceDetails'");
    view = finder.findRequiredView(source, R.id.loading_ride_type_text, "field 'loadingRideTypeText'");
    target.loadingRideTypeText = finder.castView(view, R.id.loading_ride_type_text, "field 'loadingRideTypeText'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    // pulsator is a PulsatorLayout that the activity starts and stops together with
    // loadingLayout's visibility while it waits on a booking.
    view = finder.findRequiredView(source, R.id.pulsator, "field 'pulsator'");
    target.pulsator = finder.castView(view, R.id.pulsator, "field 'pulsator'");
    // cancel is a CardView rather than a button; the activity puts its click listener on it to
    // send the auto-cancel request.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.tv_est, "field 'tv_est'");
    target.tv_est = finder.castView(view, R.id.tv_est, "field 'tv_est'");
    view = finder.findRequiredView(source, R.id.ll_additional_movers, "field 'll_additional_movers'");
    target.ll_additional_movers = finder.castView(view, R.id.ll_additional_movers, "field 'll_additional_movers'");
    // above_view is declared as a plain View, so the lookup result is stored without a cast. The
    // activity only switches its visibility together with ll_additional_movers.
    view = finder.findRequiredView(source, R.id.above_view, "field 'above_view'");
    target.above_view = view;
    view = finder.findRequiredView(source, R.id.confirmBooking_text, "field 'confirmBooking_text'");
    target.confirmBooking_text = finder.castView(view, R.id.confirmBooking_text, "field 'confirmBooking_text'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
  }

  /**
   * Sets every field that bind filled back to null, so the target keeps no references to the views
   * once unbound. Any later activity code that reads these fields would then get null.
   */
  @Override public void unbind(T target) {
    target.coupon_tx = null;
    target.promoCode = null;
    target.ivCarType = null;
    target.tvCarModel = null;
    target.tvWeight = null;
    target.tvVehicleDetails = null;
    target.img_cross = null;
    target.right_arrow = null;
    target.tvRequestType = null;
    target.tvDate = null;
    target.pickupfrom = null;
    target.pickAddressTxt = null;
    target.llPickupDelivery = null;
    target.ivStepDropDone = null;
    target.dropoffDelivery = null;
    target.tvDropPoint = null;
    target.placeholderPackages = null;
    target.placeholderPhotos = null;
    target.cvCouponRoot = null;
    target.ll_coupon = null;
    target.cvPaymentMethod = null;
    target.tvPaymentName = null;
    target.btnConfirm = null;
    target.root = null;
    target.tvMover = null;
    target.tv_additional_mover = null;
    target.tv_mover_charges = null;
    target.placeHolderPriceDetails = null;
    target.loadingRideTypeText = null;
    target.loadingLayout = null;
    target.pulsator = null;
    target.cancel = null;
    target.tv_est = null;
    target.ll_additional_movers = null;
    target.above_view = null;
    target.confirmBooking_text = null;
    target.back_arrow = null;
  }
}
