/*
 * Binds PastFragment's four view fields to views found by id in the inflated layout, and sets them
 * back to null on unbind. Each findRequiredView lookup fails at bind time if the id is missing,
 * and castView fails if the view has the wrong type, so the fragment can use the fields right
 * after ButterKnife.bind. PastFragment.onCreateView triggers bind, and onDestroyView triggers
 * unbind.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class PastFragment$$ViewBinder<T extends PastFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.placeHolder = PlaceHolderView.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.place_holder, "field 'placeHolder'"), R.id.place_holder, "field 'placeHolder'"));
        target.swiperefreshLayout = SwipeRefreshLayout.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'"));
        target.root = FrameLayout.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'"));


        target.tvNoRecordFound = TextView.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.tvNoRecordFound, "field 'tvNoRecordFound'"), R.id.tvNoRecordFound, "field 'tvNoRecordFound'"));

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops references to the destroyed view hierarchy while the fragment
        // instance lives on.
        target.placeHolder = null;
        target.swiperefreshLayout = null;
        target.root = null;

        target.tvNoRecordFound = null;

    }
}
