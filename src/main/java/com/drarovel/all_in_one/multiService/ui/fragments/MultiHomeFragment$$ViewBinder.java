/*
 * Binds MultiHomeFragment's views for ButterKnife. bind looks up each required view in the
 * inflated layout, casts it into the matching fragment field and hooks the notifications row to
 * onClickNotification; unbind later clears those fields. The fragment calls ButterKnife.bind from
 * onCreateView, so these fields are null before that call and after unbind.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sam.placer.PlaceHolderView;

public class MultiHomeFragment$$ViewBinder<T extends MultiHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, so each of these ids must
        // exist in the fragment's layout; the string names the field in that error.
        view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
        view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.txt_user_name, "field 'txt_user_name'");
        target.txt_user_name = finder.castView(view, R.id.txt_user_name, "field 'txt_user_name'");
        view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
        target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.llLocation, "field 'llLocation'");
        target.llLocation = finder.castView(view, R.id.llLocation, "field 'llLocation'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.llNotifications, "method 'onClickNotification'");
        // The notifications row is kept in no field; it only gets a debouncing listener, which
        // drops a second tap arriving right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClickNotification();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.placeholder = null;
        target.tvLocation = null;
        target.txt_user_name = null;
        target.llSearch = null;
        target.llLocation = null;
        target.fab = null;
    }
}
