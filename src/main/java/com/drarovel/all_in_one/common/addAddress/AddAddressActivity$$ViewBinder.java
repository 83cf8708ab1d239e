/*
 * Binds the add-address screen's views to fields of the activity and releases them again. bind
 * looks up each of eight views by resource id in the source, casts it to the field's widget type
 * and stores it on the target; unbind sets the same eight fields back to null. bind has to run
 * before the activity reads any of these fields, since nothing else assigns them.
 */
package com.drarovel.all_in_one.common.addAddress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Generic over the activity and its subclasses, so one binder fills the same fields on any of
 * them.
 */
public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so a layout lacking any of these
   * ids stops binding at that view; the quoted field name is the text used in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.ll_enter_address, "field 'll_enter_address'");
    target.ll_enter_address = (RelativeLayout) finder.castView(view, R.id.ll_enter_address, "field 'll_enter_address'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
    target.txt_address = (TextView) finder.castView(view, R.id.txt_address, "field 'txt_address'");
    view = finder.findRequiredView(source, R.id.edt_officename, "field 'edt_officename'");
    target.edt_officename = (EditText) finder.castView(view, R.id.edt_officename, "field 'edt_officename'");
    view = finder.findRequiredView(source, R.id.edt_floor, "field 'edt_floor'");
    target.edt_floor = (EditText) finder.castView(view, R.id.edt_floor, "field 'edt_floor'");
    view = finder.findRequiredView(source, R.id.edt_tower, "field 'edt_tower'");
    target.edt_tower = (EditText) finder.castView(view, R.id.edt_tower, "field 'edt_tower'");
    view = finder.findRequiredView(source, R.id.edt_landmark, "field 'edt_landmark'");
    target.edt_landmark = (EditText) finder.castView(view, R.id.edt_landmark, "field 'edt_landmark'");
    view = finder.findRequiredView(source, R.id.serach, "field 'search'");
    target.search = (LinearLayout) finder.castView(view, R.id.serach, "field 'search'");
  }

  /**
   * Clears exactly the fields bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_confirm = null;
    target.ll_enter_address = null;
    target.txt_address = null;
    target.edt_officename = null;
    target.edt_floor = null;
    target.edt_tower = null;
    target.edt_landmark = null;
    target.search = null;
  }
}
