/*
 * Binds the card entry screen's six views to its fields. bind finds each id in the source
 * hierarchy as a required view, casts it to the declared field type and stores it. unbind sets all
 * six back to null.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class EnterCardPayu$$ViewBinder<T extends EnterCardPayu>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must be present in the layout, because findRequiredView fails with the quoted field
    // description when one is missing.
    target.edt_card_number = finder.castView(finder.findRequiredView(source, R.id.edt_card_number, "field 'edt_card_number'"), R.id.edt_card_number, "field 'edt_card_number'");
    target.date_edit = finder.castView(finder.findRequiredView(source, R.id.date_edit, "field 'date_edit'"), R.id.date_edit, "field 'date_edit'");
    target.cvv_edit = finder.castView(finder.findRequiredView(source, R.id.cvv_edit, "field 'cvv_edit'"), R.id.cvv_edit, "field 'cvv_edit'");
    target.btnNext = finder.castView(finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
    target.llBack = finder.castView(finder.findRequiredView(source, R.id.llBack, "field 'llBack'"), R.id.llBack, "field 'llBack'");
    target.edt_card_name = finder.castView(finder.findRequiredView(source, R.id.edt_card_name, "field 'edt_card_name'"), R.id.edt_card_name, "field 'edt_card_name'");
  }

  /**
   * After this runs, the activity holds no references to its views, so the fields must not be used
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.edt_card_number = null;
    target.date_edit = null;
    target.cvv_edit = null;
    target.btnNext = null;
    target.llBack = null;
    target.edt_card_name = null;
  }
}
