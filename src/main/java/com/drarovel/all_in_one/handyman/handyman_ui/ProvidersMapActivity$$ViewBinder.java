/*
 * Binds and releases the three view fields of ProvidersMapActivity. bind looks up each id in the
 * source, casts the view to the field's declared type and stores it. unbind sets the same fields
 * back to null.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ProvidersMapActivity$$ViewBinder<T extends ProvidersMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, and its message
    // names the field, so a renamed id shows up at once instead of as a later null.
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
    view = finder.findRequiredView(source, R.id.loader_rlout, "field 'loader_rlout'");
    target.loader_rlout = finder.castView(view, R.id.loader_rlout, "field 'loader_rlout'");
    view = finder.findRequiredView(source, R.id.service_agents, "field 'service_agents'");
    target.service_agents = finder.castView(view, R.id.service_agents, "field 'service_agents'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.back_arrow = null;
    target.loader_rlout = null;
    target.service_agents = null;
  }
}
