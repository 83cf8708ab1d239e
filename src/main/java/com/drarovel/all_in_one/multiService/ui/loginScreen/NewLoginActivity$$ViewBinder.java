/*
 * Copies the login screen's views from the inflated layout into the matching fields of
 * NewLoginActivity, and clears those fields again. bind looks up each id through ButterKnife's
 * finder, checks the view's type and stores it on the target. unbind sets the same eighteen fields
 * back to null. Every field that bind fills is also listed in unbind, so a field added to one
 * method needs a matching line in the other.
 */
package com.drarovel.all_in_one.multiService.ui.loginScreen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The type bound lets this binder fill a NewLoginActivity or any subclass of it.
 * ButterKnife.bind(this), called in NewLoginActivity.initialization, finds this binder by the
 * activity's class name.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout that lacks one of these ids stops binding with an error
     * that names the field. A view of the wrong widget type fails in castView, also naming the
     * field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fields are assigned directly on the target, so they must stay non-private in
        // NewLoginActivity. The id is passed again to castView so that a type-mismatch error can
        // report it.
        target.ll_country_code = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_country_code, "field 'll_country_code'"), R.id.ll_country_code, "field 'll_country_code'");
        target.ll_phone_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_phone_layout, "field 'll_phone_layout'"), R.id.ll_phone_layout, "field 'll_phone_layout'");
        target.edt_phone_login = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'"), R.id.edt_phone_login, "field 'edt_phone_login'");
        target.edt_email_login = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'"), R.id.edt_email_login, "field 'edt_email_login'");
        target.edt_pass_login = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_pass_login, "field 'edt_pass_login'"), R.id.edt_pass_login, "field 'edt_pass_login'");
        target.login_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'"), R.id.login_btn, "field 'login_btn'");
        target.forgot_password = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.forgot_password, "field 'forgot_password'"), R.id.forgot_password, "field 'forgot_password'");
        target.signup_btn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.signup_btn, "field 'signup_btn'"), R.id.signup_btn, "field 'signup_btn'");
        target.btnLoginDemo = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'"), R.id.btnLoginDemo, "field 'btnLoginDemo'");
        target.llViaPhone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llViaPhone, "field 'llViaPhone'"), R.id.llViaPhone, "field 'llViaPhone'");
        target.llViaEmail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llViaEmail, "field 'llViaEmail'"), R.id.llViaEmail, "field 'llViaEmail'");
        target.llBack = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBack, "field 'llBack'"), R.id.llBack, "field 'llBack'");
        target.btnLoginWithOtp = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'"), R.id.btnLoginWithOtp, "field 'btnLoginWithOtp'");
        target.llPassword = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'"), R.id.llPassword, "field 'llPassword'");
        target.tvPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPassword, "field 'tvPassword'"), R.id.tvPassword, "field 'tvPassword'");
        target.passwordshow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.passwordshow, "field 'passwordshow'"), R.id.passwordshow, "field 'passwordshow'");
        target.passwordhide = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.passwordhide, "field 'passwordhide'"), R.id.passwordhide, "field 'passwordhide'");
        target.Skip_Layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.Skip_Layout, "field 'Skip_Layout'"), R.id.Skip_Layout, "field 'Skip_Layout'");
    }

    /**
     * After unbind the activity's view fields are null, so any listener or callback that runs
     * later and touches them would hit a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.ll_country_code = null;
        target.ll_phone_layout = null;
        target.edt_phone_login = null;
        target.edt_email_login = null;
        target.edt_pass_login = null;
        target.login_btn = null;
        target.forgot_password = null;
        target.signup_btn = null;
        target.btnLoginDemo = null;
        target.llViaPhone = null;
        target.llViaEmail = null;
        target.llBack = null;
        target.btnLoginWithOtp = null;
        target.llPassword = null;
        target.tvPassword = null;
        target.passwordshow = null;
        target.passwordhide = null;
        target.Skip_Layout = null;
    }
}
