/*
 * Resolves the swipe-refresh layout, the empty-state text and the list RecyclerView of a
 * FoodListHistoryFragment by id into its fields. Each lookup requires the view to exist. unbind
 * nulls all three so the fragment drops its view references.
 */
package com.drarovel.all_in_one.food.foodUi.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodListHistoryFragment$$ViewBinder<T extends FoodListHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
    target.tvNoRecordFound = finder.castView(view, R.id.tvNoRecordFound, "field 'tvNoRecordFound'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    // Cleared together so no field outlives the view hierarchy it came from.
    target.swipeRefreshLayout = null;
    target.tvNoRecordFound = null;
    target.rv_list = null;
  }
}
