/*
 * Binds the variant row's checkbox, price and title views onto a
 * MultiItemViewSecond.ItemViewHolder. The checkbox's clicks go to the holder's onClick, and unbind
 * clears the three fields again.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class MultiItemViewSecond$ItemViewHolder$$ViewBinder<T extends MultiItemViewSecond.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is absent
    // from the row, so all three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    // The debouncing listener drops a rapid repeat click, so onClick is not reported twice for one
    // tap.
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

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.txt_price = null;
    target.txt_title = null;
  }
}
