/*
 * Binds the three text views of a TitleListItemView.ItemViewHolder. bind finds each id in source,
 * casts the view to the field's type and stores it, throwing if a view is missing or mistyped.
 * unbind sets all three fields back to null.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class TitleListItemView$ItemViewHolder$$ViewBinder<T extends TitleListItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_heading, "field 'txt_heading'");
    target.txt_heading = finder.castView(view, R.id.txt_heading, "field 'txt_heading'");
    view = finder.findRequiredView(source, R.id.txt_optional, "field 'txt_optional'");
    target.txt_optional = finder.castView(view, R.id.txt_optional, "field 'txt_optional'");
    view = finder.findRequiredView(source, R.id.txt_mendatory, "field 'txt_mendatory'");
    target.txt_mendatory = finder.castView(view, R.id.txt_mendatory, "field 'txt_mendatory'");
  }

  @Override public void unbind(T target) {
    target.txt_heading = null;
    target.txt_optional = null;
    target.txt_mendatory = null;
  }
}
