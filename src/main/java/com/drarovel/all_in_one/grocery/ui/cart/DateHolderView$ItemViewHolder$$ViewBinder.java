/*
 * Butter Knife binder for the grocery date holder: bind looks up the two required RecyclerViews,
 * rv_list and rv_list_time, in the source and stores them on the holder, and unbind sets both back
 * to null. Neither view gets a click listener here.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class DateHolderView$ItemViewHolder$$ViewBinder<T extends DateHolderView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
        target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");

        view = finder.findRequiredView(source, R.id.rv_list_time, "field 'rv_list_time'");
        target.rv_list_time = finder.castView(view, R.id.rv_list_time, "field 'rv_list_time'");

    }

    @Override
    public void unbind(T target) {
        target.rv_list = null;
        target.rv_list_time = null;

    }
}
