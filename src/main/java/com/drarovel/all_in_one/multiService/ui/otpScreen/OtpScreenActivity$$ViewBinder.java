/*
 * Connects the activity's OTP screen widgets to its fields and click handlers. bind looks up the
 * code input and the phone-number label by layout id and stores them on the target. It then
 * attaches debounced click listeners to the change, resend and submit views, and each listener
 * calls one activity method. unbind clears the two view fields.
 */
package com.drarovel.all_in_one.multiService.ui.otpScreen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

// ButterKnife finds this binder by the activity's class name plus "$$ViewBinder".
public class OtpScreenActivity$$ViewBinder<T extends OtpScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated layout, so binding fails
        // at once rather than leaving a null field.
        target.edit_verify_otp = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_verify_otp, "field 'edit_verify_otp'"), R.id.edit_verify_otp, "field 'edit_verify_otp'");
        target.tvPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
        ((View) finder.findRequiredView(source, R.id.tvChange, "method 'onChangeVerifyData'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops clicks that arrive before it re-enables after the
            // current one, so a double tap runs the handler once.
            @Override
            public void doClick(View p0) {
                target.onChangeVerifyData();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvResendCode, "method 'onResendOtp'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendOtp();
            }
        });
        ((View) finder.findRequiredView(source, R.id.otp_register, "method 'onClickCheckOtp'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheckOtp();
            }
        });
    }

    /**
     * Only the two view fields are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.edit_verify_otp = null;
        target.tvPhoneNumber = null;
    }
}
