/*
 * Binds five view fields of RentalMainActivity to the views with matching ids in the given source,
 * and clears them again on unbind. ButterKnife.bind(this) in the activity's onCreate runs bind, so
 * the fields are only usable after that call.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class RentalMainActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxiNewDesigns.rental.RentalMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and castView casts the view
    // to the field's type. The quoted field name appears in either error message.
    target.placeHolderView = (com.sam.placer.PlaceHolderView) finder.castView((View) finder.findRequiredView(source, R.id.placeHolderView, "field 'placeHolderView'"), R.id.placeHolderView, "field 'placeHolderView'");
    target.placeHolderPackage = (com.sam.placer.PlaceHolderView) finder.castView((View) finder.findRequiredView(source, R.id.placeHolderPackage, "field 'placeHolderPackage'"), R.id.placeHolderPackage, "field 'placeHolderPackage'");
    target.pick_up_location_txt = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.pick_up_location_txt, "field 'pick_up_location_txt'"), R.id.pick_up_location_txt, "field 'pick_up_location_txt'");
    target.destination_txt = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.destination_txt, "field 'destination_txt'"), R.id.destination_txt, "field 'destination_txt'");
    target.llDropLocation = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDropLocation, "field 'llDropLocation'"), R.id.llDropLocation, "field 'llDropLocation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field stops the activity from holding the views after unbinding, so any later
    // use of these fields throws NullPointerException.
    target.placeHolderView = null;
    target.placeHolderPackage = null;
    target.pick_up_location_txt = null;
    target.destination_txt = null;
    target.llDropLocation = null;
  }
}
