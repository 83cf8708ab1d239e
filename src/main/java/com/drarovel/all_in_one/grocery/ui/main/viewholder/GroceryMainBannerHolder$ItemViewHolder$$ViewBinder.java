/*
 * Looks up the view with id slider in the bound source, casts it to CardSliderViewPager and stores
 * it in the holder's slider field; unbind sets that field back to null so the holder drops the
 * view.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.github.islamkhsh.CardSliderViewPager;

public class GroceryMainBannerHolder$ItemViewHolder$$ViewBinder<T extends GroceryMainBannerHolder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.slider = (CardSliderViewPager) finder.castView((View)finder.findRequiredView(source, R.id.slider, "field 'slider'"), R.id.slider, "field 'slider'");
  }

  @Override
  public void unbind(T target) {
    target.slider = null;
  }
}
