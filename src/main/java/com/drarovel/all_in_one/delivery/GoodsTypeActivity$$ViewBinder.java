/*
 * Binds the list view with id ph_weighttype to GoodsTypeActivity's field during ButterKnife.bind
 * and clears it on unbind; bind fails if the layout lacks that id.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class GoodsTypeActivity$$ViewBinder<T extends GoodsTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ph_weighttype, "field 'ph_weighttype'");
    target.ph_weighttype = finder.castView(view, R.id.ph_weighttype, "field 'ph_weighttype'");
  }

  @Override
  public void unbind(T target) {
    target.ph_weighttype = null;
  }
}
