/*
 * Binds the nine views of an order row to the ItemViewHolder fields, and routes clicks on the
 * row's card to the holder's onClick. unbind clears the view fields but leaves the card's listener
 * in place.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class HolderForGroceryOrder$ItemViewHolder$$ViewBinder<T extends HolderForGroceryOrder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the item layout must contain each of these ids; otherwise
    // binding fails with an error that includes the quoted description.
    view = finder.findRequiredView(source, R.id.txt_resto_name, "field 'txt_resto_name'");
    target.txt_resto_name = finder.castView(view, R.id.txt_resto_name, "field 'txt_resto_name'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'");
    target.txt_amount = finder.castView(view, R.id.txt_amount, "field 'txt_amount'");
    view = finder.findRequiredView(source, R.id.txt_order_type, "field 'txt_order_type'");
    target.txt_order_type = finder.castView(view, R.id.txt_order_type, "field 'txt_order_type'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findRequiredView(source, R.id.text_delivery_date, "field 'text_delivery_date'");
    target.text_delivery_date = finder.castView(view, R.id.text_delivery_date, "field 'text_delivery_date'");
    view = finder.findRequiredView(source, R.id.txt_product, "field 'txt_product'");
    target.txt_product = finder.castView(view, R.id.txt_product, "field 'txt_product'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
    // castView returns the view as the field's type, here an ImageView.
    view = finder.findRequiredView(source, R.id.img_resto, "field 'img_resto'");
    target.img_resto = finder.castView(view, R.id.img_resto, "field 'img_resto'");
    // The card is looked up only to attach the listener and is not kept in a field; its
    // description names the method so that a failed lookup points at onClick.
    view = finder.findRequiredView(source, R.id.cardView, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_resto_name = null;
    target.txt_address = null;
    target.txt_amount = null;
    target.txt_order_type = null;
    target.text_time = null;
    target.text_delivery_date = null;
    target.txt_product = null;
    target.txt_status = null;
    target.img_resto = null;
  }
}
