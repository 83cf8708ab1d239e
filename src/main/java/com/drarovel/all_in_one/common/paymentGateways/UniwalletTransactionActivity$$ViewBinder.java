/*
 * Connects UniwalletTransactionActivity to its layout. bind looks up six views by id in the given
 * source, stops with an error naming the field if one is absent, and stores each on the target
 * cast to its field type. Here the phone view is held as a plain TextView, and the amount is the
 * only view bound as an EditText, so the amount is the one value the user can type over. unbind
 * sets all six fields back to null.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class UniwalletTransactionActivity$$ViewBinder<T extends UniwalletTransactionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    target.edt_enter_phone = (TextView) finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    view = finder.findRequiredView(source, R.id.network_provider, "field 'network_provider'");
    target.network_provider = (TextView) finder.castView(view, R.id.network_provider, "field 'network_provider'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = (EditText) finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
    target.btnContinue = (CardView) finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
    view = finder.findRequiredView(source, R.id.change_details, "field 'change_details'");
    target.change_details = (CardView) finder.castView(view, R.id.change_details, "field 'change_details'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.edt_enter_phone = null;
    target.network_provider = null;
    target.amount = null;
    target.btnContinue = null;
    target.change_details = null;
  }
}
