/*
 * Connects the signup screen's view fields to views in its inflated layout and releases them
 * again. bind looks up each of sixteen layout ids through the ButterKnife finder, casts the found
 * view to the field's declared type and assigns it on the target. unbind sets the same sixteen
 * fields back to null. bind has to run before the target touches any of these fields, which
 * GoogleSignUpActivity does by calling ButterKnife.bind right after setContentView.
 */
package com.drarovel.all_in_one.multiService.ui.signup;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The type bound T accepts GoogleSignUpActivity or any subclass, and the fields are assigned
 * directly on the target, so they must stay non-private and in this package.
 */
public class GoogleSignUpActivity$$ViewBinder<T extends GoogleSignUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail, and the quoted field text
   * is what its error message names. castView likewise fails if the view is not of the field's
   * type. Because all views are bound in one pass, removing one id from the layout breaks the
   * whole bind, not just one field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.google_image, "field 'googleImage'");
    target.googleImage = finder.castView(view, R.id.google_image, "field 'googleImage'");
    view = finder.findRequiredView(source, R.id.social_name_txt, "field 'socialNameTxt'");
    target.socialNameTxt = finder.castView(view, R.id.social_name_txt, "field 'socialNameTxt'");
    view = finder.findRequiredView(source, R.id.social_email_txt, "field 'socialEmailTxt'");
    target.socialEmailTxt = finder.castView(view, R.id.social_email_txt, "field 'socialEmailTxt'");
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phone_edt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
    target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
    view = finder.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'");
    target.llPhoneVerifyLayout = finder.castView(view, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'");
    view = finder.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'");
    target.tvSelectPhone = finder.castView(view, R.id.tvSelectPhone, "field 'tvSelectPhone'");
    view = finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    target.edt_enter_phone = finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.smoker_radio_group, "field 'smoker_radio_group'");
    target.smoker_radio_group = finder.castView(view, R.id.smoker_radio_group, "field 'smoker_radio_group'");
    view = finder.findRequiredView(source, R.id.llSmokerLayout, "field 'llSmokerLayout'");
    target.llSmokerLayout = finder.castView(view, R.id.llSmokerLayout, "field 'llSmokerLayout'");
    view = finder.findRequiredView(source, R.id.llAllowSmoker, "field 'llAllowSmoker'");
    target.llAllowSmoker = finder.castView(view, R.id.llAllowSmoker, "field 'llAllowSmoker'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'");
    target.edt_referral_code = finder.castView(view, R.id.edt_referral_code, "field 'edt_referral_code'");
    view = finder.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
    target.llShowGenderLayout = finder.castView(view, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
  }

  /**
   * Clears exactly the fields bind set, so the target no longer holds these views after unbinding.
   * The smoker checkbox is not among them because the activity looks it up itself.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.googleImage = null;
    target.socialNameTxt = null;
    target.socialEmailTxt = null;
    target.phoneEdt = null;
    target.llRegister = null;
    target.llPhoneVerifyLayout = null;
    target.tvSelectPhone = null;
    target.edt_enter_phone = null;
    target.root = null;
    target.smoker_radio_group = null;
    target.llSmokerLayout = null;
    target.llAllowSmoker = null;
    target.radioGroup = null;
    target.edt_referral_code = null;
    target.llShowGenderLayout = null;
  }
}
