/*
 * Wires the views of an OtpAmole screen into its fields: bind looks up each id in the given source
 * and casts it to the field's type, and unbind clears the same five fields so the target stops
 * holding the views.
 */
package com.drarovel.all_in_one.multiService.customization;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class OtpAmole$$ViewBinder<T extends com.drarovel.all_in_one.multiService.customization.OtpAmole> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id fails with an error whose text names the
    // field, and the cast then assigns to the field's declared type.
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edt_code'");
    target.edt_code = finder.castView(view, R.id.edt_code, "field 'edt_code'");
    view = finder.findRequiredView(source, R.id.edt_date, "field 'edt_date'");
    target.edt_date = finder.castView(view, R.id.edt_date, "field 'edt_date'");
    view = finder.findRequiredView(source, R.id.edt_pin, "field 'edt_pin'");
    target.edt_pin = finder.castView(view, R.id.edt_pin, "field 'edt_pin'");
    view = finder.findRequiredView(source, R.id.llout_card, "field 'llout_card'");
    target.llout_card = finder.castView(view, R.id.llout_card, "field 'llout_card'");
    view = finder.findRequiredView(source, R.id.llout_code, "field 'llout_code'");
    target.llout_code = finder.castView(view, R.id.llout_code, "field 'llout_code'");
  }

  @Override
  public void unbind(T target) {
    target.edt_code = null;
    target.edt_date = null;
    target.edt_pin = null;
    target.llout_card = null;
    target.llout_code = null;
  }
}
