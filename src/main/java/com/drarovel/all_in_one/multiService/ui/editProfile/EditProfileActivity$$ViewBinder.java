/*
 * Looks up each of the nine widgets of the edit-profile screen by resource id in the source given
 * to bind, casts it to the type of its field and stores it on the target activity. unbind sets
 * those same nine fields back to null so the activity stops holding the views.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, so the fields are set before any
 * other method of the activity touches them.
 */
package com.drarovel.all_in_one.multiService.ui.editProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class EditProfileActivity$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.editProfile.EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.your_first_name_edit, "field 'your_first_name_edit'");
    target.your_first_name_edit = finder.castView(view, R.id.your_first_name_edit, "field 'your_first_name_edit'");
    view = finder.findRequiredView(source, R.id.your_last_name_edit, "field 'your_last_name_edit'");
    target.your_last_name_edit = finder.castView(view, R.id.your_last_name_edit, "field 'your_last_name_edit'");
    view = finder.findRequiredView(source, R.id.ivDriverImage, "field 'ivDriverImage'");
    target.ivDriverImage = finder.castView(view, R.id.ivDriverImage, "field 'ivDriverImage'");
    view = finder.findRequiredView(source, R.id.driver_image, "field 'driver_image'");
    target.driver_image = finder.castView(view, R.id.driver_image, "field 'driver_image'");
    view = finder.findRequiredView(source, R.id.ccp, "field 'ccp'");
    target.ccp = finder.castView(view, R.id.ccp, "field 'ccp'");
    view = finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    target.edt_enter_phone = finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
    view = finder.findRequiredView(source, R.id.email_edttt, "field 'email_edttt'");
    target.email_edttt = finder.castView(view, R.id.email_edttt, "field 'email_edttt'");
    view = finder.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.llBack, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.ll_register, "field 'll_register'");
    target.ll_register = finder.castView(view, R.id.ll_register, "field 'll_register'");
  }

  @Override
  public void unbind(T target) {
    target.your_first_name_edit = null;
    target.your_last_name_edit = null;
    target.ivDriverImage = null;
    target.driver_image = null;
    target.ccp = null;
    target.edt_enter_phone = null;
    target.email_edttt = null;
    target.llBack = null;
    target.ll_register = null;
  }
}
