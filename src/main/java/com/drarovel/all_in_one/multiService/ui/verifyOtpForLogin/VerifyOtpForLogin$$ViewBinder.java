/*
 * Binds and releases the four views of the OTP login screen through ButterKnife. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. The
 * quoted field name is used in the error raised when a view is absent. unbind sets the same fields
 * back to null so the views are no longer referenced.
 */
package com.drarovel.all_in_one.multiService.ui.verifyOtpForLogin;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class VerifyOtpForLogin$$ViewBinder<T extends VerifyOtpForLogin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.edt_reg_otp = finder.castView((View) finder.findRequiredView(source, R.id.edt_reg_otp, "field 'edt_reg_otp'"), R.id.edt_reg_otp, "field 'edt_reg_otp'");
        target.btn_otp_screen = finder.castView((View) finder.findRequiredView(source, R.id.btn_otp_screen, "field 'btn_otp_screen'"), R.id.btn_otp_screen, "field 'btn_otp_screen'");
        target.txt_back_to_login_otp = finder.castView((View) finder.findRequiredView(source, R.id.txt_back_to_login_otp, "field 'txt_back_to_login_otp'"), R.id.txt_back_to_login_otp, "field 'txt_back_to_login_otp'");
        target.txt_otp_number_phone = finder.castView((View) finder.findRequiredView(source, R.id.txt_otp_number_phone, "field 'txt_otp_number_phone'"), R.id.txt_otp_number_phone, "field 'txt_otp_number_phone'");
    }

    @Override
    public void unbind(T target) {
        target.edt_reg_otp = null;
        target.btn_otp_screen = null;
        target.txt_back_to_login_otp = null;
        target.txt_otp_number_phone = null;
    }
}
