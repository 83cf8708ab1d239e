/*
 * Wires the views of a NewForgotPassoword screen through ButterKnife's Finder. bind looks up each
 * required view by resource id in the source, casts it into the matching target field, and gives
 * the Continue button a debounced click handler that calls onClickContinue. unbind clears those
 * fields again. bind must run before the activity reads any of these fields.
 */
package com.drarovel.all_in_one.multiService.ui.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;
import com.hbb20.CountryCodePicker;

public class NewForgotPassoword$$ViewBinder<T extends NewForgotPassoword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ccp, "field 'countryCodePicker'");
    target.countryCodePicker = finder.castView(view, R.id.ccp, "field 'countryCodePicker'");
    view = finder.findRequiredView(source, R.id.edt_phone_login, "field 'edt_phone_login'");
    target.edt_phone_login = finder.castView(view, R.id.edt_phone_login, "field 'edt_phone_login'");
    // The description names both the field and the method, so a missing button reports both uses.
    // DebouncingOnClickListener sends clicks to doClick, so rapid repeated taps do not each run
    // onClickContinue.
    view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickContinue'");
    target.btnContinue = finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickContinue();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_email_login, "field 'edt_email_login'");
    target.edt_email_login = finder.castView(view, R.id.edt_email_login, "field 'edt_email_login'");
    view = finder.findRequiredView(source, R.id.llEmailLayout, "field 'llEmailLayout'");
    target.llEmailLayout = finder.castView(view, R.id.llEmailLayout, "field 'llEmailLayout'");
    view = finder.findRequiredView(source, R.id.llPhoneLayout, "field 'llPhoneLayout'");
    target.llPhoneLayout = finder.castView(view, R.id.llPhoneLayout, "field 'llPhoneLayout'");
  }

  @Override public void unbind(T target) {
    // This drops only the target's references to the views. The click listener set in bind stays
    // on the button view.
    target.countryCodePicker = null;
    target.edt_phone_login = null;
    target.btnContinue = null;
    target.edt_email_login = null;
    target.llEmailLayout = null;
    target.llPhoneLayout = null;
  }
}
