/*
 * Copies views from an inflated layout into the matching fields of an OutStationMainActivity, and
 * clears them again. bind looks up each id, casts the view to the field's type and assigns it.
 * unbind sets the same thirteen fields back to null, so any use of them after unbinding meets null
 * references.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class OutStationMainActivity$$ViewBinder<T extends OutStationMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view by id in source and casts it to the field's declared type.
     * The quoted text names the field, so a missing or wrongly typed view fails with a message
     * that points at it. Binding must run before the activity touches any of these fields, because
     * they stay null until then.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'");
        target.pick_up_location_txt = finder.castView(view, R.id.pick_up_location_txt, "field 'pick_up_location_txt'");
        view = finder.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'");
        target.destination_txt = finder.castView(view, R.id.destination_txt, "field 'destination_txt'");
        view = finder.findRequiredView(source, R.id.llDropLocation, "field 'llDropLocation'");
        target.llDropLocation = finder.castView(view, R.id.llDropLocation, "field 'llDropLocation'");
        // The layout id daily_weekly_button_view is stored in the field radioGroup, so here the id
        // and the field name differ, unlike every other pair.
        view = finder.findRequiredView(source, R.id.daily_weekly_button_view, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.daily_weekly_button_view, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.llDropOn, "field 'llDropOn'");
        target.llDropOn = finder.castView(view, R.id.llDropOn, "field 'llDropOn'");
        view = finder.findRequiredView(source, R.id.llPickUpDate, "field 'llPickUpDate'");
        target.llPickUpDate = finder.castView(view, R.id.llPickUpDate, "field 'llPickUpDate'");
        view = finder.findRequiredView(source, R.id.llPickUpTime, "field 'llPickUpTime'");
        target.llPickUpTime = finder.castView(view, R.id.llPickUpTime, "field 'llPickUpTime'");
        view = finder.findRequiredView(source, R.id.llDropDate, "field 'llDropDate'");
        target.llDropDate = finder.castView(view, R.id.llDropDate, "field 'llDropDate'");
        view = finder.findRequiredView(source, R.id.llDropTime, "field 'llDropTime'");
        target.llDropTime = finder.castView(view, R.id.llDropTime, "field 'llDropTime'");
        view = finder.findRequiredView(source, R.id.tv_pickUp_date, "field 'tv_pickUp_date'");
        target.tv_pickUp_date = finder.castView(view, R.id.tv_pickUp_date, "field 'tv_pickUp_date'");
        view = finder.findRequiredView(source, R.id.tv_pickUp_time, "field 'tv_pickUp_time'");
        target.tv_pickUp_time = finder.castView(view, R.id.tv_pickUp_time, "field 'tv_pickUp_time'");
        view = finder.findRequiredView(source, R.id.tv_drop_date, "field 'tv_drop_date'");
        target.tv_drop_date = finder.castView(view, R.id.tv_drop_date, "field 'tv_drop_date'");
        view = finder.findRequiredView(source, R.id.tv_drop_time, "field 'tv_drop_time'");
        target.tv_drop_time = finder.castView(view, R.id.tv_drop_time, "field 'tv_drop_time'");
    }

    /**
     * Releases the view references so the target no longer holds views once its layout is gone.
     * Each field assigned in bind is nulled exactly once.
     */
    @Override public void unbind(T target) {
        target.pick_up_location_txt = null;
        target.destination_txt = null;
        target.llDropLocation = null;
        target.radioGroup = null;
        target.llDropOn = null;
        target.llPickUpDate = null;
        target.llPickUpTime = null;
        target.llDropDate = null;
        target.llDropTime = null;
        target.tv_pickUp_date = null;
        target.tv_pickUp_time = null;
        target.tv_drop_date = null;
        target.tv_drop_time = null;
    }
}
