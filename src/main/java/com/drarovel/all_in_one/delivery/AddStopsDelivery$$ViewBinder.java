/*
 * Binds six views of an AddStopsDelivery screen into its package-visible fields by id, for
 * ButterKnife's bind call in the activity. bind looks each view up in the source and fails with
 * the quoted field description when an id is missing, then casts the view to the field's type.
 * unbind sets each of those fields to null so the target no longer holds the views.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class AddStopsDelivery$$ViewBinder<T extends com.drarovel.all_in_one.delivery.AddStopsDelivery> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The add_location id fills the placeHolderView field, so the field name and the id differ;
    // the description string is what appears in the error if the view is absent.
    view = finder.findRequiredView(source, R.id.add_location, "field 'placeHolderView'");
    target.placeHolderView = (PlaceHolderView) finder.castView(view, R.id.add_location, "field 'placeHolderView'");
    view = finder.findRequiredView(source, R.id.drop_fav_image, "field 'drop_fav_image'");
    target.drop_fav_image = (LinearLayout) finder.castView(view, R.id.drop_fav_image, "field 'drop_fav_image'");
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone'");
    target.btnDone = (Button) finder.castView(view, R.id.btnDone, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.pick_address_txt, "field 'pick_address_txt'");
    target.pick_address_txt = (TextView) finder.castView(view, R.id.pick_address_txt, "field 'pick_address_txt'");
    view = finder.findRequiredView(source, R.id.drop_address_txt, "field 'drop_address_txt'");
    target.drop_address_txt = (TextView) finder.castView(view, R.id.drop_address_txt, "field 'drop_address_txt'");
    view = finder.findRequiredView(source, R.id.bck, "field 'bck'");
    target.bck = (LinearLayout) finder.castView(view, R.id.bck, "field 'bck'");
  }

  @Override
  public void unbind(T target) {
    target.placeHolderView = null;
    target.drop_fav_image = null;
    target.btnDone = null;
    target.pick_address_txt = null;
    target.drop_address_txt = null;
    target.bck = null;
  }
}
