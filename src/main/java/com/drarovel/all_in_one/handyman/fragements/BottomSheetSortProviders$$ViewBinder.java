/*
 * Connects the close icon, the sort-row container and the apply button of a
 * BottomSheetSortProviders to views found by id in a source, and nulls those fields on unbind.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class BottomSheetSortProviders$$ViewBinder<T extends BottomSheetSortProviders> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails at bind time with the
   * quoted field description rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cross_sheet, "field 'cross_sheet'");
    target.cross_sheet = finder.castView(view, R.id.cross_sheet, "field 'cross_sheet'");
    view = finder.findRequiredView(source, R.id.placeholder_sorting, "field 'placeholder_sorting'");
    target.placeholder_sorting = finder.castView(view, R.id.placeholder_sorting, "field 'placeholder_sorting'");
    view = finder.findRequiredView(source, R.id.btn_apply_Sort, "field 'btn_apply_Sort'");
    target.btn_apply_Sort = finder.castView(view, R.id.btn_apply_Sort, "field 'btn_apply_Sort'");
  }

  /**
   * Clears the references so the views can be released; the fields are unusable until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.cross_sheet = null;
    target.placeholder_sorting = null;
    target.btn_apply_Sort = null;
  }
}
