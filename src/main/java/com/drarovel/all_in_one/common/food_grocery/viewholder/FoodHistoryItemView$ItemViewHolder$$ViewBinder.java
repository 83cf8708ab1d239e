/*
 * Fills the six view fields of a FoodHistoryItemView.ItemViewHolder from a source view and clears
 * them again. bind finds each view by its resource id through the Finder, which requires the view
 * to be present, then casts it to the field's declared type. unbind sets the same six fields back
 * to null, so a field added to the holder needs a matching pair of lines in both methods.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

// interface ButterKnife.ViewBinder
public class FoodHistoryItemView$ItemViewHolder$$ViewBinder<T extends FoodHistoryItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the target field, and the Finder uses it in its
   * error message when the view is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = (TextView) finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = (View) finder.findRequiredView(source, R.id.txtOption, "field 'txtOption'");
    target.txtOption = (TextView) finder.castView(view, R.id.txtOption, "field 'txtOption'");
    view = (View) finder.findRequiredView(source, R.id.dish_type, "field 'dish_type'");
    target.dish_type = (ImageView) finder.castView(view, R.id.dish_type, "field 'dish_type'");
    view = (View) finder.findRequiredView(source, R.id.txtWeightUnits, "field 'txtWeightUnits'");
    target.txtWeightUnits = (TextView) finder.castView(view, R.id.txtWeightUnits, "field 'txtWeightUnits'");
    view = (View) finder.findRequiredView(source, R.id.txtQuantity, "field 'txtQuantity'");
    target.txtQuantity = (TextView) finder.castView(view, R.id.txtQuantity, "field 'txtQuantity'");
  }

  /**
   * Drops the view references once the holder is finished with them. It must list exactly the
   * fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtAmount = null;
    target.txtOption = null;
    target.dish_type = null;
    target.txtWeightUnits = null;
    target.txtQuantity = null;
  }
}
