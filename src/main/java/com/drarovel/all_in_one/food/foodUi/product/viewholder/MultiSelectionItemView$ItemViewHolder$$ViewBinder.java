/*
 * Binds the option row's checkbox, price and title views onto a
 * MultiSelectionItemView.ItemViewHolder. The checkbox's clicks go to the holder's onClick, and
 * unbind clears the fields.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class MultiSelectionItemView$ItemViewHolder$$ViewBinder<T extends MultiSelectionItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife raises an error naming this description if the row has no view with this id, so
    // the layout must contain all three.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Nulling the fields keeps the holder from holding on to the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.txt_price = null;
    target.txt_title = null;
  }
}
