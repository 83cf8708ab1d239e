/*
 * Butter Knife binder for the date button holder: bind finds the required view btn_date in the
 * source, stores it on the holder and routes its clicks to the holder's onClick, and unbind clears
 * that field again.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class DateHolderItem$ItemViewHolder$$ViewBinder<T extends DateHolderItem.ItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_date, "field 'btn_date' and method 'onClick'");
        target.btn_date = finder.castView(view, R.id.btn_date, "field 'btn_date'");
        // The debouncing listener filters out rapid repeat taps before onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.btn_date = null;

    }
}
