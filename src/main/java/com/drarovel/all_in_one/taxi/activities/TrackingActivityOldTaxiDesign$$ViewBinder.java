/*
 * Connects a TrackingActivityOldTaxiDesign instance to the views of its layout. bind looks up each
 * view by its resource id, casts it to the type of the matching field and stores it there. It also
 * attaches one click handler, which forwards taps on the OTP check button to onClickCheckOto.
 * unbind sets each of those fields back to null. bind needs the layout to be in place on the
 * source first, because every lookup is required and fails at once when a view is absent.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife.ViewBinder so the binding work for the activity is done here. The type
 * parameter lets the same binder serve subclasses of the activity.
 */
public class TrackingActivityOldTaxiDesign$$ViewBinder<T extends TrackingActivityOldTaxiDesign> implements ButterKnife.ViewBinder<T> {
  public TrackingActivityOldTaxiDesign$$ViewBinder() {
  }

  /**
   * target is final because the anonymous click listener below captures it and calls into it long
   * after bind returns. The finder searches source for views.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup follows the same pattern. findRequiredView throws when the id is not in the
    // layout, and castView throws when the view found is not of the field's class. A layout change
    // that drops or retypes a view therefore breaks binding immediately instead of leaving a null
    // field for later code. The quoted description only feeds those error messages.
    target.btn_tip = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.btn_tip, "field 'btn_tip'"), R.id.btn_tip, "field 'btn_tip'");
    target.locationColor = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.location_color, "field 'locationColor'"), R.id.location_color, "field 'locationColor'");
    target.locationName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.location_name, "field 'locationName'"), R.id.location_name, "field 'locationName'");
    target.locationEditIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.location_edit_icon, "field 'locationEditIcon'"), R.id.location_edit_icon, "field 'locationEditIcon'");
    // The layout's driver_image must be a CircleImageView (or a subclass of it), or the cast
    // fails.
    target.driverImage = (CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.driver_image, "field 'driverImage'"), R.id.driver_image, "field 'driverImage'");
    target.driverName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.driver_name, "field 'driverName'"), R.id.driver_name, "field 'driverName'");
    target.carModelAndMake = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.car_model_and_make, "field 'carModelAndMake'"), R.id.car_model_and_make, "field 'carModelAndMake'");
    target.ratingBar = (RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
    target.ratingText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rating_text, "field 'ratingText'"), R.id.rating_text, "field 'ratingText'");
    target.veicleNuberText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.veicle_nuber_text, "field 'veicleNuberText'"), R.id.veicle_nuber_text, "field 'veicleNuberText'");
    target.paymentMethodName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.payment_method_name, "field 'paymentMethodName'"), R.id.payment_method_name, "field 'paymentMethodName'");
    target.cancelRide = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.cancel_ride, "field 'cancelRide'"), R.id.cancel_ride, "field 'cancelRide'");
    target.sliderImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.slider_image, "field 'sliderImage'"), R.id.slider_image, "field 'sliderImage'");
    target.layoutSliingButton = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.layout_sliing_button, "field 'layoutSliingButton'"), R.id.layout_sliing_button, "field 'layoutSliingButton'");
    target.bottomLayout = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
    // root, like every other field here, is a required view, so the layout must declare all of
    // these ids even if some are hidden at runtime.
    target.root = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.ridingText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.riding_text, "field 'ridingText'"), R.id.riding_text, "field 'ridingText'");
    target.callBtn = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.call_btn, "field 'callBtn'"), R.id.call_btn, "field 'callBtn'");
    target.qr_code_btn = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.qr_code_btn, "field 'qr_code_btn'"), R.id.qr_code_btn, "field 'qr_code_btn'");
    target.btnShare = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'"), R.id.btn_share, "field 'btnShare'");
    target.serviceAndCarTypeText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.service_and_car_type_text, "field 'serviceAndCarTypeText'"), R.id.service_and_car_type_text, "field 'serviceAndCarTypeText'");
    target.destinationBtn = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.destination_btn, "field 'destinationBtn'"), R.id.destination_btn, "field 'destinationBtn'");
    target.sosBtn = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.sos_btn, "field 'sosBtn'"), R.id.sos_btn, "field 'sosBtn'");
    target.chatBtn = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.chat_btn, "field 'chatBtn'"), R.id.chat_btn, "field 'chatBtn'");
    target.otp_view = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.otp_view, "field 'otp_view'"), R.id.otp_view, "field 'otp_view'");
    target.otp = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.otp, "field 'otp'"), R.id.otp, "field 'otp'");
    target.paymentHeading = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.paymentHeading, "field 'paymentHeading'"), R.id.paymentHeading, "field 'paymentHeading'");
    target.cardView = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'");
    target.etaTV = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.eta_tv, "field 'etaTV'"), R.id.eta_tv, "field 'etaTV'");
    target.call_track_btn = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.call_track_btn, "field 'call_track_btn'"), R.id.call_track_btn, "field 'call_track_btn'");
    target.chat_btn_track = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.chat_btn_track, "field 'chat_btn_track'"), R.id.chat_btn_track, "field 'chat_btn_track'");
    target.share_button_track = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.share_button_track, "field 'share_button_track'"), R.id.share_button_track, "field 'share_button_track'");
    target.cacel_btn_track = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.cacel_btn_track, "field 'cacel_btn_track'"), R.id.cacel_btn_track, "field 'cacel_btn_track'");
    target.badge_chat_tv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'"), R.id.badge_chat_tv, "field 'badge_chat_tv'");
    // The OTP check button is fetched once into a local variable so the same view can fill
    // btnCheckOtp and also receive the click listener. Its description names both uses, so a
    // failure message points at the field and at the handler.
    View view = (View)finder.findRequiredView(source, R.id.btnCheckOtp, "field 'btnCheckOtp' and method 'onClickCheckOto'");
    target.btnCheckOtp = (CardView)finder.castView(view, R.id.btnCheckOtp, "field 'btnCheckOtp'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one. A quick double tap on the button therefore reaches onClickCheckOto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        // Calls back into the activity through the captured target rather than through this
        // binder, so the handler keeps working after bind has finished.
        target.onClickCheckOto();
      }
    });
    // The remaining lookups are independent of the listener setup; their order among the other
    // lookups has no effect.
    target.est_distance = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.est_distance, "field 'est_distance'"), R.id.est_distance, "field 'est_distance'");
    target.ll_estimate = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_estimate, "field 'll_estimate'"), R.id.ll_estimate, "field 'll_estimate'");
  }

  /**
   * Sets each field that bind filled to null so the target no longer holds the views. Only these
   * fields are touched: the views themselves and the listener on the OTP button's view stay as
   * they are.
   */
  public void unbind(T target) {
    target.btn_tip = null;
    target.locationColor = null;
    target.locationName = null;
    target.locationEditIcon = null;
    target.driverImage = null;
    target.driverName = null;
    target.carModelAndMake = null;
    target.ratingBar = null;
    target.ratingText = null;
    target.veicleNuberText = null;
    target.paymentMethodName = null;
    target.cancelRide = null;
    target.sliderImage = null;
    target.layoutSliingButton = null;
    target.bottomLayout = null;
    target.root = null;
    target.ridingText = null;
    target.callBtn = null;
    target.qr_code_btn = null;
    target.btnShare = null;
    target.serviceAndCarTypeText = null;
    target.destinationBtn = null;
    target.sosBtn = null;
    target.chatBtn = null;
    target.otp_view = null;
    target.otp = null;
    target.paymentHeading = null;
    target.cardView = null;
    target.etaTV = null;
    target.call_track_btn = null;
    target.chat_btn_track = null;
    target.share_button_track = null;
    target.cacel_btn_track = null;
    target.badge_chat_tv = null;
    target.btnCheckOtp = null;
    target.est_distance = null;
    target.ll_estimate = null;
  }
}
