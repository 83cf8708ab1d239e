/*
 * Binds the four views that WalletFragment uses to its fields and clears them again. bind looks
 * each view up by id as a required view and casts it to the field's type; the quoted field name
 * only labels the error raised when a view is absent from the layout. unbind nulls the same fields
 * so the fragment stops holding views after its layout is gone.
 */
package com.drarovel.all_in_one.multiService.ui;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class WalletFragment$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.WalletFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.back = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.placeholder = (com.sam.placer.PlaceHolderView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'");
    target.swiperefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.root = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {

    target.back = null;
    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
  }
}
