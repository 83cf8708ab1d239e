package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import com.drarovel.all_in_one.ViewIds;

/**
 * Binds the seven fields of the activity listed in ViewIds. findRequiredView fails the bind if any
 * of them is absent from the layout, so all must exist in activity_place_picker_old_taxi_design.
 */
public class PlacePickerOldTaxiDesign$$ViewBinder<T extends PlacePickerOldTaxiDesign> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, ViewIds.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, ViewIds.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, ViewIds.root, "field 'root'");
        target.root = finder.castView(view, ViewIds.root, "field 'root'");
        view = finder.findRequiredView(source, ViewIds.back, "field 'back'");
        target.back = finder.castView(view, ViewIds.back, "field 'back'");
        view = finder.findRequiredView(source, ViewIds.edittext, "field 'edittext'");
        target.edittext = finder.castView(view, ViewIds.edittext, "field 'edittext'");
        view = finder.findRequiredView(source, ViewIds.placeholder, "field 'placeholder'");
        target.placeholder = finder.castView(view, ViewIds.placeholder, "field 'placeholder'");
        view = finder.findRequiredView(source, ViewIds.placeholderRecent, "field 'placeholderRecent'");
        target.placeholderRecent = finder.castView(view, ViewIds.placeholderRecent, "field 'placeholderRecent'");
        view = finder.findRequiredView(source, ViewIds.set_location_map, "field 'set_location_map'");
        target.set_location_map = finder.castView(view, ViewIds.set_location_map, "field 'set_location_map'");
    }

    /**
     * This clears the same seven fields, so later access to any of them throws
     * NullPointerException.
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
