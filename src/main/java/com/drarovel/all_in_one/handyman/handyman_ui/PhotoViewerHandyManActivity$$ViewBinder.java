/*
 * Binds the photo viewer's pager and two arrow views from the given source into the activity's
 * fields, failing through findRequiredView when an id is missing from the layout, and clears those
 * same fields on unbind.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class PhotoViewerHandyManActivity$$ViewBinder<T extends PhotoViewerHandyManActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.viewpager_photos = ((ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_photos, "field 'viewpager_photos'"), R.id.viewpager_photos, "field 'viewpager_photos'"));
        target.arrow_left = ((AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.arrow_left, "field 'arrow_left'"), R.id.arrow_left, "field 'arrow_left'"));
        target.arrow_right = ((AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.arrow_right, "field 'arrow_right'"), R.id.arrow_right, "field 'arrow_right'"));
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields drops the activity's references to its views once the binding
        // is released.
        target.viewpager_photos = null;
        target.arrow_left = null;
        target.arrow_right = null;
    }
}
