package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R.ViewIds;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("RedundantCast")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, ViewIds.llLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, ViewIds.llLogin, "field 'btnLogin'");

    view = finder.findRequiredView(source, ViewIds.btnSignUp, "field 'btnSignUp'");
    target.btnSignUp = finder.castView(view, ViewIds.btnSignUp, "field 'btnSignUp'");

    view = finder.findRequiredView(source, ViewIds.tvEnglish, "field 'tvEnglish'");
    target.tvEnglish = finder.castView(view, ViewIds.tvEnglish, "field 'tvEnglish'");

    view = finder.findRequiredView(source, ViewIds.llGoogle, "field 'llGoogle'");
    target.llGoogle = finder.castView(view, ViewIds.llGoogle, "field 'llGoogle'");

    view = finder.findRequiredView(source, ViewIds.llFacebook, "field 'llFacebook'");
    target.llFacebook = finder.castView(view, ViewIds.llFacebook, "field 'llFacebook'");

    view = finder.findRequiredView(source, ViewIds.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, ViewIds.tvText, "field 'tvText'");

    view = finder.findRequiredView(source, ViewIds.btnLoginDemo, "field 'btnLoginDemo'");
    target.btnLoginDemo = finder.castView(view, ViewIds.btnLoginDemo, "field 'btnLoginDemo'");

    view = finder.findRequiredView(source, ViewIds.llDemo, "field 'llDemo'");
    target.llDemo = finder.castView(view, ViewIds.llDemo, "field 'llDemo'");

    view = finder.findRequiredView(source, ViewIds.app_logo, "field 'app_logo'");
    target.app_logo = finder.castView(view, ViewIds.app_logo, "field 'app_logo'");

    view = finder.findRequiredView(source, ViewIds.Skip_Layout, "field 'Skip_Layout'");
    target.Skip_Layout = finder.castView(view, ViewIds.Skip_Layout, "field 'Skip_Layout'");
  }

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
