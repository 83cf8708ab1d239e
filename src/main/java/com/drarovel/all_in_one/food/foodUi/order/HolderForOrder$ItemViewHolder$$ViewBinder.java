/*
 * Binds nine required views of an order row into the fields of an ItemViewHolder target, and
 * routes a click on the card view to the holder's onClick. unbind nulls those nine fields but
 * leaves the click listener on the card view. The holder reads these fields in bindModel, so bind
 * must run before any model is bound.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class HolderForOrder$ItemViewHolder$$ViewBinder<T extends HolderForOrder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is missing, so the row layout must provide all nine field
    // ids and cardView as well.
    view = finder.findRequiredView(source, R.id.txt_resto_name, "field 'txt_resto_name'");
    target.txt_resto_name = finder.castView(view, R.id.txt_resto_name, "field 'txt_resto_name'"
        );
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'"
        );
    view = finder.findRequiredView(source, R.id.txt_amount, "field 'txt_amount'");
    target.txt_amount = finder.castView(view, R.id.txt_amount, "field 'txt_amount'"
        );
    view = finder.findRequiredView(source, R.id.txt_order_type, "field 'txt_order_type'");
    target.txt_order_type = finder.castView(view, R.id.txt_order_type, "field 'txt_order_type'"
        );
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'"
        );
    view = finder.findRequiredView(source, R.id.txt_product, "field 'txt_product'");
    target.txt_product = finder.castView(view, R.id.txt_product, "field 'txt_product'"
        );
    view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
    target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'"
        );
    view = finder.findRequiredView(source, R.id.img_resto, "field 'img_resto'");
    target.img_resto = finder.castView(view, R.id.img_resto, "field 'img_resto'"
        );
    view = finder.findRequiredView(source, R.id.text_delivery_date, "field 'text_delivery_date'");
    target.text_delivery_date = finder.castView(view, R.id.text_delivery_date, "field 'text_delivery_date'"
        );
    // The card view is looked up only to attach the listener and is never stored in a field. The
    // message names the method in the failure text.
    view = finder.findRequiredView(source, R.id.cardView, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.txt_resto_name = null;
    target.txt_address = null;
    target.txt_amount = null;
    target.txt_order_type = null;
    target.text_time = null;
    target.txt_product = null;
    target.txt_status = null;
    target.img_resto = null;
    target.text_delivery_date = null;
  }
}
