/*
 * Assigns the view with the placeholder id in source to CarFragmentWithCategories.placeholder on
 * bind, and clears it on unbind. bind must run before the fragment fills the list.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CarFragmentWithCategories$$ViewBinder<T extends CarFragmentWithCategories> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
  }

  @Override
  public void unbind(T target) {
    target.placeholder = null;
  }
}
