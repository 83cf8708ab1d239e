/*
 * Connects each view field of the provider-list activity to the view with the matching id in the
 * given source, and clears those fields again on unbind. The activity's ButterKnife.bind(this)
 * call runs bind once the layout has been set, and after that the activity's own code reads the
 * fields directly instead of looking views up.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Generic in T, so the same binder also serves subclasses of the activity.
 */
public class ProfileListAdminPricingActivity$$ViewBinder<T extends ProfileListAdminPricingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the source, with the quoted field name in its
   * message. castView throws if the found view does not fit the field's declared type. So a layout
   * change that drops or retypes one of these ids fails here, at bind time, rather than later at
   * first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder_profilelist, "field 'placeholder_profilelist'");
    target.placeholder_profilelist = finder.castView(view, R.id.placeholder_profilelist, "field 'placeholder_profilelist'");
    view = finder.findRequiredView(source, R.id.open_map_btn, "field 'open_map_btn'");
    target.open_map_btn = finder.castView(view, R.id.open_map_btn, "field 'open_map_btn'");
    view = finder.findRequiredView(source, R.id.bottomsheet_rlout, "field 'bottomsheet_rlout'");
    target.bottomsheet_rlout = finder.castView(view, R.id.bottomsheet_rlout, "field 'bottomsheet_rlout'");
    view = finder.findRequiredView(source, R.id.placeholder_dayslots, "field 'placeholder_dayslots'");
    target.placeholder_dayslots = finder.castView(view, R.id.placeholder_dayslots, "field 'placeholder_dayslots'");
    view = finder.findRequiredView(source, R.id.gridview_timeslot, "field 'gridview_timeslot'");
    target.gridview_timeslot = finder.castView(view, R.id.gridview_timeslot, "field 'gridview_timeslot'");
    view = finder.findRequiredView(source, R.id.btn_close_sheet, "field 'btn_close_sheet'");
    target.btn_close_sheet = finder.castView(view, R.id.btn_close_sheet, "field 'btn_close_sheet'");
    view = finder.findRequiredView(source, R.id.btn_book_slot, "field 'btn_book_slot'");
    target.btn_book_slot = finder.castView(view, R.id.btn_book_slot, "field 'btn_book_slot'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
    view = finder.findRequiredView(source, R.id.progress_date_lout, "field 'progress_date_lout'");
    target.progress_date_lout = finder.castView(view, R.id.progress_date_lout, "field 'progress_date_lout'");
    view = finder.findRequiredView(source, R.id.progress_timeslot_lout, "field 'progress_timeslot_lout'");
    target.progress_timeslot_lout = finder.castView(view, R.id.progress_timeslot_lout, "field 'progress_timeslot_lout'");
    view = finder.findRequiredView(source, R.id.no_slot_textview, "field 'no_slot_textview'");
    target.no_slot_textview = finder.castView(view, R.id.no_slot_textview, "field 'no_slot_textview'");
    view = finder.findRequiredView(source, R.id.service_agents, "field 'service_agents'");
    target.service_agents = finder.castView(view, R.id.service_agents, "field 'service_agents'");
  }

  /**
   * Nulls the same twelve fields that bind set, so the activity no longer holds the views. Any use
   * of them after this throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.placeholder_profilelist = null;
    target.open_map_btn = null;
    target.bottomsheet_rlout = null;
    target.placeholder_dayslots = null;
    target.gridview_timeslot = null;
    target.btn_close_sheet = null;
    target.btn_book_slot = null;
    target.back_arrow = null;
    target.progress_date_lout = null;
    target.progress_timeslot_lout = null;
    target.no_slot_textview = null;
    target.service_agents = null;
  }
}
