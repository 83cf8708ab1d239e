/*
 * Connects the three view fields of a BottomSheetFilterService to views found by resource id in a
 * given source, and clears them again. bind must run before the fragment touches those fields, and
 * after unbind they hold null.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class BottomSheetFilterService$$ViewBinder<T extends BottomSheetFilterService> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so findRequiredView fails with an error naming the quoted field when
   * the id is absent from source. castView then converts the found view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder_filterservice, "field 'placeholder_filterservice'");
    target.placeholder_filterservice = finder.castView(view, R.id.placeholder_filterservice, "field 'placeholder_filterservice'");
    view = finder.findRequiredView(source, R.id.apply_text, "field 'apply_text'");
    target.apply_text = finder.castView(view, R.id.apply_text, "field 'apply_text'");
    view = finder.findRequiredView(source, R.id.close_sheet_icon, "field 'close_sheet_icon'");
    target.close_sheet_icon = finder.castView(view, R.id.close_sheet_icon, "field 'close_sheet_icon'");
  }

  /**
   * Drops the view references so the views can be released with the layout; the fields must not be
   * used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.placeholder_filterservice = null;
    target.apply_text = null;
    target.close_sheet_icon = null;
  }
}
