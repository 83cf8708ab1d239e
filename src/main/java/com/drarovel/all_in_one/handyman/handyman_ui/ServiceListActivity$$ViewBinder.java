/*
 * Looks up the six views that ServiceListActivity works with and stores them in the activity's
 * fields, then clears those fields again on unbind. Each view is found in the source by its
 * resource id and cast to the field's type. The quoted description names the field, so a failure
 * message points at the field rather than at the id.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.sam.placer.PlaceHolderView;

public class ServiceListActivity$$ViewBinder<T extends ServiceListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this) in ServiceListActivity.onCreate runs this before any of these fields
     * are read. A missing id makes findRequiredView fail, so the layout must contain all six ids.
     * A view of the wrong type makes castView fail.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.placeholder_Servicelist, "field 'placeholder_Servicelist'");
        target.placeholder_Servicelist = (PlaceHolderView) finder.castView(view, R.id.placeholder_Servicelist, "field 'placeholder_Servicelist'");
        view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed'");
        target.btn_proceed = (RelativeLayout) finder.castView(view, R.id.btn_proceed, "field 'btn_proceed'");
        view = finder.findRequiredView(source, R.id.total_count_text, "field 'total_count_text'");
        target.total_count_text = (TextView) finder.castView(view, R.id.total_count_text, "field 'total_count_text'");
        view = finder.findRequiredView(source, R.id.loader_spinkit, "field 'loader_spinkit'");
        target.loader_spinkit = (SpinKitView) finder.castView(view, R.id.loader_spinkit, "field 'loader_spinkit'");
        view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
        target.back_arrow = (AppCompatImageButton) finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
        view = finder.findRequiredView(source, R.id.services_heading, "field 'services_heading'");
        target.services_heading = (TextView) finder.castView(view, R.id.services_heading, "field 'services_heading'");
    }

    /**
     * Nulls every bound field so the views can be released; code that reads a field after this
     * gets null.
     */
    @Override public void unbind(T target) {
        target.placeholder_Servicelist = null;
        target.btn_proceed = null;
        target.total_count_text = null;
        target.loader_spinkit = null;
        target.back_arrow = null;
        target.services_heading = null;
    }
}
