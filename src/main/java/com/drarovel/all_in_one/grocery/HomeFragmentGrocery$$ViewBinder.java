/*
 * Binds the views of HomeFragmentGrocery's layout to its fields and wires two click handlers,
 * using Butter Knife's Finder to look up each view by resource id inside the given source. bind
 * must run before the fragment reads any of these ten fields. unbind sets every one of them back
 * to null.
 */
package com.drarovel.all_in_one.grocery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class HomeFragmentGrocery$$ViewBinder<T extends HomeFragmentGrocery> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source; the quoted text only names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.llout_search, "field 'llout_search'");
    target.llout_search = finder.castView(view, R.id.llout_search, "field 'llout_search'");
    // txt_address both fills a field and gets a click listener, which is why its description names
    // the onClick method too.
    view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address' and method 'onClick'");
    target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap on the address calls target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_quantity, "field 'txt_quantity'");
    target.txt_quantity = finder.castView(view, R.id.txt_quantity, "field 'txt_quantity'");
    // Same pattern as txt_address: the cart button is stored and its debounced clicks call
    // target.onCartClick().
    view = finder.findRequiredView(source, R.id.btn_cart, "field 'btn_cart' and method 'onCartClick'");
    target.btn_cart = finder.castView(view, R.id.btn_cart, "field 'btn_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onCartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llout_viewCart, "field 'llout_viewCart'");
    target.llout_viewCart = finder.castView(view, R.id.llout_viewCart, "field 'llout_viewCart'");
    view = finder.findRequiredView(source, R.id.tv_no_area, "field 'tv_no_area'");
    target.tv_no_area = finder.castView(view, R.id.tv_no_area, "field 'tv_no_area'");
    view = finder.findRequiredView(source, R.id.whishlist, "field 'whishlist'");
    target.whishlist = finder.castView(view, R.id.whishlist, "field 'whishlist'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the two click listeners set in bind stay attached to their
    // views.
    target.progress_bar = null;
    target.rv_list = null;
    target.llout_search = null;
    target.txt_address = null;
    target.txt_price = null;
    target.txt_quantity = null;
    target.btn_cart = null;
    target.llout_viewCart = null;
    target.tv_no_area = null;
    target.whishlist = null;
  }
}
