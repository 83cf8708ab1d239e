/*
 * Connects TripHistoryFragment's placeHolderModule field to the layout view with that id: bind
 * looks the view up in the given source, failing if it is absent, and casts it to the field's
 * type; unbind sets the field back to null.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class TripHistoryFragment$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.fragments.TripHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeHolderModule, "field 'placeHolderModule'");
    target.placeHolderModule = finder.castView(view, R.id.placeHolderModule, "field 'placeHolderModule'");
  }

  @Override public void unbind(T target) {
    target.placeHolderModule = null;
  }
}
