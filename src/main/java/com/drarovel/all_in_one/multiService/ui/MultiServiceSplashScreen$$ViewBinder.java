/*
 * Looks up the splash layout's root, splash image and loading text views by id and stores them in
 * the activity's root, splash_screen and loadingTxt fields. unbind clears those fields again.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class MultiServiceSplashScreen$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id and then cast to its field's type. The quoted text names the field
    // in the error raised when the view is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.splash_screen, "field 'splash_screen'");
    target.splash_screen = finder.castView(view, R.id.splash_screen, "field 'splash_screen'");
    view = finder.findRequiredView(source, R.id.loading_txt, "field 'loadingTxt'");
    target.loadingTxt = finder.castView(view, R.id.loading_txt, "field 'loadingTxt'");
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.splash_screen = null;
    target.loadingTxt = null;
  }
}
