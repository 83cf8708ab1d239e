/*
 * Binds TelebirrActivity's webView field to the R.id.webview view when ButterKnife.bind runs,
 * failing with a message that names the field if that view is missing. unbind clears the field.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class TelebirrActivity$$ViewBinder<T extends com.drarovel.all_in_one.common.paymentGateways.TelebirrActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
