/*
 * Connects the views of the add-child screen to the fields of an AddChildDetail through
 * ButterKnife. bind looks up each view by its resource id in the source and assigns it to its
 * field, and unbind clears those same ten fields.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class AddChildDetail$$ViewBinder<T extends AddChildDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids makes bind fail
   * instead of leaving a null field. The quoted label names the field in that error. castView
   * converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_child_name, "field 'et_child_name'");
    target.et_child_name = finder.castView(view, R.id.et_child_name, "field 'et_child_name'");
    view = finder.findRequiredView(source, R.id.et_child_phone, "field 'et_child_phone'");
    target.et_child_phone = finder.castView(view, R.id.et_child_phone, "field 'et_child_phone'");
    view = finder.findRequiredView(source, R.id.et_child_age, "field 'et_child_age'");
    target.et_child_age = finder.castView(view, R.id.et_child_age, "field 'et_child_age'");
    // The submit id fills the field ll_submit, so here the layout id and the field name differ.
    view = finder.findRequiredView(source, R.id.submit, "field 'll_submit'");
    target.ll_submit = finder.castView(view, R.id.submit, "field 'll_submit'");
    view = finder.findRequiredView(source, R.id.country_code, "field 'countryCode'");
    target.countryCode = finder.castView(view, R.id.country_code, "field 'countryCode'");
    view = finder.findRequiredView(source, R.id.llDOB, "field 'llDOB'");
    target.llDOB = finder.castView(view, R.id.llDOB, "field 'llDOB'");
    view = finder.findRequiredView(source, R.id.edNotes, "field 'edNotes'");
    target.edNotes = finder.castView(view, R.id.edNotes, "field 'edNotes'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.child_terms, "field 'child_terms'");
    target.child_terms = finder.castView(view, R.id.child_terms, "field 'child_terms'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds its views. It only makes
   * sense after bind.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_child_name = null;
    target.et_child_phone = null;
    target.et_child_age = null;
    target.ll_submit = null;
    target.countryCode = null;
    target.llDOB = null;
    target.edNotes = null;
    target.radioGroup = null;
    target.child_terms = null;
  }
}
