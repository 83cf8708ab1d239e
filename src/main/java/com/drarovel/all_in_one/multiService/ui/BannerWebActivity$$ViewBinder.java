/*
 * Links the banner web activity's back, webview and progress fields to their layout views by id,
 * and clears them again on unbind.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class BannerWebActivity$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.BannerWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so a layout without it
    // breaks binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    // The progressBar id feeds the field named progress; the quoted text names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progress'");
  }

  /**
   * Nulls each bound field so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.webview = null;
    target.progress = null;
  }
}
