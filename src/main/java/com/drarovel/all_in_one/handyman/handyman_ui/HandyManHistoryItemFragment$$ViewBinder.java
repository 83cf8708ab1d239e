/*
 * Binds the refresh container, the list view and the empty-state label of
 * HandyManHistoryItemFragment from its inflated layout, and nulls them in unbind. All three are
 * required, so a layout missing any of these ids fails at bind time. It does not leave a null
 * field to crash later in the fragment's fetch callbacks.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class HandyManHistoryItemFragment$$ViewBinder<T extends HandyManHistoryItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.place_holder, "field 'place_holder'");
    target.place_holder = (PlaceHolderView) finder.castView(view, R.id.place_holder, "field 'place_holder'");
    view = finder.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
    target.tvNoRecordFound = (TextView) finder.castView(view, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.place_holder = null;
    target.tvNoRecordFound = null;
  }
}
