/*
 * Binds the chat screen's ten views into the activity fields of the same names: each is looked up
 * with findRequiredView and cast to the field's type, and no click listeners are attached here.
 * unbind sets every one of those fields back to null, so the activity stops referencing the views
 * once the binding is released.
 */
package com.drarovel.all_in_one.grocery.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class GrocerChatActivity$$ViewBinder<T extends GrocerChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source and names the field from the
    // description string in the error. castView then converts the view to the field's declared
    // type, so a layout view of the wrong type also fails at bind time.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.driver_image, "field 'driverImage'");
    target.driverImage = finder.castView(view, R.id.driver_image, "field 'driverImage'");
    view = finder.findRequiredView(source, R.id.driver_name_txt, "field 'driverNameTxt'");
    target.driverNameTxt = finder.castView(view, R.id.driver_name_txt, "field 'driverNameTxt'");
    view = finder.findRequiredView(source, R.id.driver_riding_status, "field 'driverRidingStatus'");
    target.driverRidingStatus = finder.castView(view, R.id.driver_riding_status, "field 'driverRidingStatus'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.message_edt, "field 'messageEdt'");
    target.messageEdt = finder.castView(view, R.id.message_edt, "field 'messageEdt'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    // root is the view the activity uses as the anchor for its error snackbar.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.loading_dot, "field 'loadingDot'");
    target.loadingDot = finder.castView(view, R.id.loading_dot, "field 'loadingDot'");
    view = finder.findRequiredView(source, R.id.fetching_text, "field 'fetchingText'");
    target.fetchingText = finder.castView(view, R.id.fetching_text, "field 'fetchingText'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.driverImage = null;
    target.driverNameTxt = null;
    target.driverRidingStatus = null;
    target.placeholder = null;
    target.messageEdt = null;
    target.sendBtn = null;
    target.root = null;
    target.loadingDot = null;
    target.fetchingText = null;
  }
}
