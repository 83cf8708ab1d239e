/*
 * Binds the product screen's layout views to the fields of a FoodMainDescriptionActivity and wires
 * two click handlers. bind looks up each view by id in the given source, casts it to the field's
 * declared type and assigns it directly onto the target, so the activity must call it before using
 * any of those fields. unbind sets the same fields back to null and leaves the click listeners
 * attached to their views. Because the fields are written directly, they must stay non-private and
 * in this package.
 */
package com.drarovel.all_in_one.food.foodUi.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

/**
 * The type parameter accepts the activity or any subclass of it, so the same binder can fill the
 * fields a subclass inherits.
 */
public class FoodMainDescriptionActivity$$ViewBinder<T extends com.drarovel.all_in_one.food.foodUi.product.FoodMainDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each pair of calls finds a view and then casts it,
    // and the description string is what the error reports if either step fails.
    View view;
    view = finder.findRequiredView(source, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    target.swipeToRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipeToRefresh, "field 'swipeToRefresh'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.rv_customization, "field 'rv_customization'");
    target.rv_customization = (RecyclerView) finder.castView(view, R.id.rv_customization, "field 'rv_customization'");
    view = finder.findRequiredView(source, R.id.rv_customization2, "field 'rv_customization2'");
    target.rv_customization2 = (RecyclerView) finder.castView(view, R.id.rv_customization2, "field 'rv_customization2'");
    view = finder.findRequiredView(source, R.id.txt_itemCount, "field 'txt_itemCount'");
    target.txt_itemCount = (TextView) finder.castView(view, R.id.txt_itemCount, "field 'txt_itemCount'");
    view = finder.findRequiredView(source, R.id.txt_total, "field 'txt_total'");
    target.txt_total = (TextView) finder.castView(view, R.id.txt_total, "field 'txt_total'");
    // The cart bar is both stored in a field and given a click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.llout_viewCart, "field 'llout_viewCart' and method 'onClick'");
    target.llout_viewCart = (LinearLayout) finder.castView(view, R.id.llout_viewCart, "field 'llout_viewCart'");
    // The debouncing listener drops further clicks until the main thread has run the reset it
    // posts after the first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bg_img, "field 'bg_img'");
    target.bg_img = (ImageView) finder.castView(view, R.id.bg_img, "field 'bg_img'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btn_menu'");
    target.btn_menu = (Button) finder.castView(view, R.id.btn_menu, "field 'btn_menu'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
    target.bottom_sheet = (LinearLayout) finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet'");
    view = finder.findRequiredView(source, R.id.bottom_sheet2, "field 'bottom_sheet2'");
    target.bottom_sheet2 = (LinearLayout) finder.castView(view, R.id.bottom_sheet2, "field 'bottom_sheet2'");
    view = finder.findRequiredView(source, R.id.add_variant, "field 'add_variant'");
    target.add_variant = (Button) finder.castView(view, R.id.add_variant, "field 'add_variant'");
    view = finder.findRequiredView(source, R.id.add_new_variant, "field 'add_new_variant'");
    target.add_new_variant = (Button) finder.castView(view, R.id.add_new_variant, "field 'add_new_variant'");
    view = finder.findRequiredView(source, R.id.img_remove, "field 'img_remove'");
    target.img_remove = (ImageButton) finder.castView(view, R.id.img_remove, "field 'img_remove'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = (ImageButton) finder.castView(view, R.id.img_add, "field 'img_add'");
    view = finder.findRequiredView(source, R.id.close_bottomsheet, "field 'close_bottomsheet'");
    target.close_bottomsheet = (ImageButton) finder.castView(view, R.id.close_bottomsheet, "field 'close_bottomsheet'");
    view = finder.findRequiredView(source, R.id.close_bottomsheet2, "field 'close_bottomsheet2'");
    target.close_bottomsheet2 = (ImageButton) finder.castView(view, R.id.close_bottomsheet2, "field 'close_bottomsheet2'");
    view = finder.findRequiredView(source, R.id.txt_product, "field 'txt_product'");
    target.txt_product = (TextView) finder.castView(view, R.id.txt_product, "field 'txt_product'");
    view = finder.findRequiredView(source, R.id.tvNoProductFound, "field 'tvNoProductFound'");
    target.tvNoProductFound = (TextView) finder.castView(view, R.id.tvNoProductFound, "field 'tvNoProductFound'");
    view = finder.findRequiredView(source, R.id.txt_product_option, "field 'txt_product_option'");
    target.txt_product_option = (TextView) finder.castView(view, R.id.txt_product_option, "field 'txt_product_option'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    target.txt_count = (TextView) finder.castView(view, R.id.txt_count, "field 'txt_count'");
    // bg is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.fav_location, "field 'fav_location'");
    target.fav_location = (ImageView) finder.castView(view, R.id.fav_location, "field 'fav_location'");
    // The back button has no field. Only its click is bound, and it routes to onBackClick.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views. The back button
   * needs nothing here because it was never stored.
   */
  @Override
  public void unbind(T target) {
    target.swipeToRefresh = null;
    target.rv_list = null;
    target.rv_customization = null;
    target.rv_customization2 = null;
    target.txt_itemCount = null;
    target.txt_total = null;
    target.llout_viewCart = null;
    target.bg_img = null;
    target.ll_main = null;
    target.btn_menu = null;
    target.bottom_sheet = null;
    target.bottom_sheet2 = null;
    target.add_variant = null;
    target.add_new_variant = null;
    target.img_remove = null;
    target.img_add = null;
    target.close_bottomsheet = null;
    target.close_bottomsheet2 = null;
    target.txt_product = null;
    target.tvNoProductFound = null;
    target.txt_product_option = null;
    target.txt_count = null;
    target.bg = null;
    target.fav_location = null;
  }
}
