/*
 * Connects the two view fields of ViewListSavedAddress to its inflated layout. bind looks up each
 * id in the source and fails with an exception if one is absent, casting the list view to
 * PlaceHolderView; unbind clears both references.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class ViewListSavedAddress$$ViewBinder<T extends com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses.ViewListSavedAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeHolderView, "field 'placeHolderView'");
    target.placeHolderView = (PlaceHolderView) finder.castView(view, R.id.placeHolderView, "field 'placeHolderView'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = view;
  }

  @Override
  public void unbind(T target) {
    target.placeHolderView = null;
    target.top_view = null;
  }
}
