/*
 * Wires the detail screen's five view fields to views in its inflated layout, and clears them
 * again on unbind. The list field comes from the rv_orderDetails id. Every other field's name
 * matches its id.
 */
package com.drarovel.all_in_one.grocery.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class GroceryHistoryDetail$$ViewBinder<T extends GroceryHistoryDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so ButterKnife fails with an error naming the field if the
   * layout lacks that id. The view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_orderDetails, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_orderDetails, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.tracking_btn, "field 'tracking_btn'");
    target.tracking_btn = (TextView) finder.castView(view, R.id.tracking_btn, "field 'tracking_btn'");
    view = finder.findRequiredView(source, R.id.cancel_trip_btn, "field 'cancel_trip_btn'");
    target.cancel_trip_btn = (TextView) finder.castView(view, R.id.cancel_trip_btn, "field 'cancel_trip_btn'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'order_no'");
    target.order_no = (TextView) finder.castView(view, R.id.order_no, "field 'order_no'");
    view = finder.findRequiredView(source, R.id.tv_cancel_text, "field 'tv_cancel_text'");
    target.tv_cancel_text = (TextView) finder.castView(view, R.id.tv_cancel_text, "field 'tv_cancel_text'");
  }

  /**
   * Drops every bound view reference so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rv_list = null;
    target.tracking_btn = null;
    target.cancel_trip_btn = null;
    target.order_no = null;
    target.tv_cancel_text = null;
  }
}
