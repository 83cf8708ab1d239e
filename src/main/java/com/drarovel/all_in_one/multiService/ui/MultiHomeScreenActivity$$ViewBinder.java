/*
 * Binds MultiHomeScreenActivity's four view fields to views looked up by id in the given source
 * and clears them again on unbind. ButterKnife.bind(this) in the activity drives bind, and
 * findRequiredView fails when an id is missing. castView checks the view's type, and the quoted
 * field text names the field in its error message.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MultiHomeScreenActivity$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup, and each view is cast straight away to the
    // field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.navigation, "field 'mBottomNav'");
    target.mBottomNav = (BottomNavigationView) finder.castView(view, R.id.navigation, "field 'mBottomNav'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.loading_view = (ConstraintLayout) finder.castView(view, R.id.loading_view, "field 'loading_view'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.no_Service_text, "field 'no_Service_text'");
    target.no_Service_text = (TextView) finder.castView(view, R.id.no_Service_text, "field 'no_Service_text'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so the target must not touch
   * them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mBottomNav = null;
    target.loading_view = null;
    target.frameLayout = null;
    target.no_Service_text = null;
  }
}
