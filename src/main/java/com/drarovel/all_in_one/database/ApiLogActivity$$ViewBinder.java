package com.drarovel.all_in_one.database;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Each findRequiredView fails when the layout lacks that id, so all four views must exist in
 * activity_api_log.
 */
public class ApiLogActivity$$ViewBinder<T extends ApiLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.placeholder = finder.castView(finder.findRequiredView(source, R.ViewIds.placeholder, "field 'placeholder'"), R.ViewIds.placeholder, "field 'placeholder'");
        target.rootView = finder.castView(finder.findRequiredView(source, R.ViewIds.root_view, "field 'rootView'"), R.ViewIds.root_view, "field 'rootView'");
        target.searchEdt = finder.castView(finder.findRequiredView(source, R.ViewIds.search_edt, "field 'searchEdt'"), R.ViewIds.search_edt, "field 'searchEdt'");
        target.filterBtn = finder.castView(finder.findRequiredView(source, R.ViewIds.filter_btn, "field 'filterBtn'"), R.ViewIds.filter_btn, "field 'filterBtn'");
    }

    /**
     * Clears references so the activity's views are not held after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.placeholder = null;
        target.rootView = null;
        target.searchEdt = null;
        target.filterBtn = null;
    }
}
