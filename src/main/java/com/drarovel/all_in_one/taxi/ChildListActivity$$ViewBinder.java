/*
 * Binds six views of a ChildListActivity to its fields and releases them again. bind looks up each
 * view by resource id in the source, casts it to the field's declared type and stores it on the
 * target. unbind sets the same six fields back to null.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ChildListActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxi.ChildListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("ResourceType")
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws with this field description when the id is missing
        // from the inflated layout. Binding therefore has to happen after the activity's content
        // view is set.
        view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
        view = finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
        target.swiperefreshLayout = finder.castView(view, R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
        view = finder.findRequiredView(source, R.id.no_member, "field 'no_member'");
        target.no_member = finder.castView(view, R.id.no_member, "field 'no_member'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.add_child, "field 'add_child'");
        target.add_child = finder.castView(view, R.id.add_child, "field 'add_child'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind runs, every view field on the activity is null, so any later callback that
        // touches them would throw.
        target.placeholder = null;
        target.swiperefreshLayout = null;
        target.no_member = null;
        target.iv_back = null;
        target.add_child = null;
        target.root = null;
    }
}
