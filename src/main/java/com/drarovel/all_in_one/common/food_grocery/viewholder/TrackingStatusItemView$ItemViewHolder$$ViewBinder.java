/*
 * Assigns the status text and tick image of a TrackingStatusItemView.ItemViewHolder from the row
 * view, throwing if either is missing or mistyped, and clears both fields on unbind.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class TrackingStatusItemView$ItemViewHolder$$ViewBinder<T extends TrackingStatusItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.txt_status = null;
    target.img = null;
  }
}
