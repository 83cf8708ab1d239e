/*
 * Binds HolderBottomList's placeholder field to the view with id placeholder when ButterKnife.bind
 * runs, failing if that view is missing, and sets the field back to null on unbind.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class HolderBottomList$$ViewBinder<T extends HolderBottomList> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = (PlaceHolderView) finder.castView(view, R.id.placeholder, "field 'placeholder'");
  }

  @Override public void unbind(T target) {
    target.placeholder = null;
  }
}
