/*
 * ButterKnife binder for CarsFragmentCategory. bind finds the required R.id.placeholder view in
 * the source, casts it to PlaceHolderView and stores it in the target. unbind sets the field back
 * to null.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class CarsFragmentCategory$$ViewBinder<T extends CarsFragmentCategory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.placeholder = (PlaceHolderView) finder.castView((View) finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'");
  }

  @Override
  public void unbind(T target) {
    target.placeholder = null;
  }
}
