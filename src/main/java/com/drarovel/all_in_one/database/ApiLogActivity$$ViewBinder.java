/*
 * Attaches ApiLogActivity's four view fields to views found by id in its layout and casts each to
 * the field's type. unbind clears them again, so the activity no longer holds those views.
 */
package com.drarovel.all_in_one.database;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ApiLogActivity$$ViewBinder<T extends ApiLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error quoting the given description if the id is absent, so
        // the layout must contain all four views.
        target.placeholder = finder.castView(finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'");
        target.rootView = finder.castView(finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
        target.searchEdt = finder.castView(finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'"), R.id.search_edt, "field 'searchEdt'");
        target.filterBtn = finder.castView(finder.findRequiredView(source, R.id.filter_btn, "field 'filterBtn'"), R.id.filter_btn, "field 'filterBtn'");
    }

    @Override
    public void unbind(T target) {
        target.placeholder = null;
        target.rootView = null;
        target.searchEdt = null;
        target.filterBtn = null;
    }
}
