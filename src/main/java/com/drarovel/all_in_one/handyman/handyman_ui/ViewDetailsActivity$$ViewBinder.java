/*
 * Looks up the seven views that ViewDetailsActivity works with and stores them in its fields, then
 * clears them on unbind. Two field names differ from their ids: booking_amount_textview is bound
 * from booking_amount_text_value, and service_details is bound from service_detail. The quoted
 * descriptions use the field names, so error messages point at the fields rather than the ids.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class ViewDetailsActivity$$ViewBinder<T extends ViewDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this) in ViewDetailsActivity.onCreate runs this before the fields are read.
     * Each id must exist in the layout and must have the field's type, or findRequiredView or
     * castView fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
        target.address_text = (TextView) finder.castView(view, R.id.address_text, "field 'address_text'");
        view = finder.findRequiredView(source, R.id.booking_amount_text_value, "field 'booking_amount_textview'");
        target.booking_amount_textview = (TextView) finder.castView(view, R.id.booking_amount_text_value, "field 'booking_amount_textview'");
        view = finder.findRequiredView(source, R.id.service_detail, "field 'service_details'");
        target.service_details = (TextView) finder.castView(view, R.id.service_detail, "field 'service_details'");
        view = finder.findRequiredView(source, R.id.service_name, "field 'service_name'");
        target.service_name = (TextView) finder.castView(view, R.id.service_name, "field 'service_name'");
        view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
        target.back_arrow = (AppCompatImageButton) finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
        view = finder.findRequiredView(source, R.id.segment_name, "field 'segment_name'");
        target.segment_name = (TextView) finder.castView(view, R.id.segment_name, "field 'segment_name'");
        view = finder.findRequiredView(source, R.id.service_name_list, "field 'service_name_list'");
        target.service_name_list = (PlaceHolderView) finder.castView(view, R.id.service_name_list, "field 'service_name_list'");
    }

    /**
     * Nulls every bound field so the views can be released; code that reads a field after this
     * gets null.
     */
    @Override public void unbind(T target) {
        target.address_text = null;
        target.booking_amount_textview = null;
        target.service_details = null;
        target.service_name = null;
        target.back_arrow = null;
        target.segment_name = null;
        target.service_name_list = null;
    }
}
