/*
 * Binds the activity's account-number field and submit button to their layout views, then clears
 * both references on unbind. Each lookup is required, so a missing id fails with the quoted field
 * description.
 */
package com.drarovel.all_in_one.multiService.walletTransfer;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class WalletTransferActivityNew$$ViewBinder<T extends WalletTransferActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_account_number, "field 'edt_account_number'");
    target.edt_account_number = finder.castView(view, R.id.edt_account_number, "field 'edt_account_number'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    target.edt_account_number = null;
    target.btnSubmit = null;
  }
}
