/*
 * Copies each view of the inflated review layout into the matching field of an
 * OutStationReviewActivity, and clears those fields again on unbind. The activity calls
 * ButterKnife.bind after setContentView, so every id looked up here is searched in a layout that
 * is already in place. Until bind runs, and after unbind, all eight view fields are null.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

// Binds the layout's views to the activity's fields; ButterKnife finds this class by its name.
public class OutStationReviewActivity$$ViewBinder<T extends OutStationReviewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails the whole bind
     * with an error naming the field from the description string. castView then casts to the
     * field's declared type, so the view with that id must be of a matching class.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.pick_up_location_txt = finder.castView((View)finder.findRequiredView(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'"), R.id.pick_up_location_txt, "field 'pick_up_location_txt'");
        target.destination_txt = finder.castView((View)finder.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'"), R.id.destination_txt, "field 'destination_txt'");
        target.tvVehiclePackage = finder.castView((View)finder.findRequiredView(source, R.id.tvVehiclePackage, "field 'tvVehiclePackage'"), R.id.tvVehiclePackage, "field 'tvVehiclePackage'");
        target.tvDescription = finder.castView((View)finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'");
        target.tvPrice = finder.castView((View)finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.iv_car = finder.castView((View)finder.findRequiredView(source, R.id.iv_car, "field 'iv_car'"), R.id.iv_car, "field 'iv_car'");
        target.placeHolder = (PlaceHolderView) finder.castView((View)finder.findRequiredView(source, R.id.placeHolder, "field 'placeHolder'"), R.id.placeHolder, "field 'placeHolder'");
        // The field btnViewCabs is filled from the id llbtnViewCabs; field name and layout id
        // differ, so renaming either side needs both places kept in step.
        target.btnViewCabs = finder.castView((View)finder.findRequiredView(source, R.id.llbtnViewCabs, "field 'btnViewCabs'"), R.id.llbtnViewCabs, "field 'btnViewCabs'");
    }

    /**
     * Sets every bound field back to null so the activity no longer points at the views; code that
     * runs after unbinding must not touch these fields.
     */
    @Override
    public void unbind(T target) {
        target.pick_up_location_txt = null;
        target.destination_txt = null;
        target.tvVehiclePackage = null;
        target.tvDescription = null;
        target.tvPrice = null;
        target.iv_car = null;
        target.placeHolder = null;
        target.btnViewCabs = null;
    }
}
