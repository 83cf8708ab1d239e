/*
 * Binds IntroActivity's ten view fields to views looked up by id in the given source, and clears
 * them again on unbind. Each lookup uses ButterKnife's Finder: findRequiredView locates the view
 * and castView converts it to the field's declared type. The quoted field label appears in the
 * error if a lookup or cast fails. bind must run before the activity touches any of these fields.
 * After unbind they are null again.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("RedundantCast")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnLogin is filled from R.id.llLogin, not from an id that matches its name. This is why
    // IntroActivity.onClick switches on R.id.llLogin for the login tap.
    view = finder.findRequiredView(source, R.id.llLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.llLogin, "field 'btnLogin'");

    view = finder.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp'");
    target.btnSignUp = finder.castView(view, R.id.btnSignUp, "field 'btnSignUp'");

    view = finder.findRequiredView(source, R.id.tvEnglish, "field 'tvEnglish'");
    target.tvEnglish = finder.castView(view, R.id.tvEnglish, "field 'tvEnglish'");

    view = finder.findRequiredView(source, R.id.llGoogle, "field 'llGoogle'");
    target.llGoogle = finder.castView(view, R.id.llGoogle, "field 'llGoogle'");

    view = finder.findRequiredView(source, R.id.llFacebook, "field 'llFacebook'");
    target.llFacebook = finder.castView(view, R.id.llFacebook, "field 'llFacebook'");

    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");

    view = finder.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'");
    target.btnLoginDemo = finder.castView(view, R.id.btnLoginDemo, "field 'btnLoginDemo'");

    view = finder.findRequiredView(source, R.id.llDemo, "field 'llDemo'");
    target.llDemo = finder.castView(view, R.id.llDemo, "field 'llDemo'");

    view = finder.findRequiredView(source, R.id.app_logo, "field 'app_logo'");
    target.app_logo = finder.castView(view, R.id.app_logo, "field 'app_logo'");

    view = finder.findRequiredView(source, R.id.Skip_Layout, "field 'Skip_Layout'");
    target.Skip_Layout = finder.castView(view, R.id.Skip_Layout, "field 'Skip_Layout'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target no longer holds references to these
   * views.
   */
  @Override
  public void unbind(T target) {
    target.btnLogin = null;
    target.btnSignUp = null;
    target.tvEnglish = null;
    target.llGoogle = null;
    target.llFacebook = null;
    target.tvText = null;
    target.btnLoginDemo = null;
    target.llDemo = null;
    target.app_logo = null;
    target.Skip_Layout = null;
  }
}
