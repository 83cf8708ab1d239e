/*
 * Attaches the eight view fields of ApiLogViewerDialog to views found by id in the given source
 * and casts each to its field's declared type. unbind sets them all back to null, so the dialog
 * stops holding the views.
 */
package com.drarovel.all_in_one.database;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ApiLogViewerDialog$$ViewBinder<T extends ApiLogViewerDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If an id is missing from the source, or the view found cannot be cast to the field's
        // type, the lookup fails with an error quoting the description string, such as "field
        // 'header'".
        target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.shareWithResponseBtn = finder.castView(finder.findRequiredView(source, R.id.share_with_response_btn, "field 'shareWithResponseBtn'"), R.id.share_with_response_btn, "field 'shareWithResponseBtn'");
        target.shareBtn = finder.castView(finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'"), R.id.share_btn, "field 'shareBtn'");
        target.closeBtn = finder.castView(finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'"), R.id.close_btn, "field 'closeBtn'");
        target.url = finder.castView(finder.findRequiredView(source, R.id.url, "field 'url'"), R.id.url, "field 'url'");
        target.postingParam = finder.castView(finder.findRequiredView(source, R.id.posting_param, "field 'postingParam'"), R.id.posting_param, "field 'postingParam'");
        target.rvJson = finder.castView(finder.findRequiredView(source, R.id.rv_json, "field 'rvJson'"), R.id.rv_json, "field 'rvJson'");
        target.errorText = finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    }

    @Override
    public void unbind(T target) {
        target.header = null;
        target.shareWithResponseBtn = null;
        target.shareBtn = null;
        target.closeBtn = null;
        target.url = null;
        target.postingParam = null;
        target.rvJson = null;
        target.errorText = null;
    }
}
