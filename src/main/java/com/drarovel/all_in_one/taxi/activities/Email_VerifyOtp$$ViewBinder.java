/*
 * Attaches the verification screen's views to an Email_VerifyOtp instance and detaches them again.
 * bind looks up each view by resource id in the given source through the finder, casts it to the
 * type of the target field and assigns it. unbind sets the same eight fields back to null, so the
 * activity stops referring to the views.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class Email_VerifyOtp$$ViewBinder<T extends Email_VerifyOtp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the last argument names the
    // field in that failure message, so bind must run after the layout containing all eight ids is
    // in place.
    view = finder.findRequiredView(source, R.id.edt_enter_email, "field 'edt_enter_email'");
    target.edt_enter_email = finder.castView(view, R.id.edt_enter_email, "field 'edt_enter_email'");
    view = finder.findRequiredView(source, R.id.otp_generate, "field 'otp_generate'");
    target.otp_generate = finder.castView(view, R.id.otp_generate, "field 'otp_generate'");
    // The resource id register_otp feeds the field otp_register; the message string follows the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.register_otp, "field 'otp_register'");
    target.otp_register = finder.castView(view, R.id.register_otp, "field 'otp_register'");
    view = finder.findRequiredView(source, R.id.layout_otp, "field 'layout_otp'");
    target.layout_otp = finder.castView(view, R.id.layout_otp, "field 'layout_otp'");
    view = finder.findRequiredView(source, R.id.reenter_email, "field 'reenterButton'");
    target.reenterButton = finder.castView(view, R.id.reenter_email, "field 'reenterButton'");
    view = finder.findRequiredView(source, R.id.edit_verify_otp_email, "field 'edit_verify_otp_email'");
    target.edit_verify_otp_email = finder.castView(view, R.id.edit_verify_otp_email, "field 'edit_verify_otp_email'");
    view = finder.findRequiredView(source, R.id.email_layout, "field 'email_layout'");
    target.email_layout = finder.castView(view, R.id.email_layout, "field 'email_layout'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Clears exactly the fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.edt_enter_email = null;
    target.otp_generate = null;
    target.otp_register = null;
    target.layout_otp = null;
    target.reenterButton = null;
    target.edit_verify_otp_email = null;
    target.email_layout = null;
    target.back = null;
  }
}
