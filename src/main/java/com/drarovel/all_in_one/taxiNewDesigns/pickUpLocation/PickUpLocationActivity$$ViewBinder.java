/*
 * Binds six views of a PickUpLocationActivity to its fields through ButterKnife's ViewBinder
 * interface, and later clears them. bind looks up each view by resource id in the given source and
 * casts it to the field's type. unbind sets the same six fields back to null, so the two methods
 * must list the same fields whenever one is added or removed.
 */
package com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class PickUpLocationActivity$$ViewBinder<T extends PickUpLocationActivity> implements ButterKnife.ViewBinder<T> {

    public PickUpLocationActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null when an id is absent from the source,
        // so a layout without any one of these ids stops binding at that line; the quoted text
        // names the field in that failure.
        target.dropAddressTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.drop_address_txt, "field 'dropAddressTxt'"), R.id.drop_address_txt, "field 'dropAddressTxt'");
        target.select_loaction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.select_loaction, "field 'select_loaction'"), R.id.select_loaction, "field 'select_loaction'");
        target.progress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        target.rlDesBottomSheet = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.rlDesBottomSheet, "field 'rlDesBottomSheet'"), R.id.rlDesBottomSheet, "field 'rlDesBottomSheet'");
        target.rlLoadingRequest = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.rlLoadingRequest, "field 'rlLoadingRequest'"), R.id.rlLoadingRequest, "field 'rlLoadingRequest'");
        target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'"), R.id.tvCancel, "field 'tvCancel'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every one of these fields is null again, so activity code that runs later
        // and reads them must not assume a view is present.
        target.dropAddressTxt = null;
        target.select_loaction = null;
        target.progress = null;
        target.rlDesBottomSheet = null;
        target.rlLoadingRequest = null;
        target.tvCancel = null;
    }
}
