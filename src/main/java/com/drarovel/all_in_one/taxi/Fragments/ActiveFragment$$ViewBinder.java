/*
 * Connects ActiveFragment to its layout. bind looks up the place_holder, swiperefreshLayout, root
 * and tvNoRecordFound views in source and casts each into the matching target field, and unbind
 * sets those four fields back to null.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ActiveFragment$$ViewBinder<T extends ActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.place_holder, "field 'placeHolder'");
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
    target.tvNoRecordFound = finder.castView(view, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
  }

  @Override
  public void unbind(T target) {
    target.placeHolder = null;
    target.swiperefreshLayout = null;
    target.root = null;
    target.tvNoRecordFound = null;
  }
}
