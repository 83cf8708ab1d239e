/*
 * Connects UniwalletActivity to its layout. bind finds the spinner, the phone entry box and the
 * validate card by id in the given source, and stores each on the target cast to its field type. A
 * view that findRequiredView cannot find stops binding with an error naming the field. unbind sets
 * the same three fields back to null.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class UniwalletActivity$$ViewBinder<T extends UniwalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    target.edt_enter_phone = (EditText) finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    view = finder.findRequiredView(source, R.id.validate_phone_number, "field 'validate_phone_number'");
    target.validate_phone_number = (CardView) finder.castView(view, R.id.validate_phone_number, "field 'validate_phone_number'");
  }

  @Override public void unbind(T target) {
    target.spinner = null;
    target.edt_enter_phone = null;
    target.validate_phone_number = null;
  }
}
