/*
 * Connects StoreItemView.ItemViewHolder to its row layout. bind looks up six views by id in
 * source, casts each to the type of its holder field and assigns it, and makes a tap on the root
 * view call the holder's onClick. unbind clears those six fields again.
 */
package com.drarovel.all_in_one.grocery.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class StoreItemView$ItemViewHolder$$ViewBinder<T extends StoreItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so renaming a view id or a holder field means changing both together.
    target.img_store = finder.castView(finder.<View>findRequiredView(source, R.id.img_store, "field 'img_store'"), R.id.img_store, "field 'img_store'");
    target.txt_store = finder.castView(finder.<View>findRequiredView(source, R.id.txt_store, "field 'txt_store'"), R.id.txt_store, "field 'txt_store'");
    target.txt_store_style = finder.castView(finder.<View>findRequiredView(source, R.id.txt_store_style, "field 'txt_store_style'"), R.id.txt_store_style, "field 'txt_store_style'");
    target.txt_store_rating = finder.castView(finder.<View>findRequiredView(source, R.id.txt_store_rating, "field 'txt_store_rating'"), R.id.txt_store_rating, "field 'txt_store_rating'");
    target.txt_delivery_distance = finder.castView(finder.<View>findRequiredView(source, R.id.txt_delivery_distance, "field 'txt_delivery_distance'"), R.id.txt_delivery_distance, "field 'txt_delivery_distance'");
    target.card_rating = finder.castView(finder.<View>findRequiredView(source, R.id.card_rating, "field 'card_rating'"), R.id.card_rating, "field 'card_rating'");
    View view;
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on root in bind stays in place.
   */
  @Override public void unbind(T target) {
    target.img_store = null;
    target.txt_store = null;
    target.txt_store_style = null;
    target.txt_store_rating = null;
    target.txt_delivery_distance = null;
    target.card_rating = null;
  }
}
