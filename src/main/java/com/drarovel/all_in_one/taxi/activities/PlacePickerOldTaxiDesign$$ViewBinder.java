/*
 * Copies seven views from the inflated layout into the matching fields of a
 * PlacePickerOldTaxiDesign target, and unbind clears those same seven fields so the activity no
 * longer holds its views.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import com.drarovel.all_in_one.R;

/**
 * Binds the seven fields of the activity listed in R.id. findRequiredView fails the bind if any
 * of them is absent from the layout, so all must exist in activity_place_picker_old_taxi_design.
 */
public class PlacePickerOldTaxiDesign$$ViewBinder<T extends PlacePickerOldTaxiDesign> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up and then cast to the declared type of its field, so a layout view of
     * the wrong type fails the bind just as a missing one does.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
        target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
        view = finder.findRequiredView(source, R.id.placeholderRecent, "field 'placeholderRecent'");
        target.placeholderRecent = finder.castView(view, R.id.placeholderRecent, "field 'placeholderRecent'");
        view = finder.findRequiredView(source, R.id.set_location_map, "field 'set_location_map'");
        target.set_location_map = finder.castView(view, R.id.set_location_map, "field 'set_location_map'");
    }

    /**
     * Sets every field bound above back to null, so any code that touches a view after this call
     * gets a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.progressbar = null;
        target.root = null;
        target.back = null;
        target.edittext = null;
        target.placeholder = null;
        target.placeholderRecent = null;
        target.set_location_map = null;
    }
}
