/*
 * Binds PaymentModeActivity's payment-mode list and back button from its content view, and nulls
 * both on unbind. Both ids are required, so a missing view fails inside ButterKnife.bind, before
 * onCreate adds list rows or sets the back listener.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class PaymentModeActivity$$ViewBinder<T extends PaymentModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder_paymode, "field 'placeholder_paymode'");
    target.placeholder_paymode = (PlaceHolderView) finder.castView(view, R.id.placeholder_paymode, "field 'placeholder_paymode'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = (AppCompatImageButton) finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
  }

  @Override public void unbind(T target) {
    target.placeholder_paymode = null;
    target.back_arrow = null;
  }
}
