/*
 * Binds the rating row's RatingBar field and wires the onSubmit view to the holder's onClick
 * through DebouncingOnClickListener, which ignores rapid repeat taps, so one tap sends one rating.
 * unbind clears only ratingBar; the submit view is never stored in a field.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class ReciptItemForRating$ItemViewHolder$$ViewBinder<T extends ReciptItemForRating.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = (View) finder.findRequiredView(source, R.id.onSubmit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ratingBar = null;
  }
}
