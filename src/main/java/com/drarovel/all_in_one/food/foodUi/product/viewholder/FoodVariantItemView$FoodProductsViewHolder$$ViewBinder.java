/*
 * Connects a FoodVariantItemView.FoodProductsViewHolder to the views of its inflated row. bind
 * looks up ten widget ids in source, casts each view to the type of its matching field and stores
 * it. It then attaches a click handler to the root view that calls the holder's onClick. unbind
 * clears those ten fields again, so bind must run before the holder touches any widget.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

/**
 * The generic bound lets this binder serve any subclass of the holder.
 */
public class FoodVariantItemView$FoodProductsViewHolder$$ViewBinder<T extends FoodVariantItemView.FoodProductsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.dish_type, "field 'dish_type'");
    target.dish_type = finder.castView(view, R.id.dish_type, "field 'dish_type'");
    view = finder.findRequiredView(source, R.id.img_resto, "field 'img_resto'");
    target.img_resto = finder.castView(view, R.id.img_resto, "field 'img_resto'");
    view = finder.findRequiredView(source, R.id.dish_name, "field 'dish_name'");
    target.dish_name = finder.castView(view, R.id.dish_name, "field 'dish_name'");
    view = finder.findRequiredView(source, R.id.dish_price, "field 'dish_price'");
    target.dish_price = finder.castView(view, R.id.dish_price, "field 'dish_price'");
    view = finder.findRequiredView(source, R.id.add_product, "field 'add_product'");
    target.add_product = finder.castView(view, R.id.add_product, "field 'add_product'");
    view = finder.findRequiredView(source, R.id.llout_add_remove, "field 'llout_add_remove'");
    target.llout_add_remove = finder.castView(view, R.id.llout_add_remove, "field 'llout_add_remove'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
    view = finder.findRequiredView(source, R.id.img_remove, "field 'img_remove'");
    target.img_remove = finder.castView(view, R.id.img_remove, "field 'img_remove'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    target.txt_count = finder.castView(view, R.id.txt_count, "field 'txt_count'");
    view = finder.findRequiredView(source, R.id.dish_option, "field 'dish_option'");
    target.dish_option = finder.castView(view, R.id.dish_option, "field 'dish_option'");
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The root view's click listener is not detached here, so it still holds a reference to
    // target.
    target.dish_type = null;
    target.img_resto = null;
    target.dish_name = null;
    target.dish_price = null;
    target.add_product = null;
    target.llout_add_remove = null;
    target.img_add = null;
    target.img_remove = null;
    target.txt_count = null;
    target.dish_option = null;
  }
}
