/*
 * ButterKnife binder for the category tile holder: it assigns the img and txt_category views, and
 * attaches a debouncing click listener on cardView that calls the holder's onClick. unbind clears
 * the two fields.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class CategoryItemsView$ItemViewHolder$$ViewBinder<T extends CategoryItemsView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.img = finder.castView(finder.<View>findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.txt_category = finder.castView(finder.<View>findRequiredView(source, R.id.txt_category, "field 'txt_category'"), R.id.txt_category, "field 'txt_category'");
    // cardView is looked up only to attach the listener. It is not stored on the holder, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cardView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.txt_category = null;
  }
}
