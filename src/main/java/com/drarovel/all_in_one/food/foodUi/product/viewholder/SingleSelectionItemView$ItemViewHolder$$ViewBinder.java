/*
 * Wires a SingleSelectionItemView row holder to its layout. bind looks up the required radio
 * button, price view and title view by id, stores each in the holder's matching field, and routes
 * the radio button's clicks to the holder's onClick through a DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind sets the three fields to null but leaves the click listener on
 * the view.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class SingleSelectionItemView$ItemViewHolder$$ViewBinder<T extends SingleSelectionItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onClick'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  @Override
  public void unbind(T target) {
    target.radioButton = null;
    target.txt_price = null;
    target.txt_title = null;
  }
}
