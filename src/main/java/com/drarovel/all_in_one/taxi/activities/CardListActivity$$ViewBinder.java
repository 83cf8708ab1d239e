/*
 * Binds the six views CardListActivity reads from its layout into that activity's package-visible
 * fields, and sets them back to null on unbind. ButterKnife.bind(this) in the activity's onCreate
 * reaches this binder, so those fields hold views only after that call.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails, naming the quoted field, when the id is absent from source, and
   * castView checks the view against the field's declared type. A layout edit that drops or
   * retypes one of these ids therefore fails here, at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back_card, "field 'llBackCard'");
    target.llBackCard = (LinearLayout) finder.castView(view, R.id.ll_back_card, "field 'llBackCard'");
    view = finder.findRequiredView(source, R.id.add_new, "field 'addNew'");
    target.addNew = (TextView) finder.castView(view, R.id.add_new, "field 'addNew'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = (PlaceHolderView) finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.tv_nocards, "field 'tv_nocards'");
    target.tv_nocards = (TextView) finder.castView(view, R.id.tv_nocards, "field 'tv_nocards'");
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.llBackCard = null;
    target.addNew = null;
    target.placeholder = null;
    target.tv_nocards = null;
    target.swiperefreshLayout = null;
    target.root = null;
  }
}
