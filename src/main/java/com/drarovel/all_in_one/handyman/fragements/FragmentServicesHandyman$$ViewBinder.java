/*
 * Connects the service-row container of a FragmentServicesHandyman to its view by id, and nulls it
 * on unbind.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class FragmentServicesHandyman$$ViewBinder<T extends FragmentServicesHandyman> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup is required and fails with the quoted field description if the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder_itemheadings, "field 'placeholder_itemheadings'");
    target.placeholder_itemheadings = finder.castView(view, R.id.placeholder_itemheadings, "field 'placeholder_itemheadings'");
  }

  @Override public void unbind(T target) {
    target.placeholder_itemheadings = null;
  }
}
