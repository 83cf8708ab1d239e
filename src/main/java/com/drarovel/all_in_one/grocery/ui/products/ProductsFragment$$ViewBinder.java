/*
 * Connects ProductsFragment fields to views in its layout: the list, the progress bar, the price
 * and quantity text, the cart button and the cart bar. Clicks on the cart button call onCartClick
 * through a debouncing listener, and unbind nulls every field.
 */
package com.drarovel.all_in_one.grocery.ui.products;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class ProductsFragment$$ViewBinder<T extends ProductsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails if the layout lacks any of these ids.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_quantity, "field 'txt_quantity'");
    target.txt_quantity = finder.castView(view, R.id.txt_quantity, "field 'txt_quantity'");
    view = finder.findRequiredView(source, R.id.btn_cart, "field 'btn_cart' and method 'onCartClick'");
    target.btn_cart = finder.castView(view, R.id.btn_cart, "field 'btn_cart'");
    // The listener is set on the same view stored in btn_cart, and its debouncing base ignores
    // clicks that follow too closely on one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llout_viewCart, "field 'llout_viewCart'");
    target.llout_viewCart = finder.castView(view, R.id.llout_viewCart, "field 'llout_viewCart'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button.
    target.rv_list = null;
    target.progress_bar = null;
    target.txt_price = null;
    target.txt_quantity = null;
    target.btn_cart = null;
    target.llout_viewCart = null;
  }
}
