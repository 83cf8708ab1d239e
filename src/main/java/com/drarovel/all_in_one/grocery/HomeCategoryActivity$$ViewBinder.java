/*
 * Binds seven views of a HomeCategoryActivity layout into its fields and wires the cart button to
 * the activity's onCartClick. unbind clears the fields again. Each findRequiredView fails binding
 * when its id is absent, so the layout must contain all seven ids.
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

public class HomeCategoryActivity$$ViewBinder<T extends com.drarovel.all_in_one.grocery.HomeCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.progress_bar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'");
    target.rv_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
    target.txt_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'"), R.id.txt_price, "field 'txt_price'");
    target.txt_quantity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_quantity, "field 'txt_quantity'"), R.id.txt_quantity, "field 'txt_quantity'");
    View view;
    // The btn_cart view is kept in a local so that the same instance is cast into the field and
    // given the click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_cart, "field 'btn_cart' and method 'onCartClick'");
    target.btn_cart = (TextView) finder.castView(view, R.id.btn_cart, "field 'btn_cart'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a quick double tap calls onCartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    target.llout_viewCart = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.llout_viewCart, "field 'llout_viewCart'"), R.id.llout_viewCart, "field 'llout_viewCart'");
    target.fav_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fav_icon, "field 'fav_icon'"), R.id.fav_icon, "field 'fav_icon'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the fields but leaves the click listener set on the btn_cart view.
    target.progress_bar = null;
    target.rv_list = null;
    target.txt_price = null;
    target.txt_quantity = null;
    target.btn_cart = null;
    target.llout_viewCart = null;
    target.fav_icon = null;
  }
}
