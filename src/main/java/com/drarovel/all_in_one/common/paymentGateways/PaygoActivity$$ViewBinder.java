/*
 * Wires the payment form's widgets into a PaygoActivity: bind looks up each of the twelve views by
 * resource id in the given source and stores it, cast to the field's declared type, in the
 * matching field of the target; unbind clears the same twelve fields. PaygoActivity triggers bind
 * through ButterKnife.bind in onCreate, so these fields are null until then.
 */
package com.drarovel.all_in_one.common.paymentGateways;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The type bound lets bind assign the package-visible fields of PaygoActivity directly.
 */
public class PaygoActivity$$ViewBinder<T extends PaygoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks this id, so
        // every view listed here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.fname_edit, "field 'fname_edit'");
        // castView checks the found view against the declared EditText type, again naming the
        // field if it differs.
        target.fname_edit = (EditText) finder.castView(view, R.id.fname_edit, "field 'fname_edit'");
        view = finder.findRequiredView(source, R.id.lname_edit, "field 'lname_edit'");
        target.lname_edit = (EditText) finder.castView(view, R.id.lname_edit, "field 'lname_edit'");
        view = finder.findRequiredView(source, R.id.edt_ph_number, "field 'edt_ph_number'");
        target.edt_ph_number = (EditText) finder.castView(view, R.id.edt_ph_number, "field 'edt_ph_number'");
        view = finder.findRequiredView(source, R.id.edt_email_number, "field 'edt_email_number'");
        target.edt_email_number = (EditText) finder.castView(view, R.id.edt_email_number, "field 'edt_email_number'");
        view = finder.findRequiredView(source, R.id.edt_street, "field 'edt_street'");
        target.edt_street = (EditText) finder.castView(view, R.id.edt_street, "field 'edt_street'");
        view = finder.findRequiredView(source, R.id.edt_ecity, "field 'edt_ecity'");
        target.edt_ecity = (EditText) finder.castView(view, R.id.edt_ecity, "field 'edt_ecity'");
        view = finder.findRequiredView(source, R.id.edt_pcode, "field 'edt_pcode'");
        target.edt_pcode = (EditText) finder.castView(view, R.id.edt_pcode, "field 'edt_pcode'");
        view = finder.findRequiredView(source, R.id.edt_card_number, "field 'edt_card_number'");
        target.edt_card_number = (EditText) finder.castView(view, R.id.edt_card_number, "field 'edt_card_number'");
        view = finder.findRequiredView(source, R.id.date_edit, "field 'date_edit'");
        target.date_edit = (EditText) finder.castView(view, R.id.date_edit, "field 'date_edit'");
        view = finder.findRequiredView(source, R.id.cvv_edit, "field 'cvv_edit'");
        target.cvv_edit = (EditText) finder.castView(view, R.id.cvv_edit, "field 'cvv_edit'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.llcard, "field 'llcard'");
        // The cast must match the widget class in the layout; llcard is the card form container
        // the activity later makes visible.
        target.llcard = (RelativeLayout) finder.castView(view, R.id.llcard, "field 'llcard'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to the views; any field used after
        // unbind is null.
        target.fname_edit = null;
        target.lname_edit = null;
        target.edt_ph_number = null;
        target.edt_email_number = null;
        target.edt_street = null;
        target.edt_ecity = null;
        target.edt_pcode = null;
        target.edt_card_number = null;
        target.date_edit = null;
        target.cvv_edit = null;
        target.btnNext = null;
        target.llcard = null;
    }
}
