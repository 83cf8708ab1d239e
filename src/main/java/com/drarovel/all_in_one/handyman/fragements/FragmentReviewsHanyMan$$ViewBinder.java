/*
 * Connects the review container and the no-reviews text of a FragmentReviewsHanyMan to views found
 * by id, and nulls both on unbind.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class FragmentReviewsHanyMan$$ViewBinder<T extends FragmentReviewsHanyMan> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout lacking either id fails at bind time with the quoted
   * field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_placeholder, "field 'review_placeholder'");
    target.review_placeholder = finder.castView(view, R.id.review_placeholder, "field 'review_placeholder'");
    view = finder.findRequiredView(source, R.id.no_reviews_text, "field 'no_reviews_text'");
    target.no_reviews_text = finder.castView(view, R.id.no_reviews_text, "field 'no_reviews_text'");
  }

  @Override public void unbind(T target) {
    target.review_placeholder = null;
    target.no_reviews_text = null;
  }
}
