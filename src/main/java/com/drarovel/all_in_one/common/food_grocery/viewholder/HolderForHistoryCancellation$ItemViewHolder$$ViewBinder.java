/*
 * Fills the three text views of a HolderForHistoryCancellation.ItemViewHolder by resource id
 * through the Finder, casting each one to TextView. unbind sets the same three fields back to
 * null.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

// interface ButterKnife.ViewBinder
public class HolderForHistoryCancellation$ItemViewHolder$$ViewBinder<T extends HolderForHistoryCancellation.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain txtName, txtOption and txtAmount, or
   * binding fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.txtOption, "field 'txtOption'");
    target.txtOption = (TextView) finder.castView(view, R.id.txtOption, "field 'txtOption'");
    view = (View) finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = (TextView) finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtOption = null;
    target.txtAmount = null;
  }
}
